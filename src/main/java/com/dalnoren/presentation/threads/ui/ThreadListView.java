/*
 * Declares the operations a presenter can ask of the thread list screen. These cover replacing,
 * appending, filtering, reordering and deleting thread items, and patching single items by uuid
 * (name, avatar, users, languages, mute, new-message flag). They also cover adding and removing
 * location chats, showing progress and loading-more states, navigation, and starting or stopping
 * subscriptions. It extends BaseView and redeclares that type's progress methods.
 */
package com.dalnoren.presentation.threads.ui;

import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.shared.BaseView;
import com.dalnoren.presentation.threads.ui.adapter.entity.ThreadItem;

import java.util.List;

public interface ThreadListView extends BaseView {

    void setThreadItems(List<ThreadItem> items);

    void setThreadListVisible(boolean visible);

    void showLoadingMore();

    void hideLoadingMore();

    void addThreadItems(List<ThreadItem> items);

    void navigateToThread(ThreadItem threadItem);

    void navigateToThread(LocationChat locationChat);

    void playMessageReceivedSound();

    void setItemName(String uuid, String name);

    void setAvatar(String uuid, String avatarUrl);

    void updateThreadItem(ThreadItem mItem);

    List<ThreadItem> getThreadItems();

    /**
     * The position is where the item goes in the list, and scrollToTopRequired asks the screen to
     * scroll there afterwards.
     */
    void addThreadItem(ThreadItem threadItem, int position, boolean scrollToTopRequired);

    void setItemUsers(String uuid, List<User> users);

    void refreshThreadOnPosition(int positionInList, ThreadItem threadItem);

    void setItemLanguages(String uuid, com.dalnoren.domain.entity.Thread thread);

    void addMessageToThread(final ThreadItem threadItem, final String threadUuid);

    void filterLocationChat(List<LocationChat> locationChats);

    /**
     * Sets or clears the new-messages flag of the thread with threadUuid, passing along the
     * message and author uuids that triggered it.
     */
    void setNewMessages(String threadUuid, String messageUuid, String authorUuid, boolean newMessages);

    void setMuteThreadItem(String uuid, boolean mute);

    void clear();

    void filterAndRefreshThreadItems(List<ThreadItem> threads, boolean updateItemsOnChange);

    void deleteThreadItem(ThreadItem threadItem);

    void subscribeOnReadStatus();

    void unsubscribeOnReadStatus();

    void subscribeOnLocationChat();

    void unsubscribeOnNewLocationChat();

    void unsubscribeOnThreads();

    void subscribeOnThreadsMuted();

    void deleteLocationChat(LocationChat locationChat);

    void addLocationChat(LocationChat locationChat);

    void showMutePartyChatDialog(LocationChat locationChat);

    ThreadItem getThreadByUuid(String threadUuid);

    @Override
    void showProgress();

    @Override
    void hideProgress();

    void checkLocationPermission();
}
