/*
 * Implements ThreadDataStore by forwarding each request to ThreadRestApi and, for some calls,
 * attaching side effects that keep the shared ThreadCache and the per-thread language preferences
 * in step with the server's answer. The thread list stores only its first page, detail and avatar
 * updates refresh the cached thread, and thread mute, delete, add-user, kick and leave calls evict
 * the whole cache. These side effects are attached with doOnNext, so they run only when the
 * returned Observable is subscribed and emits a value. An error from the API skips them and leaves
 * cache and preferences as they were. The remaining calls hand back the API Observable unchanged.
 */
package com.dalnoren.data.thread_repository.datasource;

import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.entity.locationchats.LocationChatEntity;
import com.dalnoren.data.entity.locationchats.LocationChatsEntity;
import com.dalnoren.data.entity.thread.ThreadEntity;
import com.dalnoren.data.entity.thread.ThreadsEntity;
import com.dalnoren.data.net.thread.ThreadRestApi;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.AddUsersToThread;
import com.dalnoren.domain.interactor.ConvertToGroupChat;
import com.dalnoren.domain.interactor.CreateLocationChat;
import com.dalnoren.domain.interactor.CreateThread;
import com.dalnoren.domain.interactor.DeleteLocationChat;
import com.dalnoren.domain.interactor.DeleteMultipleThreads;
import com.dalnoren.domain.interactor.DeleteThread;
import com.dalnoren.domain.interactor.GetLocationChatAndAttachUser;
import com.dalnoren.domain.interactor.GetLocationChats;
import com.dalnoren.domain.interactor.GetThreadDetail;
import com.dalnoren.domain.interactor.GetThreadList;
import com.dalnoren.domain.interactor.KickUserFromThread;
import com.dalnoren.domain.interactor.LeaveThread;
import com.dalnoren.domain.interactor.MuteLocationChat;
import com.dalnoren.domain.interactor.MuteThread;
import com.dalnoren.domain.interactor.NotifyReadMessage;
import com.dalnoren.domain.interactor.SearchGroup;
import com.dalnoren.domain.interactor.UpdateThreadAvatar;
import com.dalnoren.domain.interactor.UpdateThreadDetail;

import io.reactivex.Observable;

public class CloudThreadDataStore implements ThreadDataStore {

    private final ThreadRestApi threadRestApi;
    private final ThreadCache threadCache;
    private final ISharedPreferences sharedPreferences;

    /**
     * Read once from the provider at construction, so a store built before the signed-in user
     * changes keeps the old user. ThreadDataStoreFactory builds a new store on every call, and
     * that new store reads the user again.
     */
    private final User authenticated;

    /**
     * Construct a {@link ThreadDataStore} based on connections to the api (Cloud).
     *
     * @param threadRestApi The {@link ThreadRestApi} implementation to use.
     * @param threadCache   A {@link ThreadCache} to cache data retrieved from the api.
     */
    CloudThreadDataStore(ThreadRestApi threadRestApi, ThreadCache threadCache, ISharedPreferences sharedPreferences, AuthenticatedUserProvider userProvider) {
        this.threadRestApi = threadRestApi;
        this.threadCache = threadCache;
        this.sharedPreferences = sharedPreferences;
        this.authenticated = userProvider.getAuthenticatedUser();
    }

    @Override
    public Observable<ThreadsEntity> getThreadList(GetThreadList.Params params) {
        return threadRestApi.getThreadList(params)
                .doOnNext(threadsEntity -> {
                    // Only the first page goes to the cache. A response with current_page 1 is
                    // passed to threadCache.put, while pages 2, 3 and later still reach the caller
                    // but leave the cache with whatever page 1 put there.
                    int currentPage = threadsEntity.getMeta().getPagination().getCurrent_page();

                    // we will put response of page 1 in cache
                    if (currentPage == 1) {
                        threadCache.put(threadsEntity);
                    }
                });
    }

    @Override
    public Observable<Boolean> muteThread(MuteThread.Params params) {
        // evictAll runs on any emitted value, whatever the Boolean is, so even a false result
        // clears the cache. The same holds for the other evicting calls below.
        return threadRestApi.muteThread(params)
                .doOnNext(threadsEntity ->
                        // evict all cache after action
                        threadCache.evictAll());
    }

