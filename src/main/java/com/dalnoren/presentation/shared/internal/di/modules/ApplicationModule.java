/*
 * Publishes the objects the whole app shares to the dependency graph. It exposes the application
 * as Context, runs work on a job executor and delivers it through the UI thread, and reads two
 * language arrays from resources. It also binds domain and data interfaces to concrete repository,
 * cache, REST and preferences classes. Every provider is @Singleton, so a component using this
 * module hands out one instance per binding. Most methods just return the object the graph built,
 * so the class named in a parameter is what every injection point of the interface receives.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import android.content.Context;

import com.dalnoren.data.cache.EmojiCache;
import com.dalnoren.data.cache.EmojiCacheImpl;
import com.dalnoren.data.cache.InfoCache;
import com.dalnoren.data.cache.InfoCacheImpl;
import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.MessageCacheImpl;
import com.dalnoren.data.cache.NotificationCache;
import com.dalnoren.data.cache.NotificationCacheImpl;
import com.dalnoren.data.cache.SkillCache;
import com.dalnoren.data.cache.SkillCacheImpl;
import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.cache.ThreadCacheImpl;
import com.dalnoren.data.cache.UserCache;
import com.dalnoren.data.cache.UserCacheImpl;
import com.dalnoren.data.emoji_repository.EmojiDataRepository;
import com.dalnoren.data.executor.JobExecutor;
import com.dalnoren.data.file_repository.FileRepositoryImpl;
import com.dalnoren.data.net.emoji.EmojiRestApi;
import com.dalnoren.data.net.emoji.EmojiRestApiImpl;
import com.dalnoren.data.net.info.InfoRestApi;
import com.dalnoren.data.net.info.InfoRestApiImpl;
import com.dalnoren.data.net.message.MessageRestApi;
import com.dalnoren.data.net.message.MessageRestApiImpl;
import com.dalnoren.data.net.skill.SkillRestApi;
import com.dalnoren.data.net.skill.SkillRestApiImpl;
import com.dalnoren.data.net.thread.ThreadRestApi;
import com.dalnoren.data.net.thread.ThreadRestApiImpl;
import com.dalnoren.data.net.user.UserRestApi;
import com.dalnoren.data.net.user.UserRestApiImpl;
import com.dalnoren.data.notification_repository.NotificationDataRepository;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.data.sharedprefs.SharedPreferencesImpl;
import com.dalnoren.data.skill_repository.SkillDataRepository;
import com.dalnoren.data.user_repository.UserDataRepository;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetAuthenticatedUser;
import com.dalnoren.domain.interactor.GetRefreshToken;
import com.dalnoren.domain.interactor.GetToken;
import com.dalnoren.domain.interactor.Logout;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.repository.FileRepository;
import com.dalnoren.domain.repository.NotificationRepository;
import com.dalnoren.domain.repository.SkillRepository;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.UIThread;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * A module to wrap the Application state and expose it to the graph.
 */
@dagger.Module
public class ApplicationModule {

    public static final String TRANSLATOR_LANGUAGES = "translator_languages";
    public static final String TRANSLATOR_LANGUAGES_CODES = "translator_languages_codes";

    /**
     * Returned as the Context binding, so every injected Context is this application object.
     */
    private final AndroidApplication application;
    /**
     * Handed in from outside and only passed through; the graph never builds a receiver of its
     * own.
     */
    private final ConnectionBroadcastReceiver connectionBroadcastReceiver;


    /**
     * Neither argument is checked here. A null receiver is stored as is, and its factory throws
     * NullPointerException the first time that binding is requested.
     */
    public ApplicationModule(AndroidApplication application, ConnectionBroadcastReceiver connectionBroadcastReceiver) {
        this.application = application;
        this.connectionBroadcastReceiver = connectionBroadcastReceiver;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return this.application;
    }

