/*
 * Serves thread data from the shared ThreadCache with no network access. The thread list comes
 * from threadCache.getThreads(), and a thread's detail comes from threadCache.getThread(), keyed
 * by the uuid in the params. ThreadDataStoreFactory hands this store out when the cache is
 * unexpired and holds the requested thread. The cache it reads is the same instance that
 * CloudThreadDataStore fills and evicts. Every other operation throws
 * UnsupportedOperationException directly, so only these two reads return an Observable here.
 */
package com.dalnoren.data.thread_repository.datasource;

import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.entity.locationchats.LocationChatEntity;
import com.dalnoren.data.entity.locationchats.LocationChatsEntity;
import com.dalnoren.data.entity.thread.ThreadEntity;
import com.dalnoren.data.entity.thread.ThreadsEntity;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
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

public class DiskThreadDataStore implements ThreadDataStore {

    /**
     * This is the same ThreadCache instance the factory passes to every CloudThreadDataStore, so
     * what this store returns is what cloud calls last put, updated or evicted.
     */
    private final ThreadCache threadCache;
    private final ISharedPreferences sharedPreferences;

    /**
     * Construct a {@link ThreadDataStore} based file system data store.
     *
     * @param threadCache A {@link ThreadCache} holding the cached thread data.
     */
    public DiskThreadDataStore(ThreadCache threadCache, ISharedPreferences sharedPreferences) {
        this.threadCache = threadCache;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public Observable<ThreadsEntity> getThreadList(GetThreadList.Params params) {
        // Ignores params and returns whatever list the cache holds. CloudThreadDataStore only puts
        // responses whose current_page is 1 there.
        return this.threadCache.getThreads();
    }

    @Override
    public Observable<Boolean> muteThread(MuteThread.Params params) {
        // The exception is thrown at call time, before any Observable exists, so it reaches the
        // caller's try/catch and not an onError handler. The same applies to every method here
        // except getThreadList and getThreadDetail.
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<Boolean> deleteThread(DeleteThread.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<Boolean> deleteMultipleThreads(DeleteMultipleThreads.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<ThreadsEntity> searchGroups(SearchGroup.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<ThreadEntity> createThread(CreateThread.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<ThreadEntity> getThreadDetail(GetThreadDetail.Params params) {
        // Uses params.getThreadUuid(), the same key the factory passed to isThreadCached before
        // choosing this store. When reached through the factory's createThread, the lookup is for
        // a thread the unexpired cache reported as present.
        return this.threadCache.getThread(params.getThreadUuid());
    }

    @Override
    public Observable<ThreadEntity> updateThreadDetail(UpdateThreadDetail.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<LocationChatsEntity> getLocationChats(GetLocationChats.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<LocationChatEntity> createLocationChat(CreateLocationChat.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<ThreadEntity> getLocationChatAndAttachUser(GetLocationChatAndAttachUser.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<Boolean> convertToGroupChat(ConvertToGroupChat.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<Boolean> addUsersToThread(AddUsersToThread.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<Boolean> deleteLocationChat(DeleteLocationChat.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<Boolean> kickUser(KickUserFromThread.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<Boolean> muteLocationThread(MuteLocationChat.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<Boolean> leaveThread(LeaveThread.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<ThreadEntity> updateThreadAvatar(UpdateThreadAvatar.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }

    @Override
    public Observable<Boolean> setReadMessage(NotifyReadMessage.Params params) {
        throw new UnsupportedOperationException("THIS OPERATION IS NOT AVAILABLE YET!!");
    }
}