    @Override
    public Observable<Boolean> deleteThread(DeleteThread.Params params) {
        return threadRestApi.deleteThread(params)
                .doOnNext(threadsEntity ->
                        // evict all cache after action
                        threadCache.evictAll());
    }

    @Override
    public Observable<Boolean> deleteMultipleThreads(DeleteMultipleThreads.Params params) {
        return threadRestApi.deleteMultipleThreads(params)
                .doOnNext(threadsEntity ->
                        // evict all cache after action
                        threadCache.evictAll());
    }

    @Override
    public Observable<ThreadsEntity> searchGroups(SearchGroup.Params params) {
        return threadRestApi.searchGroups(params);
    }

    @Override
    public Observable<ThreadEntity> createThread(CreateThread.Params params) {
        return threadRestApi.createThread(params);
    }

    @Override
    public Observable<ThreadEntity> getThreadDetail(GetThreadDetail.Params params) {
        // The fetched detail is not written to the cache, so DiskThreadDataStore's getThreadDetail
        // keeps returning whatever the cache already held for that uuid.
        return threadRestApi.getThreadDetail(params);
    }

    @Override
    public Observable<ThreadEntity> updateThreadDetail(UpdateThreadDetail.Params params) {
        // The language codes stored are the ones the server returned, not the requested params,
        // and they are keyed by the thread uuid. They are written before the cached thread is
        // updated, so both hold the same response.
        return threadRestApi.updateThreadDetail(params).doOnNext(threadEntity -> {
            sharedPreferences.setIncomingLanguageCode(threadEntity.getData().getUuid(), threadEntity.getData().getIncomingLanguage());
            sharedPreferences.setOutgoingLanguageCode(threadEntity.getData().getUuid(), threadEntity.getData().getOutgoingLanguage());
            threadCache.update(threadEntity, false);
        });
    }

    @Override
    public Observable<ThreadEntity> updateThreadAvatar(UpdateThreadAvatar.Params params) {
        return threadRestApi.updateThreadAvatar(params).doOnNext(threadEntity -> threadCache.update(threadEntity, false));
    }

    @Override
    public Observable<Boolean> setReadMessage(NotifyReadMessage.Params params) {
        // Marks the message as read in the cache, keyed by the thread and message uuids from
        // params plus the authenticated user's uuid. The emitted Boolean is not inspected, so a
        // false result still updates the cache.
        return threadRestApi.setReadMessage(params).doOnNext(successful -> threadCache.setRead(params.getThreadUuid(), params.getMessageUuid(), this.authenticated.getUuid()));
    }

    @Override
    public Observable<LocationChatsEntity> getLocationChats(GetLocationChats.Params params) {
        return threadRestApi.getLocationChats(params);
    }

    @Override
    public Observable<LocationChatEntity> createLocationChat(CreateLocationChat.Params params) {
        return threadRestApi.createLocationChat(params);
    }

    @Override
    public Observable<ThreadEntity> getLocationChatAndAttachUser(GetLocationChatAndAttachUser.Params params) {
        return threadRestApi.getLocationChatAndAttachUser(params);
    }

    @Override
    public Observable<Boolean> convertToGroupChat(ConvertToGroupChat.Params params) {
        return threadRestApi.convertToGroupChat(params);
    }

    @Override
    public Observable<Boolean> addUsersToThread(AddUsersToThread.Params params) {
        // Adding users changes membership, so the whole cache is evicted rather than one thread
        // being patched.
        return threadRestApi.addUsersToThread(params).doOnNext(successful -> threadCache.evictAll());
    }

    @Override
    public Observable<Boolean> deleteLocationChat(DeleteLocationChat.Params params) {
        // Unlike thread mute and delete, the location-chat delete and mute calls leave the cache
        // untouched.
        return threadRestApi.deleteLocationChat(params);
    }

    @Override
    public Observable<Boolean> kickUser(KickUserFromThread.Params params) {
        return threadRestApi.kickUser(params).doOnNext(successful -> threadCache.evictAll());
    }

    @Override
    public Observable<Boolean> muteLocationThread(MuteLocationChat.Params params) {
        return threadRestApi.muteLocationThread(params);
    }

    @Override
    public Observable<Boolean> leaveThread(LeaveThread.Params params) {
        return threadRestApi.leaveThread(params).doOnNext(successful -> threadCache.evictAll());
    }
}
