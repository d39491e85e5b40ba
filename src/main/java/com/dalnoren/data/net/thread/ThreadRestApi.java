/*
 * Declares thread and location-chat operations as RxJava Observables. Each method takes the nested
 * Params of one domain interactor and returns an Observable of a data-layer entity or a Boolean.
 * The Params types come from the domain layer, so changing an interactor's Params changes this
 * contract and every implementation of it.
 */
package com.dalnoren.data.net.thread;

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

public interface ThreadRestApi {
    Observable<ThreadsEntity> getThreadList(GetThreadList.Params params);
    Observable<ThreadEntity> getThreadDetail(GetThreadDetail.Params params);
    /**
     * Yields the same ThreadEntity type as getThreadDetail, though it takes the Params of a
     * different interactor.
     */
    Observable<ThreadEntity> getLocationChatAndAttachUser(GetLocationChatAndAttachUser.Params params);
    Observable<ThreadEntity> createThread(CreateThread.Params params);
    Observable<ThreadEntity> updateThreadDetail(UpdateThreadDetail.Params params);
    Observable<ThreadEntity> updateThreadAvatar(UpdateThreadAvatar.Params params);
    /**
     * From here through setReadMessage each method yields a Boolean instead of an entity, so any
     * updated thread state has to be fetched separately, for example with getThreadDetail or
     * getThreadList.
     */
    Observable<Boolean> leaveThread(LeaveThread.Params params);
    Observable<Boolean> deleteThread(DeleteThread.Params params);
    Observable<Boolean> deleteMultipleThreads(DeleteMultipleThreads.Params params);
    Observable<Boolean> addUsersToThread(AddUsersToThread.Params params);
    Observable<Boolean> kickUser(KickUserFromThread.Params params);
    Observable<Boolean> muteThread(MuteThread.Params params);
    /**
     * The method name says location thread while the parameter type is MuteLocationChat.Params, so
     * search by the parameter type when tracing callers.
     */
    Observable<Boolean> muteLocationThread(MuteLocationChat.Params params);
    Observable<Boolean> convertToGroupChat(ConvertToGroupChat.Params params);
    Observable<Boolean> setReadMessage(NotifyReadMessage.Params params);
    Observable<LocationChatEntity> createLocationChat(CreateLocationChat.Params params);
    Observable<LocationChatsEntity> getLocationChats(GetLocationChats.Params params);
    Observable<Boolean> deleteLocationChat(DeleteLocationChat.Params params);
    /**
     * Returns the same ThreadsEntity wrapper as getThreadList, so list results and search results
     * share one entity type.
     */
    Observable<ThreadsEntity> searchGroups(SearchGroup.Params params);
}
