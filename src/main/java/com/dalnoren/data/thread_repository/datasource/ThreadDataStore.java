package com.dalnoren.data.thread_repository.datasource;

import com.dalnoren.data.entity.locationchats.LocationChatEntity;
import com.dalnoren.data.entity.locationchats.LocationChatsEntity;
import com.dalnoren.data.entity.thread.ThreadEntity;
import com.dalnoren.data.entity.thread.ThreadsEntity;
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

/**
 * Source of thread and location chat data, shared by a cloud implementation and a disk
 * implementation. The factory picks one per request. Every method returns an RxJava Observable, so
 * the work runs only on subscription. The exception is the disk store, where unsupported methods
 * throw as soon as they are called. Mutating methods return Observable<Boolean>, and a false value
 * still counts as an emission. Cloud implementations run their cache side effects on every
 * emission, not only on true. Thread reads return ThreadEntity or ThreadsEntity. Location chat
 * reads return LocationChatEntity or LocationChatsEntity, except getLocationChatAndAttachUser,
 * which yields a ThreadEntity. A new implementation must support every method that a caller may
 * route to it, or throw as the disk store does.
 */
public interface ThreadDataStore {

    /**
     * Get a thread list.
     *
     * @param params Parameters.
     */
    Observable<ThreadsEntity> getThreadList(GetThreadList.Params params);

    /**
     * Mute/Unmute a thread.
     *
     * @param params Parameters.
     */
    Observable<Boolean> muteThread(MuteThread.Params params);

    /**
     * Delete a thread.
     *
     * @param params Parameters.
     */
    Observable<Boolean> deleteThread(DeleteThread.Params params);

    /**
     * Delete multiple threads
     *
     * @param params Parameters.
     */
    Observable<Boolean> deleteMultipleThreads(DeleteMultipleThreads.Params params);

    /**
     * Create a new thread.
     *
     * @param params Parameters.
     */
    Observable<ThreadEntity> createThread(CreateThread.Params params);

    /**
     * Get thread detail.
     *
     * @param params Parameters.
     */
    Observable<ThreadEntity> getThreadDetail(GetThreadDetail.Params params);

    /**
     * Update thread detail.
     *
     * @param params Parameters.
     */
    Observable<ThreadEntity> updateThreadDetail(UpdateThreadDetail.Params params);

    /**
     * Search group.
     *
     * @param params Parameters.
     */
    Observable<ThreadsEntity> searchGroups(SearchGroup.Params params);

    /**
     * Update thread avatar.
     *
     * @param params Parameters.
     */
    Observable<ThreadEntity> updateThreadAvatar(UpdateThreadAvatar.Params params);

    /**
     * Mark a message of a thread as read.
     */
    Observable<Boolean> setReadMessage(NotifyReadMessage.Params params);

    /**
     * Get location chats.
     */
    Observable<LocationChatsEntity> getLocationChats(GetLocationChats.Params params);

    /**
     * Create location chat.
     */
    Observable<LocationChatEntity> createLocationChat(CreateLocationChat.Params params);

    /**
     * Enter location chat and attach user.
     */
    Observable<ThreadEntity> getLocationChatAndAttachUser(GetLocationChatAndAttachUser.Params params);

    /**
     * Convert To Group Chat.
     *
     * @param params params
     * @return Observable Boolean
     */
    Observable<Boolean> convertToGroupChat(ConvertToGroupChat.Params params);
    /**
     * Add users to thread.
     */
    Observable<Boolean> addUsersToThread(AddUsersToThread.Params params);

    /**
     * Delete Location Chat.
     *
     * @param params params
     * @return Observable Boolean
     */
    Observable<Boolean> deleteLocationChat(DeleteLocationChat.Params params);

    /**
     * Kick user from thread.
     */
    Observable<Boolean> kickUser(KickUserFromThread.Params params);

    /**
     * Mute/Unmute a location chat.
     */
    Observable<Boolean> muteLocationThread(MuteLocationChat.Params params);

    /**
     * Leave thread
     */
    Observable<Boolean> leaveThread(LeaveThread.Params params);
}
