/*
 * Picks which UserDataStore serves a request: the injected cloud store, a new disk store built
 * over the shared caches, or a choice between the two based on the user cache. As a Dagger
 * singleton, one instance holds the caches that every disk store it creates will share.
 * createAuthenticatedUser reads the cache state at each call, so its choice changes as the user is
 * cached or cleared by logout.
 */
package com.dalnoren.data.user_repository.datasource;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dalnoren.data.cache.EmojiCache;
import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.NotificationCache;
import com.dalnoren.data.cache.SkillCache;
import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.cache.UserCache;
import com.dalnoren.data.content_resolver.MobileStorage;
import com.dalnoren.data.net.user.UserRestApi;
import com.dalnoren.data.sharedprefs.ISharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Provides the cloud or disk {@link UserDataStore}.
 */
@Singleton
public class UserDataStoreFactory {

    private final Context context;

    private final UserCache userCache;

    private final ISharedPreferences sharedPreferences;

    private final UserRestApi userRestApi;

    private final MobileStorage mobileStorage;

    private final MessageCache messageCache;
    private final ThreadCache threadCache;
    private final NotificationCache notificationCache;
    private final SkillCache skillCache;
    private final EmojiCache emojiCache;


    /**
     * Returned as it is by createCloudDataStore, so every cloud request goes through this one
     * injected instance.
     */
    private final CloudUserDataStore cloudUserDataStore;

    @Inject
    UserDataStoreFactory(@NonNull Context context, @NonNull UserCache userCache, @NonNull ISharedPreferences sharedPreferences,
                         @NonNull UserRestApi userRestApi, MobileStorage mobileStorage,
                         MessageCache messageCache,
                         ThreadCache threadCache,
                         NotificationCache notificationCache,
                         SkillCache skillCache,
                         EmojiCache emojiCache,
                         CloudUserDataStore cloudUserDataStore) {
        // Keeps the application context instead of the one passed in, so the singleton never holds
        // a shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        this.userCache = userCache;

        this.sharedPreferences = sharedPreferences;
        this.userRestApi = userRestApi;

        this.mobileStorage = mobileStorage;

        this.messageCache = messageCache;
        this.threadCache = threadCache;
        this.notificationCache = notificationCache;
        this.skillCache = skillCache;
        this.emojiCache = emojiCache;


        this.cloudUserDataStore = cloudUserDataStore;
    }

    /**
     * Returns the {@link UserDataStore} that retrieves data from the network.
     */
    public UserDataStore createCloudDataStore() {
        return cloudUserDataStore;
    }

    /**
     * Create {@link UserDataStore} to retrieve data from the Disk storage.
     */
    public UserDataStore createDiskDataStore() {
        // Builds a new DiskUserDataStore on every call; it holds only these shared references, so
        // separate instances see the same cached data.
        return new DiskUserDataStore(userCache, sharedPreferences, mobileStorage,
                messageCache,
                threadCache,
                notificationCache,
                skillCache,
                emojiCache);
    }

    /**
     * Uses the cloud store when forceUpdate is set or no user is cached; otherwise it uses the
     * disk store unless membership data is requested and the cache lacks it. Example:
     * forceUpdate=false, user cached, withMemberShip=true and isWithMembership() false gives the
     * cloud store, while the same inputs with withMemberShip=false give the disk store.
     */
    public UserDataStore createAuthenticatedUser(boolean forceUpdate, boolean withMemberShip) {
        UserDataStore userDataStore;

        // Short-circuits: when forceUpdate is true, isMeCached() is never called.
        if (forceUpdate || !userCache.isMeCached()) {
            userDataStore = createCloudDataStore();
        } else {
            if (withMemberShip) {
                if (userCache.isWithMembership()) {
                    userDataStore = createDiskDataStore();
                } else {
                    userDataStore = createCloudDataStore();
                }
            } else {
                userDataStore = createDiskDataStore();
            }
        }

        return userDataStore;
    }
}
