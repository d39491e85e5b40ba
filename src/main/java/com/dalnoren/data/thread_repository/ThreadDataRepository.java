/*
 * Implements the thread repository by picking a data store from the factory on each call and
 * turning the store's entities into domain objects with one of two mappers. Nearly every operation
 * goes only to the cloud store; getThreadList also reads the disk store for the first page and
 * merges both streams, and getThreadDetail lets the factory choose a store from the thread uuid.
 * Calls that yield Boolean pass the store's Observable through unchanged, while calls that yield
 * entities map them, most after observeOn(Schedulers.newThread()). The only state is the three
 * injected collaborators.
 */
package com.dalnoren.data.thread_repository;

import com.dalnoren.data.entity.locationchats.mapper.LocationChatsEntityDataMapper;
import com.dalnoren.data.entity.thread.ThreadsEntity;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityDataMapper;
import com.dalnoren.data.thread_repository.datasource.ThreadDataStore;
import com.dalnoren.data.thread_repository.datasource.ThreadDataStoreFactory;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.LocationChats;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.ThreadList;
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
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.Authenticated;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * {@link ThreadRepository} for retrieving thread data.
 */
@Authenticated
public class ThreadDataRepository implements ThreadRepository {

    /**
     * Source of the disk, cloud and per-thread stores; each repository method asks it for a store
     * on every call instead of keeping one.
     */
    private final ThreadDataStoreFactory threadDataStoreFactory;
    /**
     * Converts thread entities to domain Thread or ThreadList values, used by every method that
     * returns either.
     */
    private final ThreadsEntityDataMapper threadsEntityDataMapper;
    /**
     * Converts location-chat entities to domain LocationChat or LocationChats values.
     */
    private final LocationChatsEntityDataMapper locationChatsEntityDataMapper;

    /**
     * Package-private injected constructor, so instances come from the injection graph or from
     * code in this package.
     */
    @Inject
    ThreadDataRepository(ThreadDataStoreFactory dataStoreFactory,
                         ThreadsEntityDataMapper threadsEntityDataMapper,
                         LocationChatsEntityDataMapper locationChatsEntityDataMapper) {
        this.threadDataStoreFactory = dataStoreFactory;
        this.threadsEntityDataMapper = threadsEntityDataMapper;
        this.locationChatsEntityDataMapper = locationChatsEntityDataMapper;
    }

    /**
     * Combines cached and remote thread lists: on page 1 (or lower) the subscriber can receive two
     * ThreadList emissions, the disk one and the cloud one, in whichever order they arrive; on
     * page 2 or higher only the cloud list is emitted.
     */
    @Override
    public Observable<ThreadList> getThreadList(GetThreadList.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createDiskDataStore();
        // Defaults to an empty source so that, for later pages, the merge below completes on the
        // cloud stream alone.
        Observable<ThreadsEntity> threadsEntityFromDisk = Observable.empty();

        // Any page value of 1 or less, including 0 or a negative number, counts as the first page
        // and also reads the disk store.
        if (params.getPage() <= 1)
            threadsEntityFromDisk = threadDataStore.getThreadList(params);

        final ThreadDataStore threadCloudDataStore = threadDataStoreFactory.createCloudDataStore();
        Observable<ThreadsEntity> threadsEntityFromCloud = threadCloudDataStore
                .getThreadList(params);

        // mergeDelayError holds back an error from one source until the other has finished, so a
        // failing disk read still lets the cloud list through, and the error is reported only at
        // the end.
        Observable<ThreadsEntity> rs = Observable.mergeDelayError(threadsEntityFromDisk,
                threadsEntityFromCloud);

        // No scheduler switch here, so mapping runs on whichever thread each source emits on.
        return rs.map(threadsEntityDataMapper::transform);
    }

    @Override
    public Observable<Boolean> muteThread(MuteThread.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        // Cloud-only call whose Boolean result reaches the caller unmapped; the other
        // Boolean-returning methods below follow the same pattern.
        return threadDataStore.muteThread(params);
    }

