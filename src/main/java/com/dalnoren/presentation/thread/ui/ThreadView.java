/*
 * Contract through which the thread screen is driven: adding, updating and deleting messages and
 * their sent and read state, user and typing updates, progress and error display, navigation, and
 * subscribing to thread changes.
 */
package com.dalnoren.presentation.thread.ui;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.thread.ui.adapter.entity.IMessage;
import com.dalnoren.presentation.thread.ui.adapter.entity.MessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.PhotoItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.VideoItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ThreadView {

    void addThreadFragment(User user);

    void addMessages(List<IMessage> items);

    void playMessageSound();

    /**
     * Takes the same arguments as ThreadFragment.addItemToStart, which puts the message at the
     * start of the adapter.
     */
    void addMessage(IMessage messageItem, boolean isTempUuid);

    void addMessageToEnd(IMessage messageItem);

    void updateMessageId(String oldId, String newId);

    void setMessageNotSent(String messageUuid);

    void setMessageSent(String messageUuid);

    void notifyThreadTranslationUpdated(Thread updated);

    void notifyThreadUsersRemoved(Thread thread);

    void changeUserReadStatus(User user, String oldMessageId, String newMessageId);

    void setThreadUsers(List<User> users);

    void setTyping(boolean typing);

    void updateThreadUsers(Map<User, Boolean> updatedUsers, User user);

    void clearFragment();

    void notifyThreadReadStatus(String messageUuid, String threadUuid);

    void hideProgress();

    void showProgress();

    /**
     * Unlike the no-argument showProgress, this returns the dialog, so the caller can dismiss or
     * update it itself.
     */
    MaterialDialog showProgress(@StringRes int title, @StringRes int content);

    void setThreadTitle(String threadTitle);

    void setThread(Thread thread);

    Context getContext();

    /**
     * Annotated for the UI thread, so callers on background threads must switch to the main thread
     * first.
     */
    @UiThread
    void showThreadNotExistsError();

    void showError(Throwable throwable);

    void navigateToUserDetail(User user);

    void setOutgoingLanguage(String language);

    void deleteMessage(IMessage message);

    void unsubscribeOnThreadChange();

    void subscribeOnThreadChange();

    LocationChat getChat();

    void notifyThreadDeleted();

    void back();

    /**
     * Matches ThreadFragment.hasMessage, which answers false before the adapter exists.
     */
    boolean hasMessage(String messageUid);

    void navigateToThreadDetail();

    void showError(@StringRes int messageId);

    Thread getThread();

    void startIntentWithVcf(Uri uri);

    void showTimedMessageDialog(MessageItem messageItem);

    void showPhotoFullSize(PhotoItem photoItem);

    void showVideoFullSize(VideoItem videoItem);

    /**
     * Takes a HashMap, while ThreadFragment.setReadMessages accepts any Map with the same key and
     * value types.
     */
    void setReadMessages(HashMap<String, String> readMessages);
}