    /**
     * Work scheduled through ThreadExecutor runs on the single JobExecutor instance.
     */
    @Provides
    @Singleton
    ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
        return jobExecutor;
    }

    @Provides
    @Singleton
    PostExecutionThread providePostExecutionThread(UIThread uiThread) {
        return uiThread;
    }

    @Provides
    @Named(TRANSLATOR_LANGUAGES)
    @Singleton
    String[] provideLanguages(Context context){
        return context.getResources().getStringArray(R.array.translation_languages);
    }

    /**
     * Same as provideLanguages, but reads the codes array under the TRANSLATOR_LANGUAGES_CODES
     * key.
     */
    @Provides
    @Named(TRANSLATOR_LANGUAGES_CODES)
    @Singleton
    String[] provideLanguageCodes(Context context){
        return context.getResources().getStringArray(R.array.translation_languages_codes);
    }

    /**
     * Repositories follow one pattern: the graph builds the data-layer class and this method
     * exposes it as the domain interface, so domain code depends only on the interface.
     */
    @Provides
    @Singleton
    UserRepository provideUserRepository(UserDataRepository userDataRepository) {
        return userDataRepository;
    }

    /**
     * Returns the constructor argument, so the object injected is the very one the module was
     * built with.
     */
    @Provides
    @Singleton
    ConnectionBroadcastReceiver provideConnectionBroadcastReceiver() {
        return connectionBroadcastReceiver;
    }

    @Provides
    @Singleton
    FileRepository provideFileRepository(FileRepositoryImpl fileRepository) {
        return fileRepository;
    }

    @Provides
    @Singleton
    EmojiRepository provideEmojiRepository(EmojiDataRepository emojiDataRepository) {
        return emojiDataRepository;
    }

    @Provides
    @Singleton
    SkillRepository provideSkillRepository(SkillDataRepository skillRepository) {
        return skillRepository;
    }

    @Provides
    @Singleton
    NotificationRepository provideNotificationRepository(NotificationDataRepository notificationRepository) {
        return  notificationRepository;
    }

    /**
     * Caches are bound like repositories; one object per component means data stored through one
     * injection point is visible through all others.
     */
    @Provides
    @Singleton
    UserCache provideUserCache(UserCacheImpl userCache) {
        return userCache;
    }

    @Provides
    @Singleton
    ThreadCache provideThreadCache(ThreadCacheImpl cache) {
        return cache;
    }

    @Provides
    @Singleton
    EmojiCache provideEmojiCache(EmojiCacheImpl cache) {
        return cache;
    }

    @Provides
    @Singleton
    SkillCache provideSkillCache(SkillCacheImpl cache) {
        return cache;
    }

    @Provides
    @Singleton
    MessageCache provideMessageCache(MessageCacheImpl cache) {
        return cache;
    }

    @Provides
    @Singleton
    InfoCache provideInfoCache(InfoCacheImpl cache) {
        return cache;
    }

    @Provides
    @Singleton
    NotificationCache provideNotificationCache(NotificationCacheImpl notificationCache){
        return notificationCache;
    }

    @Provides
    @Singleton
    ISharedPreferences provideSharedPreferences(SharedPreferencesImpl sharedPreferences){
        return sharedPreferences;
    }

    /**
     * Each REST interface maps to its Impl class, one instance per component.
     */
    @Provides
    @Singleton
    UserRestApi provideUserRestApi(UserRestApiImpl userRestApi) {
        return userRestApi;
    }

    @Provides
    @Singleton
    ThreadRestApi provideThreadRestApi(ThreadRestApiImpl threadRestApi) {
        return threadRestApi;
    }

    @Provides
    @Singleton
    MessageRestApi provideMessageRestApi(MessageRestApiImpl messageRestApi) {
        return messageRestApi;
    }

    @Provides
    @Singleton
    InfoRestApi provideInfoRestApi(InfoRestApiImpl infoRestApi) {
        return infoRestApi;
    }

    @Provides
    @Singleton
    EmojiRestApi provideEmojiRestApi(EmojiRestApiImpl emojiRestApi) {
        return emojiRestApi;
    }

    @Provides
    @Singleton
    SkillRestApi provideSkillRestApi(SkillRestApiImpl skillRestApi) {
        return skillRestApi;
    }

    /**
     * The fully qualified name is needed because java.lang.SecurityManager is imported implicitly
     * and would otherwise be chosen. This provider builds the object itself instead of returning a
     * graph-built one.
     */
    @Singleton
    @Provides
    com.dalnoren.presentation.shared.security.SecurityManager provideSecurityManager(
            Context context,
            GetToken getToken,
            GetRefreshToken getRefreshToken,
            GetAuthenticatedUser getAuthenticatedUser,
            Logout logout,
            Navigator navigator
    ) {
        // The constructor takes navigator first, an order different from this method's parameters;
        // keep the two in step when either changes.
        return new com.dalnoren.presentation.shared.security.SecurityManager(
                navigator,
                context,
                getToken,
                getRefreshToken,
                getAuthenticatedUser,
                logout
        );
    }
}
