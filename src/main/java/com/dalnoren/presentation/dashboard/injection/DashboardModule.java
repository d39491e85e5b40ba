/*
 * Tells Dagger how to build the dashboard screen's presenters and some of the use cases they need.
 * Presenters marked @PerActivity are created once per component instance. The profile edit
 * presenter and the use cases carry no scope, so each request gets a new instance. Every use case
 * built here receives a ThreadExecutor and a PostExecutionThread plus one repository. The thread
 * list presenter is both injected on its own and passed into the dashboard presenter, and sharing
 * the scope makes both the same object.
 */
package com.dalnoren.presentation.dashboard.injection;

import android.content.Context;

import com.dalnoren.data.entity.message.mapper.MessageEntityJsonMapper;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.DeleteMultipleThreads;
import com.dalnoren.domain.interactor.DeleteThread;
import com.dalnoren.domain.interactor.GetAuthenticatedUser;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetLocationChatAndAttachUser;
import com.dalnoren.domain.interactor.GetLocationChats;
import com.dalnoren.domain.interactor.GetMissingMembers;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.domain.interactor.GetNatureSupport;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.interactor.GetThreadDetail;
import com.dalnoren.domain.interactor.GetThreadList;
import com.dalnoren.domain.interactor.MuteLocationChat;
import com.dalnoren.domain.interactor.MuteThread;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUser;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUserAvatar;
import com.dalnoren.domain.repository.InfoRepository;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.dashboard.presenter.DashboardPresenter;
import com.dalnoren.presentation.emojilist.presenter.EmojiListPresenter;
import com.dalnoren.presentation.feed.presenter.FeedPresenter;
import com.dalnoren.presentation.profile.presenter.ProfileEditPresenter;
import com.dalnoren.presentation.profile.presenter.ProfilePresenter;
import com.dalnoren.presentation.shared.mappers.ThreadItemMapper;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.LocationClient;
import com.dalnoren.presentation.threads.presenter.ThreadListPresenter;

import dagger.Module;
import dagger.Provides;

@PerActivity
@Module
public class DashboardModule {

    @PerActivity
    @Provides
    DashboardPresenter provideDashboardPresenter (
            SecurityManager securityManager,
            DeleteMultipleThreads deleteMultipleThreads,
            ThreadItemMapper mapper,
            MessageEntityJsonMapper msgMapper,
            ThreadListPresenter threadListPresenter) {
        return new DashboardPresenter(securityManager, deleteMultipleThreads, mapper, msgMapper, threadListPresenter);
    }

    /**
     * Scoped to the activity, so every ProfileFragment injected through one component shares this
     * presenter.
     */
    @PerActivity
    @Provides
    ProfilePresenter provideProfilePresenter(
            Context context,
            SecurityManager securityManager,
            UpdateAuthenticatedUser updateUser,
            AuthenticatedUserProvider authenticated,
            ConnectionBroadcastReceiver connectionBroadcastReceiver,
            GetAuthenticatedUser getAuthenticatedUser) {
        return new ProfilePresenter(
                context,
                securityManager,
                updateUser,
                authenticated,
                connectionBroadcastReceiver,
                getAuthenticatedUser);
    }

    /**
     * Unscoped, so each injection of a ProfileEditActivity gets a new ProfileEditPresenter rather
     * than one kept for the component's lifetime.
     */
    @Provides
    ProfileEditPresenter provideProfileEditPresenter(Context context,
                                                     SecurityManager securityManager,
                                                     UpdateAuthenticatedUser updateUser,
                                                     UpdateAuthenticatedUserAvatar updateAvatar) {
        return new ProfileEditPresenter(context, securityManager, updateUser, updateAvatar);
    }

    /**
     * Built once per component from the user's emoji sets, the emoji set categories and the
     * authenticated user provider.
     */
    @PerActivity
    @Provides
    EmojiListPresenter provideEmojiListPresenter(Context context,
                                                 SecurityManager securityManager,
                                                 GetMyEmojiSets getEmojiSets,
                                                 GetEmojiSetCategories getEmojiSetCategories,
                                                 AuthenticatedUserProvider authenticatedUserProvider) {
        return new EmojiListPresenter(
                context,
                securityManager,
                getEmojiSets,
                getEmojiSetCategories,
                authenticatedUserProvider);
    }

