/*
 * Covers chat threads: reading lists and details, marking messages read, deleting one or many
 * threads, kicking, leaving, adding users, muting, editing details or avatar, and converting to a
 * group chat. Group search and thread creation sit beside these, followed by location chats, which
 * can be listed, created, fetched with the user attached, deleted and muted. Calls that change
 * state mostly answer with a Boolean, while edits, creation and getLocationChatAndAttachUser
 * return a Thread.
 */
package com.dalnoren.domain.repository;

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

import io.reactivex.Observable;

public interface ThreadRepository {
    Observable<ThreadList> getThreadList(GetThreadList.Params params);
    Observable<Boolean> setReadMessage(NotifyReadMessage.Params params);
    Observable<Thread> getThreadDetail(GetThreadDetail.Params params);
    Observable<Boolean> deleteThread(DeleteThread.Params params);
    Observable<Boolean> kickUser(KickUserFromThread.Params params);
    Observable<Boolean> leaveThread(LeaveThread.Params params);
    Observable<Boolean> addUsersToThread(AddUsersToThread.Params params);
    Observable<Thread> updateThreadDetail(UpdateThreadDetail.Params params);
    Observable<Thread> updateThreadAvatar(UpdateThreadAvatar.Params params);
    Observable<Boolean> muteThread(MuteThread.Params params);
    /**
     * Batch counterpart of deleteThread, with the same Boolean result type.
     */
    Observable<Boolean> deleteMultipleThreads(DeleteMultipleThreads.Params params);
    Observable<Boolean> convertToGroupChat(ConvertToGroupChat.Params params);

    /**
     * Returns the same ThreadList type as getThreadList, so search results and the regular list
     * share one shape.
     */
    Observable<ThreadList> searchGroups(SearchGroup.Params params);
    Observable<Thread> createThread(CreateThread.Params params);

    Observable<LocationChats> getLocationChats(GetLocationChats.Params params);
    /**
     * Yields a single LocationChat, whereas getLocationChatAndAttachUser yields a full Thread.
     */
    Observable<LocationChat> createLocationChat(CreateLocationChat.Params params);
    Observable<Thread> getLocationChatAndAttachUser(GetLocationChatAndAttachUser.Params params);

    Observable<Boolean> deleteLocationChat(DeleteLocationChat.Params params);
    Observable<Boolean> muteLocationChat(MuteLocationChat.Params params);
}