    @Override
    public Observable<Boolean> deleteThread(DeleteThread.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        return threadDataStore.deleteThread(params);
    }

    @Override
    public Observable<Boolean> deleteMultipleThreads(DeleteMultipleThreads.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        return threadDataStore.deleteMultipleThreads(params);
    }

    @Override
    public Observable<ThreadList> searchGroups(SearchGroup.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        // observeOn moves the mapping and everything downstream onto a newly created thread, off
        // the thread the cloud store emits on.
        return threadDataStore.searchGroups(params)
                .observeOn(Schedulers.newThread())
                .map(threadsEntityDataMapper::transform);
    }

    @Override
    public Observable<Thread> createThread(CreateThread.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        return threadDataStore.createThread(params)
                .observeOn(Schedulers.newThread())
                .map(threadsEntityDataMapper::transform);
    }

    @Override
    public Observable<Thread> getThreadDetail(GetThreadDetail.Params params) {
        // The store is chosen by the factory from the thread uuid, unlike the other methods, which
        // always ask for the cloud store.
        final ThreadDataStore threadDataStore =
                threadDataStoreFactory.createThread(params.getThreadUuid());
        return threadDataStore.getThreadDetail(params)
                .observeOn(Schedulers.newThread())
                .map(threadsEntityDataMapper::transform);
    }

    @Override
    public Observable<Thread> updateThreadDetail(UpdateThreadDetail.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        return threadDataStore.updateThreadDetail(params)
                .observeOn(Schedulers.newThread())
                .map(threadsEntityDataMapper::transform);
    }

    @Override
    public Observable<Thread> updateThreadAvatar(UpdateThreadAvatar.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        // Has no observeOn, so the mapping runs on the thread the store emits on.
        return threadDataStore.updateThreadAvatar(params)
                .map(threadsEntityDataMapper::transform);
    }

    @Override
    public Observable<Boolean> setReadMessage(NotifyReadMessage.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        return threadDataStore.setReadMessage(params);
    }

    @Override
    public Observable<LocationChats> getLocationChats(GetLocationChats.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        // Location chats use the location-chat mapper rather than the thread mapper.
        return threadDataStore.getLocationChats(params)
                .observeOn(Schedulers.newThread())
                .map(locationChatsEntityDataMapper::transform);
    }

    @Override
    public Observable<LocationChat> createLocationChat(CreateLocationChat.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        return threadDataStore.createLocationChat(params)
                .observeOn(Schedulers.newThread())
                .map(locationChatsEntityDataMapper::transform);
    }

    @Override
    public Observable<Thread> getLocationChatAndAttachUser(GetLocationChatAndAttachUser.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        // Although this goes through a location-chat call, the result is mapped as a Thread with
        // the thread mapper.
        return threadDataStore.getLocationChatAndAttachUser(params)
                .observeOn(Schedulers.newThread())
                .map(threadsEntityDataMapper::transform);
    }

    @Override
    public Observable<Boolean> convertToGroupChat(ConvertToGroupChat.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        return threadDataStore.convertToGroupChat(params);
    }

    @Override
    public Observable<Boolean> addUsersToThread(AddUsersToThread.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        return threadDataStore.addUsersToThread(params);
    }

    @Override
    public Observable<Boolean> deleteLocationChat(DeleteLocationChat.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        return threadDataStore.deleteLocationChat(params);
    }

    @Override
    public Observable<Boolean> kickUser(KickUserFromThread.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        return threadDataStore.kickUser(params);
    }

    @Override
    public Observable<Boolean> muteLocationChat(MuteLocationChat.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        // Delegates to the store's muteLocationThread, whose name differs from this method's.
        return threadDataStore.muteLocationThread(params);
    }

    @Override
    public Observable<Boolean> leaveThread(LeaveThread.Params params) {
        final ThreadDataStore threadDataStore = threadDataStoreFactory.createCloudDataStore();
        return threadDataStore.leaveThread(params);
    }
}