    /**
     * The constructor takes getNatureSupport first and securityManager second, unlike the
     * parameter order of this method.
     */
    @PerActivity
    @Provides
    FeedPresenter provideFeedViewPresenter(
            SecurityManager securityManager,
            GetNatureSupport getNatureSupport,
            GetNewsFeed getNewsFeed) {
        return new FeedPresenter(
                getNatureSupport, securityManager, getNewsFeed);
    }

    /**
     * The constructor order differs from the parameter list. locationChats and authenticated come
     * before threadItemMapper, so the arguments must follow the constructor and not this
     * signature.
     */
    @PerActivity
    @Provides
    ThreadListPresenter provideThreadListPresenter(
            Context appContext,
            SecurityManager securityManager,
            GetThreadList getThreadListUseCase,
            GetThreadDetail getThreadDetailUseCase,
            GetLocationChatAndAttachUser getLocationChatAndAttachUser,
            MuteThread muteThread,
            DeleteThread deleteThread,
            ThreadItemMapper threadItemMapper,
            GetLocationChats locationChats,
            AuthenticatedUserProvider authenticated,
            LocationClient locationClient,
            MuteLocationChat muteLocationChat,
            GetMissingMembers getMissingMembers,
            ConnectionBroadcastReceiver connectionBroadcastReceiver) {
        return new ThreadListPresenter(appContext, securityManager, getThreadListUseCase, getThreadDetailUseCase,
                getLocationChatAndAttachUser, muteThread, deleteThread, locationChats, authenticated, threadItemMapper,
                locationClient, muteLocationChat, getMissingMembers, connectionBroadcastReceiver);
    }

    /**
     * Unscoped, so each presenter needing a GetThreadList gets its own instance backed by the
     * thread repository.
     */
    @Provides GetThreadList provideGetThreadListUseCase (
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            ThreadRepository threadRepository) {
        return new GetThreadList(threadExecutor, postExecutionThread, threadRepository);
    }

    /**
     * GetMissingMembers is the only use case here that reads from the user repository.
     */
    @Provides GetMissingMembers provideGetMissingMembers (
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            UserRepository userRepository) {
        return new GetMissingMembers(threadExecutor, postExecutionThread, userRepository);
    }

    /**
     * The parameter named userRepository is a ThreadRepository, and the mute use case operates on
     * it.
     */
    @Provides MuteThread provideMuteThreadUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            ThreadRepository userRepository) {
        return new MuteThread(threadExecutor, postExecutionThread, userRepository);
    }

    /**
     * Like MuteThread, this use case is unscoped and takes the ThreadRepository under the
     * parameter name userRepository.
     */
    @Provides DeleteThread provideDeleteThreadUseCase(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            ThreadRepository userRepository) {
        return new DeleteThread(threadExecutor, postExecutionThread, userRepository);
    }

    /**
     * Backed by the info repository, as is provideGetNewsFeed. Both are consumed by the feed
     * presenter above.
     */
    @Provides GetNatureSupport provideGetNatureSupport(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            InfoRepository infoRepository) {
        return new GetNatureSupport(threadExecutor, postExecutionThread, infoRepository);
    }

    /**
     * Unscoped, so a new news feed use case is built each time a FeedPresenter is created.
     */
    @Provides GetNewsFeed provideGetNewsFeed(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            InfoRepository infoRepository) {
        return new GetNewsFeed(threadExecutor, postExecutionThread, infoRepository);
    }

    /**
     * Passed to the thread list presenter alongside MuteThread. Both mute use cases use the same
     * ThreadRepository.
     */
    @Provides MuteLocationChat provideMuteLocationChat(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            ThreadRepository threadRepository) {
        return new MuteLocationChat(threadExecutor, postExecutionThread, threadRepository);
    }
}
