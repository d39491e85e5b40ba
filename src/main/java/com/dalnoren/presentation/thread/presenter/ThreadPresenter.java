/*
 * Drives a chat thread screen by loading the thread's details and then pages of messages into a
 * ThreadView, while reacting to socket events for new messages, read receipts, typing and thread
 * changes. Thread details come straight from the caller, from GetThreadDetail, or from a location
 * chat that first attaches the user, and all of them end in processInitializeThread. Requests run
 * through SecurityManager.executeWithAuth, and several listeners store themselves in a pending map
 * on network failure so they can be replayed when connectivity returns. Two UUID sets stop
 * messages that arrive from both paging and the socket from being added twice. Callers are
 * expected to use setView, initialize, then resume and pause, and finally destroy, which detaches
 * listeners and nulls the view and the sets.
 */
package com.dalnoren.presentation.thread.presenter;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.exception.ThreadNotFoundException;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.domain.entity.EventType;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.MessageList;
import com.dalnoren.domain.entity.ReadStatus;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.Thread.ThreadType;
import com.dalnoren.domain.entity.Typing;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.domain.interactor.DeleteNotification;
import com.dalnoren.domain.interactor.DeleteScheduledMessage;
import com.dalnoren.domain.interactor.GetLocationChatAndAttachUser;
import com.dalnoren.domain.interactor.GetMessageList;
import com.dalnoren.domain.interactor.GetMissingMembers;
import com.dalnoren.domain.interactor.GetThreadDetail;
import com.dalnoren.domain.interactor.NotifyReadMessage;
import com.dalnoren.domain.interactor.SendMessage;
import com.dalnoren.domain.interactor.SocketInteractor;
import com.dalnoren.domain.interactor.UpdateThreadDetail;
import com.dalnoren.domain.interactor.UseCase;
import com.dalnoren.domain.shared.Pair;
import com.dalnoren.domain.shared.SecurityParams;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.Constants;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.mappers.MessageItemMapper;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.security.SecurityManager.OnExecuteWithAuth;
import com.dalnoren.presentation.shared.utils.EmojiPlaylist;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.thread.ui.ThreadView;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.ContactItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.EventItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.FileAttachmentMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.IMessage;
import com.dalnoren.presentation.thread.ui.adapter.entity.LocationItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.MessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.PhotoItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.VideoItem;

import hugo.weaving.DebugLog;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

import static android.content.Context.NOTIFICATION_SERVICE;
import static com.dalnoren.domain.entity.LocationChat.LocationChatType.HELP_FINDER;

/**
 * {@link Presenter} that controls communication between views and models of the presentation
 * layer.
 */
public class ThreadPresenter implements Presenter, ConnectionBroadcastReceiver.OnNetworkStateChangeListener, SocketInteractor.ThreadEventListener {

    /**
     * Serves both as the first page index and as a marker: while currentPage still equals it,
     * GetMessageListObserver treats a result as a fresh load and clears the view and both UUID
     * sets first.
     */
    private static final int FIRST_PAGE = 0;

    private final SecurityManager securityManager;
    private final SendMessage sendMessage;
    private final GetMessageList getMessageList;
    private final GetThreadDetail getThreadDetail;
    private final NotifyReadMessage setReadMessage;
    private final EmojiPlaylist emojiPlaylist;
    private final UpdateThreadDetail updateThreadDetail;
    private final GetLocationChatAndAttachUser getLocationChatAndAttachUser;
    private final DeleteNotification deleteNotification;
    private final DeleteScheduledMessage deleteScheduledMessage;
    private final GetMissingMembers getMissingMembers;
    private final ConnectionBroadcastReceiver connectionBroadcastReceiver;

    /**
     * Last connectivity value passed to onNetworkStateChanged; checkNetworkState compares it with
     * the receiver's live state to catch a change after a request fails.
     */
    private boolean online;

    private Context context;

    private ThreadView view;

    /**
     * UUIDs of other members currently typing; the indicator is turned off when this empties or
     * when the delayed handler callback fires.
     */
    private Set<String> typingUserUuids = new HashSet<>();

    /**
     * Set to null in destroy, so every use checks for null first.
     */
    private Handler mOnTypingHandler = new Handler();

    /**
     * isThreadInit is set once thread details are processed, and areMessagesInit makes sure the
     * first page is requested only once per reset. attachedToThread stays false while a location
     * chat is being attached. updated remembers a translation change that arrived while paused,
     * and resume is true between resume() and pause().
     */
    private boolean isThreadInit = false;
    private boolean areMessagesInit = false;
    private boolean attachedToThread = true;
    private boolean updated = false;
    private boolean resume = false;


    /**
     * Read once in the constructor; later changes in the provider are not picked up by this field.
     */
    private User authenticated;

    /**
     * Index of the last page merged into the view; onLoadMore increments it before requesting and
     * rolls it back on error.
     */
    private int currentPage;

    /**
     * UUIDs already requested through GetMissingMembers; never cleared, so a UUID starts a new
     * request only the first time it shows up as missing.
     */
    private List<String> loadedMembers;

    /**
     * shownMessages holds UUIDs already added to the view. scheduledMessages holds UUIDs of
     * messages with a scheduled time, so that when such a message is delivered over the socket it
     * is moved rather than dropped as a duplicate.
     */
    private Set<String> shownMessages;
    private Set<String> scheduledMessages;
    /**
     * Created lazily and keyed by UseCase, so a second failed request of the same use case
     * replaces the stored params and listener, and only the latest one is replayed.
     */
    private Map<UseCase, Pair<SecurityParams, OnExecuteWithAuth>> mPendingRequests;

    /**
     * Temp ID of the attachment whose upload notification is showing; it is parsed with
     * Integer.parseInt to form the notification ID, so temp IDs must be numeric strings or a
     * NumberFormatException is thrown.
     */
    private String attachmentMessageId;

    private NotificationManager notificationManager;

    /**
     * Set when a load-more fails while offline; onLoadMore's listener is never put into the
     * pending map, so executePendingRequests checks this flag and calls onLoadMore again.
     */
    private boolean mLoadMoreRequest;

    /**
     * Registers with the connection receiver right away, so network callbacks can arrive before
     * setView; onNetworkStateChanged only stores the flag while view is null. destroy must run to
     * remove the listener.
     */
    @Inject
    public ThreadPresenter(Context context, SecurityManager securityManager, SendMessage sendMessage, GetMessageList getMessageList,
                           GetThreadDetail getThreadDetail, NotifyReadMessage setReadMessage, EmojiPlaylist emojiPlaylist, AuthenticatedUserProvider authenticatedUserProvider, UpdateThreadDetail updateThreadDetail, GetLocationChatAndAttachUser getLocationChatAndAttachUser, DeleteNotification deleteNotification, DeleteScheduledMessage deleteScheduledMessage, GetMissingMembers getMissingMembers, ConnectionBroadcastReceiver connectionBroadcastReceiver) {
        this.context = context;
        this.securityManager = securityManager;
        this.sendMessage = sendMessage;
        this.getMessageList = getMessageList;
        this.getThreadDetail = getThreadDetail;
        this.setReadMessage = setReadMessage;
        this.emojiPlaylist = emojiPlaylist;
        this.authenticated = authenticatedUserProvider.getAuthenticatedUser();
        this.updateThreadDetail = updateThreadDetail;
        this.getLocationChatAndAttachUser = getLocationChatAndAttachUser;
        this.deleteNotification = deleteNotification;
        this.deleteScheduledMessage = deleteScheduledMessage;
        this.getMissingMembers = getMissingMembers;
        this.connectionBroadcastReceiver = connectionBroadcastReceiver;

        this.currentPage = FIRST_PAGE;
        this.loadedMembers = new ArrayList<>();
        this.shownMessages = new HashSet<>();
        this.scheduledMessages = new HashSet<>();

        this.notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);

        connectionBroadcastReceiver.addListener(this);
    }

    @Override
    public void resume() {
        Timber.d("Resume");
        resume = true;
        // A translation change while paused only set updated; the reload happens now that the
        // screen is visible again.
        if (updated) {
            resetMessages();
            updated = false;
        }
        // Routes the current connectivity through the broadcast path: online replays pending
        // requests, offline queues a message list reload.
        onNetworkStateChanged(connectionBroadcastReceiver.isConnected(context));
    }

    @Override
    public void pause() {
        Timber.d("Pause");
        resume = false;
        // Drops any pending typing timeout so it does not touch the view while paused.
        if (mOnTypingHandler != null) {
            mOnTypingHandler.removeCallbacksAndMessages(null);
        }
        emojiPlaylist.clear();
    }

    @Override
    public void destroy() {
        // The notification ID is the temp ID parsed as an int, matching the notify call in
        // sendMessage.
        if (attachmentMessageId != null) { // remove the ongoing upload notification
            notificationManager.cancel(Integer.parseInt(attachmentMessageId));
        }
        connectionBroadcastReceiver.deleteListener(this);

        Timber.d("Destroy");
        if (view != null) {
            view.unsubscribeOnThreadChange();
        }
        securityManager.unsubscribe(getClass());
        sendMessage.dispose();
        getThreadDetail.dispose();
        getMessageList.dispose();
        // Needs the view's thread UUID, so this must run before view is set to null below.
        if (view != null) {
            securityManager.removeThreadEventListener(this, view.getThread().getUuid());
        }
        // After this, callbacks that check view, shownMessages or scheduledMessages for null skip
        // their work.
        mOnTypingHandler = null;
        view = null;
        shownMessages = null;
        scheduledMessages = null;
        notificationManager = null;
    }

    public void setView(ThreadView threadView) {
        this.view = threadView;
    }

    /**
     * Picks where thread details come from. A location chat whose thread already lists members is
     * used as is; otherwise the chat is attached through getLocationChatInfo. A plain thread is
     * fetched again when its users or name are missing. Requires setView first, because view is
     * used without a null check. initializeFragmentLayout loads messages here only if thread
     * details were processed synchronously; otherwise processInitializeThread starts the load
     * later.
     */
    public void initialize(final Message message, final Thread thread, LocationChat chat) {
        Timber.v("Messages init %d", System.currentTimeMillis());
        initializeSubscription();
        if (chat != null) {
            Thread chatThread = chat.getThread();
            if (chatThread != null && chatThread.getUsersInThread() != null && chatThread.getUsersInThread().size() > 0) {
                processInitializeThread(chat.getThread());
            } else {
                // Keeps initializeFragmentLayout from loading messages until getLocationChatInfo's
                // onNext sets this back to true.
                attachedToThread = false;
                getLocationChatInfo(chat.getUuid());
            }
        } else {
            if (thread.getUsersInThread() == null || thread.getName() == null) {
                getThreadInfo(thread);
            } else {
                processInitializeThread(thread);
            }
        }
        view.addThreadFragment(authenticated);
        initializeFragmentLayout();
    }

    /**
     * Requires setView to have been called, since subscribeOnThreadChange is invoked on view
     * directly.
     */
    private void initializeSubscription() {
        if (view != null) {
            securityManager.addThreadEventListener(this, view.getThread());
        }
        view.subscribeOnThreadChange();
    }

    /**
     * Runs only while resumed, so messages that arrive in the background are not marked read. The
     * view is updated before the server call returns. On a network failure the request and this
     * listener are queued, and the same listener queues again if the replay also fails offline.
     */
    public void notifyRead(String messageUuid, final Thread thread) {
        if (resume) {
            final NotifyReadMessage.Params params = new NotifyReadMessage.Params(thread.getUuid(), messageUuid);
            OnExecuteWithAuth<Boolean> listener = new OnExecuteWithAuth<Boolean>() {

                @Override
                public void onNext(Boolean entity) {
                }

                @Override
                public void onError(Throwable exception) {
                    if (exception instanceof ThreadNotFoundException) {
                        handleThreadNotFound();
                    } else if (exception instanceof NetworkConnectionException) {
                        checkNetworkState();
                        addPendingRequest(setReadMessage, params, this);
                    } else {
                        if (view != null) {
                            view.showError(exception);
                        }
                        Timber.e(exception, "Problem setting read");
                    }
                }

                @Override
                public void onComplete() {
                }
            };
            if (view != null) {
                view.notifyThreadReadStatus(messageUuid, thread.getUuid());
            }
            securityManager.executeWithAuth(getClass(), setReadMessage, listener, params);
        }
    }

    /**
     * Applies a receipt only if its message is in the view. The user's previous read UUID, or an
     * empty string when there is none, lets the view move that user's read indicator from the old
     * message to the new one. Receipts from the authenticated user update the thread's map but are
     * not shown. Example: the map has u1→m3 and m5 arrives for u1, so changeUserReadStatus(u1,
     * "m3", "m5") is called.
     */
    private void processReadStatus(ReadStatus readStatus) {
        if (view != null && view.hasMessage(readStatus.getMessageUuid())) {
            String previousMessageUuid = view.getThread().getReadMessages().get(readStatus.getUserUuid());
            if (previousMessageUuid == null) {
                previousMessageUuid = "";
            }
            view.getThread().putToReadMessages(readStatus.getUserUuid(), readStatus.getMessageUuid());
            if (!readStatus.getUserUuid().equals(authenticated.getUuid())) {
                User user = view.getThread().findUserByUuid(readStatus.getUserUuid());
                view.changeUserReadStatus(user, previousMessageUuid, readStatus.getMessageUuid());
            }
        }
    }

    /**
     * Handles a socket message. The thread check only runs when a view is attached. A message
     * already in scheduledMessages is a scheduled one being delivered; it is also in
     * shownMessages, so only the move-to-start branch applies. Example: a scheduled send adds M to
     * both sets in sendMessage's onNext; when the socket later delivers M, it is removed from
     * scheduledMessages and re-added at the start, and the second block is skipped.
     */
    private void processMessage(Message message) {
        if (view != null) {
            Thread thread = view.getThread();
            // check that it is correct thread
            if (!message.getThreadUuid().equals(thread.getUuid())) {
                return;
            }
        }

        // message was already shown as scheduled, move it to the start
        if (isAlreadyInScheduledMessages(message)) {
            removeFromScheduledMessages(message);
            removeAndAddToStart(message);
        }

        if (!isAlreadyInShownMessages(message)) {
            if (message.getScheduledAt() != null) {
                addToScheduledMessages(message);
            }
            addToSet(message);
            if (view != null) {
                Thread thread = view.getThread();
                IMessage iMessage = MessageItemMapper.transform(message, thread);
                // Join and leave events go through eventLeaveOrJoinThread; when it returns true
                // (the authenticated user left), the screen closes and the event is not added.
                if (!eventLeaveOrJoinThread(iMessage)) {
                    view.addMessage(iMessage, false);
                    // Plays a sound only while resumed and only for other authors, using the user
                    // from the authenticated component rather than the cached field.
                    if (resume && !message.getAuthorUuid().equals(securityManager.getAuthenticatedComponent().authenticated().getAuthenticatedUser().getUuid())) {
                        view.playMessageSound();
                    }
                    checkForMissingUsers(thread);
                }
            }
        }
    }

    /**
     * Returns true only when the authenticated user left. Another member leaving is moved to the
     * thread's missing members and removed from its user list; the title is recalculated only for
     * THREAD_CHAT. USER_JOINED fetches the thread details again, and false is returned so the
     * event is still shown.
     */
    private boolean eventLeaveOrJoinThread(IMessage message) {
        if (message instanceof EventItem) {
            if (((EventItem) message).getEventType().equals(EventType.USER_LEFT)) {
                if (message.getUserUuid().equals(authenticated.getUuid())) {
                    // authenticated user left the thread, leave the screen
                    leaveThread();
                    return true;
                } else {
                    if (view != null) {
                        Thread thread = view.getThread();
                        User user = thread.findUserByUuid(message.getUserUuid());
                        thread.addMissingMember(user, false);
                        thread.getUsersInThread().remove(user);
                        if (thread.getType().equals(ThreadType.THREAD_CHAT)) {
                            view.setThreadTitle(thread.getRecalculatedName(authenticated));
                        }
                        view.setThreadUsers(thread.getUsersInThread());
                        view.notifyThreadUsersRemoved(thread);
                    }
                }
            }
            if (((EventItem) message).getEventType().equals(EventType.USER_JOINED)) {
                if (view != null) {
                    getThreadInfo(view.getThread());
                }
            }
        }
        return false;
    }

    private void leaveThread() {
        if (view != null) {
            view.notifyThreadDeleted();
            view.back();
        }
    }

    /**
     * Removes UUIDs already requested from the thread's missing-users map. Any that remain are
     * recorded and fetched with a single GetMissingMembers request for the whole thread. Example:
     * missing {a, b} with loadedMembers [a] leaves {b}, loadedMembers becomes [a, b], and one
     * request is sent.
     */
    private void checkForMissingUsers(Thread thread) {
        // load thread members that are not loaded yet
        Map<String, Boolean> missingUsers = thread.getMissingUsers();
        if (missingUsers != null) {
            for (String uuid : loadedMembers) {
                missingUsers.remove(uuid);
            }
            if (!missingUsers.isEmpty()) {
                for (Map.Entry<String, Boolean> stringBooleanEntry : missingUsers.entrySet()) {
                    loadedMembers.add(stringBooleanEntry.getKey());
                }
                securityManager.executeWithAuth(getClass(), getMissingMembers, new GetMissingUsersObserver(), new GetMissingMembers.Params(thread));
            }
        }
    }

    /**
     * Rebuilds the item from the delivered message, deletes the existing item and adds it again
     * through the same path used for new socket messages.
     */
    private void removeAndAddToStart(Message message) {
        if (view != null) {
            Thread thread = view.getThread();
            IMessage iMessage = MessageItemMapper.transform(message, thread);
            checkForMissingUsers(thread);
            view.deleteMessage(iMessage);
            view.addMessage(iMessage, false);
        }
    }

    private void setThreadInfo(@NonNull Thread thread) {
        Utils.requireNonNull(thread);
        setThreadTitle(thread);
        if (view != null) {
            view.setOutgoingLanguage(thread.getOutgoingLanguageCode());
        }
        setThreadUsers(thread.getUsersInThread());
    }

    /**
     * Three title cases: a plain thread uses its name, a HELP_FINDER chat formats a string with
     * the creator's first name, and other chats use the chat title.
     */
    private void setThreadTitle(Thread thread) {
        if (view != null) {
            LocationChat locationChat = view.getChat();
            if (locationChat == null) {
                view.setThreadTitle(thread.getName());
            } else if (locationChat.getType().equals(HELP_FINDER)) {
                User creator = thread.getCreator();
                // If the creator is not loaded yet, its UUID is marked missing and fetched, and
                // the title is formatted with an empty name for now.
                if (creator == null) {
                    thread.addMissingUser(thread.getCreatorUuid(), false);
                    checkForMissingUsers(thread);
                }
                String creatorName = creator != null ? creator.getFirstName() : "";
                view.setThreadTitle(context.getResources().getString(R.string.helpfinder_title, creatorName));
            } else {
                view.setThreadTitle(locationChat.getTitle());
            }
        }
    }

    /**
     * Hides the authenticated user from the member list passed to the view.
     */
    private void setThreadUsers(List<User> users) {
        if (view != null) {
            List<User> showUsers = new ArrayList<>();
            for (User u : users) {
                if (!u.getUuid().equals(authenticated.getUuid())) {
                    showUsers.add(u);
                }
            }
            view.setThreadUsers(showUsers);
        }
    }

    /**
     * The map goes from user UUID to last read message UUID. The whole map goes to the view, then
     * each entry is replayed through processReadStatus so indicators appear only on messages
     * already loaded.
     */
    private void setReadMessages(HashMap<String, String> readMessages) {
        if (view != null) {
            view.setReadMessages(readMessages);
        }

        // apply the read status of every member
        for (Map.Entry<String, String> entry : readMessages.entrySet()) {
            processReadStatus(new ReadStatus(entry.getKey(), entry.getValue()));
        }
    }

    /**
     * areMessagesInit is set before the request starts, so repeated calls during the request do
     * not send it again; resetMessages clears it to allow a reload.
     */
    private void initializeFragmentLayout() {
        if (!areMessagesInit && isThreadInit && attachedToThread) {
            areMessagesInit = true;
            getMessageList(null);
        }
    }

    /**
     * Always requests FIRST_PAGE; the optional runnable runs in the observer's onNext after the
     * page has been added.
     */
    private void getMessageList(Runnable runnable) {
        if (view != null) {
            GetMessageList.Params params = new GetMessageList.Params(FIRST_PAGE, view.getThread());
            Timber.v("Messages start %d", System.currentTimeMillis());
            securityManager.executeWithAuth(getClass(), getMessageList, new GetMessageListObserver(runnable, params), params);
        }
    }

    /**
     * Clears the view and both UUID sets, shows a translating progress dialog and reloads the
     * first page. The dialog is dismissed from the observer's onNext once messages are added.
     */
    private void resetMessages() {
        if (view != null) {
            view.clearFragment();
        }
        shownMessages.clear();
        scheduledMessages.clear();
        areMessagesInit = false;
        if (view != null) {
            final MaterialDialog progressDialog = view.showProgress(R.string.translating, R.string.translating_content);
            getMessageList(progressDialog::dismiss);
        }
    }

    /**
     * Called after a NetworkConnectionException. If the receiver disagrees with the stored flag,
     * the state-change path runs with the flipped value. Example: online is true but the device is
     * now disconnected, so onNetworkStateChanged(false) queues a message list reload.
     */
    private void checkNetworkState() {
        if (online != connectionBroadcastReceiver.isConnected(context)) {
            onNetworkStateChanged(!online);
        }
    }

    public void onBackClicked() {
        if (view != null) {
            view.back();
        }
    }

    /**
     * Builds send params by item type, shows the item in the view at once under tempId, and on
     * success swaps the temp ID for the server UUID. Attachments also get an ongoing indeterminate
     * notification whose ID is tempId parsed as an int, so tempId must be numeric.
     */
    @DebugLog
    public void sendMessage(final String tempId, final Thread thread, final BaseMessageItem message) {
        SendMessage.Params params = null;
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, Constants.DEFAULT_NOTIFICATION_CHANNEL_ID);
        if (message instanceof FileAttachmentMessageItem) {
            FileAttachmentMessageItem fileAttachmentMessageItem = (FileAttachmentMessageItem) message;
            params = new SendMessage.Params(thread, fileAttachmentMessageItem.getAttachmentUri().toString(),
                    fileAttachmentMessageItem.getAttachmentType().text, fileAttachmentMessageItem.getScheduledAt());

            notificationBuilder.setContentTitle(context.getString(R.string.attachment_upload))
                    .setContentText(context.getString(R.string.upload_in_progress))
                    .setSmallIcon(R.drawable.ic_notification_icon);
            // Issues a notification to indicate the activity is happening in the background.
            notificationBuilder.setProgress(0, 0, true);
            notificationBuilder.setOngoing(true);
            notificationManager.notify(Integer.parseInt(tempId), notificationBuilder.build());
            attachmentMessageId = tempId;

        } else if (message instanceof MessageItem) {
            MessageItem messageItem = (MessageItem) message;
            params = new SendMessage.Params(thread, messageItem.getMessage(), messageItem.getScheduledAt());
        } else if (message instanceof LocationItem) {
            LocationItem locationItem = (LocationItem) message;
            params = new SendMessage.Params(thread, locationItem.getLocation().latitude, locationItem.getLocation().longitude,
                    locationItem.getAttachmentType().text, locationItem.getScheduledAt());
        }

        // Clears this user's typing state for other members before sending.
        onTyping(false, thread);
        securityManager.executeWithAuth(getClass(), sendMessage, new OnExecuteWithAuth<Message>() {

            @Override
            public void onNext(Message entity) {
                setMessageSent(tempId);
                // Recording the UUID now makes processMessage skip the socket copy of the same
                // message as already shown.
                addToSet(entity);
                if (entity.getScheduledAt() != null) {
                    addToScheduledMessages(entity);
                }
                updateMessageId(tempId, entity, thread);
                // The sender's own message counts as read; notifyRead does this only while
                // resumed.
                notifyRead(entity.getUuid(), thread);
            }

            @Override
            public void onError(Throwable exception) {
                setMessageNotSent(tempId);
                // Network failures are not queued; the message stays marked as not sent.
                if (message instanceof FileAttachmentMessageItem) {
                    notificationManager.cancel(Integer.parseInt(tempId));
                    attachmentMessageId = null;
                }
                if (exception instanceof ThreadNotFoundException) {
                    handleThreadNotFound();
                } else if (exception instanceof NetworkConnectionException) {
                    checkNetworkState();
                } else {
                    if (view != null) {
                        view.showError(exception);
                    }
                }
            }

            @Override
            public void onComplete() {
                // The upload notification is also removed on success, and the stored ID is cleared
                // so destroy does not cancel it again.
                if (message instanceof FileAttachmentMessageItem) {
                    notificationManager.cancel(Integer.parseInt(tempId));
                    attachmentMessageId = null;
                }
            }
        }, params);

        // Added after the request starts; setMessageSent, setMessageNotSent and updateMessageId
        // later find the item by tempId.
        if (view != null) {
            view.addMessage(message, true);
        }
    }

    private void updateMessageId(String oldId, Message entity, Thread thread) {
        if (view != null) {
            view.updateMessageId(oldId, entity.getUuid());
        }
    }

    private void setMessageNotSent(String tempId) {
        if (view != null) {
            view.setMessageNotSent(tempId);
        }
    }

    private void setMessageSent(String tempId) {
        if (view != null) {
            view.setMessageSent(tempId);
        }
    }

    /**
     * Appends paged messages to the end of the list. A scheduled message is recorded in
     * scheduledMessages even when it was already shown, so a later socket delivery still moves it.
     */
    private void addMessages(MessageList messages) {
        Timber.v("Adding messages %d", messages.getMessages().size());
        for (Message message : messages) {
            if (!isAlreadyInShownMessages(message)) {
                addToSet(message);
                if (view != null) {
                    Thread thread = view.getThread();
                    view.addMessageToEnd(MessageItemMapper.transform(message, thread));
                    checkForMissingUsers(thread);
                }
            }
            if (message.getScheduledAt() != null) {
                addToScheduledMessages(message);
            }
        }
        Timber.d("Messages added messages %d", System.currentTimeMillis());
    }

    /**
     * Requests the next page. onNext merges a result only while currentPage has not passed
     * totalPages, then adopts the page number the server reports. onError rolls back the increment
     * so a retry asks for the same page. Example: currentPage 1 requests page 2; with totalPages 5
     * the page is added and currentPage becomes the response's page.
     */
    public void onLoadMore() {
        if (view != null) {
            currentPage++;
            Timber.d("On load more: %d", currentPage);
            securityManager.executeWithAuth(getClass(), getMessageList, new OnExecuteWithAuth<MessageList>() {

                @Override
                public void onNext(MessageList entity) {
                    if (currentPage <= entity.getTotalPages()) {
                        currentPage = entity.getCurrentPage();
                        addMessages(entity);
                    }
                }

                @Override
                public void onError(Throwable exception) {
                    currentPage--;
                    if (exception instanceof ThreadNotFoundException) {
                        handleThreadNotFound();
                    } else if (exception instanceof NetworkConnectionException) {
                        checkNetworkState();
                        // Offline load-more failures are remembered by flag rather than in the
                        // pending map, and executePendingRequests calls onLoadMore again on
                        // reconnect.
                        if (!online) {
                            mLoadMoreRequest = true;
                        }
                    } else {
                        if (view != null) {
                            view.showError(exception);
                        }
                    }
                }

                @Override
                public void onComplete() {
                }
            }, new GetMessageList.Params(currentPage, view.getThread()));
        }
    }

    /**
     * Set helpers treat null sets, which happens after destroy, as empty and make no change.
     */
    private void addToScheduledMessages(Message message) {
        Timber.v("Add to scheduled messages set: %s", message.getUuid());
        if (scheduledMessages != null) {
            scheduledMessages.add(message.getUuid());
        }
    }

    private void removeFromScheduledMessages(Message message) {
        if (scheduledMessages != null) {
            Timber.v("Add to scheduled messages set: %s", message.getUuid());
            scheduledMessages.remove(message.getUuid());
        }
    }

    private boolean isAlreadyInScheduledMessages(Message message) {
        boolean contains = false;
        if (scheduledMessages != null) {
            Timber.v("Check if in scheduled messages set: %s\nContains: %s", message.getUuid(), scheduledMessages.contains(message.getUuid()));
            contains = scheduledMessages.contains(message.getUuid());
        }
        return contains;
    }

    private void addToSet(Message message) {
        Timber.v("Add to hash set: %s", message.getUuid());
        if (shownMessages != null) {
            shownMessages.add(message.getUuid());
        }
    }

    private void removeFromSet(Message message) {
        if (shownMessages != null) {
            Timber.v("Check if in hash set: %s\nContains: %s", message.getUuid(), shownMessages.contains(message.getUuid()));
            Timber.v("Remove from hash set: %s", message.getUuid());
            shownMessages.remove(message.getUuid());
        }

    }

    private boolean isAlreadyInShownMessages(Message message) {
        boolean contains = false;
        if (shownMessages != null) {
            Timber.v("Check if in hash set: %s\nContains: %s", message.getUuid(), shownMessages.contains(message.getUuid()));
            contains = shownMessages.contains(message.getUuid());
        }
        return contains;
    }

    /**
     * Copies the additional users of the thread passed in onto the fetched entity before
     * processing, so they carry over to the new Thread object.
     */
    public void getThreadInfo(@NonNull Thread thread) {
        final GetThreadDetail.Params params = new GetThreadDetail.Params(thread.getUuid());
        securityManager.executeWithAuth(getClass(), getThreadDetail, new OnExecuteWithAuth<Thread>() {

            @Override
            public void onNext(final Thread entity) {
                entity.setAdditionalUsersList(thread.getAdditionalUsers());
                processInitializeThread(entity);
            }

            @Override
            public void onError(Throwable exception) {
                if (exception instanceof ThreadNotFoundException) {
                    handleThreadNotFound();
                } else if (exception instanceof NetworkConnectionException) {
                    checkNetworkState();
                    addPendingRequest(getThreadDetail, params, this);
                }
            }

            @Override
            public void onComplete() {
            }
        }, params);
    }

    /**
     * attachedToThread is set before processInitializeThread so initializeFragmentLayout can start
     * the first message load.
     */
    private void getLocationChatInfo(String chatUuid) {
        final GetLocationChatAndAttachUser.Params params = new GetLocationChatAndAttachUser.Params(chatUuid);
        securityManager.executeWithAuth(getClass(), getLocationChatAndAttachUser, new OnExecuteWithAuth<Thread>() {
            @Override
            public void onNext(Thread entity) {
                attachedToThread = true;
                processInitializeThread(entity);
            }

            @Override
            public void onError(Throwable exception) {
                if (exception instanceof ThreadNotFoundException) {
                    handleThreadNotFound();
                } else if (exception instanceof NetworkConnectionException) {
                    checkNetworkState();
                    addPendingRequest(getLocationChatAndAttachUser, params, this);
                } else {
                    if (view != null) {
                        view.showError(exception);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        }, params);
    }

    /**
     * Handles thread details from every source: stores the thread in the view and updates title,
     * outgoing language and members. Read markers are applied here only if messages are already
     * loaded, because processReadStatus skips messages not in the view; otherwise the first page
     * load is started and GetMessageListObserver applies them after adding messages.
     */
    private void processInitializeThread(Thread entity) {
        isThreadInit = true;
        if (view != null) {
            view.setThread(entity);
        }
        setThreadInfo(entity);
        if (areMessagesInit && isThreadInit) {
            setReadMessages(entity.getReadMessages());
        }
        if (!areMessagesInit) {
            initializeFragmentLayout();
        }
    }

    @DebugLog
    public void onTextMessageClicked(final MessageItem message) {
    }

    public void onVideoMessageClicked(VideoItem videoItem) {
        if (view != null) {
            view.showVideoFullSize(videoItem);
        }
    }

    public void onPhotoMessageClicked(PhotoItem photoItem) {
        if (view != null) {
            view.showPhotoFullSize(photoItem);
        }
    }

    @DebugLog
    public void onContactMessageClicked(ContactItem contactItem) {
        if (view != null) {
            view.startIntentWithVcf(contactItem.getAttachmentUri());
        }
    }

    public SecurityManager getSecurityManager() {
        return securityManager;
    }

    /**
     * Sends this user's typing state to the other members through SecurityManager.
     */
    public void onTyping(boolean isTyping, Thread thread) {
        securityManager.notifyTyping(thread.getUuid(), isTyping);
    }

    public void onTitleClicked() {
        if (view != null) {
            view.navigateToThreadDetail();
        }
    }


    /**
     * A disabled translator is sent as an empty language code. Example: (false, "de") sends "" and
     * (true, "de") sends "de". A network failure queues the request before checkNetworkState runs.
     */
    public void updateOutgoingLanguage(boolean isTranslatorEnabled, String outgoingLanguageCode, final Thread thread) {
        final UpdateThreadDetail.Params params = new UpdateThreadDetail.Params(thread.getUuid());
        params.setOutgoingLanguageCode(!isTranslatorEnabled ? "" : outgoingLanguageCode);
        securityManager.executeWithAuth(getClass(), updateThreadDetail, new OnExecuteWithAuth<Thread>() {
            @Override
            public void onNext(Thread entity) {
                if (view != null) {
                    view.notifyThreadTranslationUpdated(entity);
                }
            }

            @Override
            public void onError(Throwable exception) {
                if (exception instanceof ThreadNotFoundException) {
                    handleThreadNotFound();
                } else if (exception instanceof NetworkConnectionException) {
                    addPendingRequest(updateThreadDetail, params, this);
                    checkNetworkState();
                } else {
                    if (view != null) {
                        view.showError(exception);
                    }
                }
            }

            @Override
            public void onComplete() {
            }
        }, params);
    }

    /**
     * Acts on the change type string; null or unknown values are ignored. A translation change
     * reloads messages at once when resumed, otherwise it sets updated so resume reloads them.
     */
    public void threadUpdated(Thread thread, String param) {
        if (param != null) {
            if (param.equals("translation")) {
                updated = true;
                if (resume) {
                    resetMessages();
                }
            } else if (param.equals("name_changed")) {
                if (view != null) {
                    view.setThreadTitle(thread.getName());
                }
            } else if (param.equals("users_added")) {
                setThreadUsers(thread.getUsersInThread());
                if (view != null) {
                    view.setThreadTitle(thread.getRecalculatedName(authenticated));
                }
            } else if (param.equals("users_removed")) {
                // Leaves the screen when the authenticated user is no longer a member; otherwise
                // the view is used without a null check.
                if (!isUserInThread(thread, authenticated)) {
                    leaveThread();
                } else {
                    view.setThreadTitle(thread.getRecalculatedName(authenticated));
                    view.setThreadUsers(thread.getUsersInThread());
                }
            }
        }
    }

    /**
     * Membership is decided by User.equals on each member.
     */
    private boolean isUserInThread(Thread thread, User authenticated) {
        boolean stay = false;
        for (User user : thread.getUsersInThread()) {
            if (user.equals(authenticated)) {
                return true;
            }
        }
        return stay;
    }

    /**
     * Threads with more than two members open the thread detail; otherwise the clicked user's
     * detail opens. Example: two members means user detail, three means thread detail.
     */
    public void onUserClicked(User user, Thread thread) {
        if (view != null && thread.getUsersInThread() != null && thread.getUsersInThread().size() > 2) {
            view.navigateToThreadDetail();
        } else if (view != null) {
            view.navigateToUserDetail(user);
        }
    }

    /**
     * Cancels the system notification tagged with the thread UUID (ID 0), then runs
     * DeleteNotification directly, not through SecurityManager, with an observer that does nothing
     * with the result.
     */
    public void deleteNotification(String threadUuid) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(threadUuid, 0);
        }

        deleteNotification.execute(new DisposableObserver<Void>() {
                                       @Override
                                       public void onNext(Void aVoid) {

                                       }

                                       @Override
                                       public void onError(Throwable e) {

                                       }

                                       @Override
                                       public void onComplete() {

                                       }
                                   },
                new DeleteNotification.Params(threadUuid)
        );
    }

    /**
     * Scheduled messages open the timed-message dialog; others have their text copied.
     */
    @DebugLog
    public void onTextMessageLongClicked(final MessageItem message) {
        if (message.isScheduled()) {
            view.showTimedMessageDialog(message);
        } else {
            copyToClipboard(message);
        }
    }

    /**
     * The message is removed from the view only in onComplete, after the server accepts the
     * deletion.
     */
    @DebugLog
    public void cancelScheduledMessage(MessageItem message, Thread thread) {
        securityManager.executeWithAuth(getClass(), deleteScheduledMessage, new OnExecuteWithAuth<Void>() {
            @Override
            public void onNext(Void entity) {
            }

            @Override
            public void onError(Throwable exception) {
                if (exception instanceof ThreadNotFoundException) {
                    handleThreadNotFound();
                }
            }

            @Override
            public void onComplete() {
                view.deleteMessage(message);
            }
        }, new DeleteScheduledMessage.Params(thread.getUuid(), message.getId()));
    }

    @DebugLog
    public void copyToClipboard(final MessageItem message) {

        Utils.copyToClipboard(context, message.getMessage());
    }

    public void connectionDisplayed(Context context) {
        if (view != null && !connectionBroadcastReceiver.isConnected(context)) {

        }
    }

    @Override
    public void onMessageRead(ReadStatus entity) {
        Timber.d("Read message %s by authenticated %s ", entity.getMessageUuid(), entity.getUserUuid());
        processReadStatus(entity);
    }

    /**
     * A new message means its author has stopped typing. processMessage runs before the read
     * status so the message is already in the view when processReadStatus checks hasMessage; the
     * author is then counted as having read their own message.
     */
    @Override
    public void onMessageAdded(Message message) {
        typingUserUuids.remove(message.getAuthorUuid());
        if (typingUserUuids.isEmpty()) {
            Timber.d("Processed message and typing set false");
            if (view != null) {
                view.setTyping(false);
            }
        }
        processMessage(message);
        processReadStatus(new ReadStatus(message.getAuthorUuid(), message.getUuid()));
    }

    /**
     * Ignores events for other threads when a view is attached. Any earlier timeout is cancelled
     * and a new one is posted after every event, including this user's own, so the indicator goes
     * off if no further event arrives within delay_typing_ms even when a stop event is lost.
     */
    @Override
    public void onUserTyping(Typing typing) {
        if (view != null) {
            Thread thread = view.getThread();
            if (!thread.getUuid().equals(typing.getThreadUuid())) {
                return;
            }
        }

        if (mOnTypingHandler != null) {
            mOnTypingHandler.removeCallbacksAndMessages(null);
        }
        if (!typing.getAuthorUuid().equals(authenticated.getUuid())) {
            if (typing.isTyping()) {
                typingUserUuids.add(typing.getAuthorUuid());
                if (view != null) {
                    view.setTyping(true);
                }
            } else {
                typingUserUuids.remove(typing.getAuthorUuid());
                Timber.d("Processed message and typing users are empty: %s", typingUserUuids.isEmpty());
                if (typingUserUuids.isEmpty()) {
                    Timber.d("Processed message and typing set false");
                    if (view != null) {
                        view.setTyping(false);
                    }
                }
            }
        }

        if (mOnTypingHandler != null) {
            mOnTypingHandler.postDelayed(() -> {
                if (view != null) {
                    view.setTyping(false);
                }
            }, context.getResources().getInteger(R.integer.delay_typing_ms));
        }
    }

    /**
     * Stores the request and its listener by use case, replacing any earlier entry for that use
     * case.
     */
    private void addPendingRequest(UseCase useCase, SecurityParams securityParams, OnExecuteWithAuth listener) {
        if (mPendingRequests == null) {
            mPendingRequests = new HashMap<>();
        }
        mPendingRequests.put(useCase, new Pair<>(securityParams, listener));
    }

    /**
     * Runs only when connected. Each stored request is replayed with its own listener and the map
     * is then cleared, so a replay that fails offline queues itself again through its onError.
     */
    private void executePendingRequests() {
        if (connectionBroadcastReceiver.isConnected(context)) {
            if (view != null) {
                if (mPendingRequests != null) {
                    for (Map.Entry<UseCase, Pair<SecurityParams, OnExecuteWithAuth>> entry : mPendingRequests.entrySet()) {
                        Pair<SecurityParams, OnExecuteWithAuth> pair = entry.getValue();
                        securityManager.executeWithAuth(ThreadPresenter.class, entry.getKey(), pair.getValue(), pair.getKey());
                    }
                    mPendingRequests.clear();
                }

                if (mLoadMoreRequest) {
                    mLoadMoreRequest = false;
                    onLoadMore();
                }

            } else {
                mPendingRequests.clear();
            }
        }
    }

    /**
     * Going offline queues a message list request for page FIRST_PAGE + 1 with a fresh observer
     * under the getMessageList key, replacing any earlier queued list request; coming back online
     * replays everything stored.
     */
    @Override
    public void onNetworkStateChanged(boolean online) {
        this.online = online;
        if (view != null) {
            if (online) {
                executePendingRequests();
            } else {
                GetMessageList.Params params = new GetMessageList.Params(FIRST_PAGE + 1, view.getThread());
                addPendingRequest(getMessageList, params, new GetMessageListObserver(null, params));
            }
        }
    }

    private void handleThreadNotFound() {
        if (view != null) {
            view.showThreadNotExistsError();
        }
    }

    /**
     * Shared by the first load, translation resets and offline-queued reloads. It keeps its params
     * so it can queue itself again on a network failure, and runs the optional runnable after the
     * page has been merged.
     */
    private class GetMessageListObserver implements OnExecuteWithAuth<MessageList> {

        private Runnable runnable;
        private GetMessageList.Params params;

        public GetMessageListObserver(Runnable runnable, GetMessageList.Params params) {
            this.runnable = runnable;
            this.params = params;
        }

        @Override
        public void onNext(MessageList messages) {
            Timber.i("Messages current time %d - current page %d", System.currentTimeMillis(), messages.getCurrentPage());
            // Because currentPage is still FIRST_PAGE, this result replaces what is shown instead
            // of adding to it. Example: an initial load returns page 0, the view and sets are
            // cleared, and currentPage is set from the response.
            if (currentPage == FIRST_PAGE) {
                if (view != null) {
                    view.clearFragment();
                }
                // it is first load
                shownMessages.clear();
                scheduledMessages.clear();
            }
            currentPage = messages.getCurrentPage();
            addMessages(messages);

            // Read markers are applied after messages are in the view so that processReadStatus
            // can find them.
            if (isThreadInit && view != null) {
                setReadMessages(view.getThread().getReadMessages());
            }
            if (runnable != null) {
                runnable.run();
            }
        }

        @Override
        public void onError(Throwable exception) {
            if (exception instanceof ThreadNotFoundException) {
                handleThreadNotFound();
            } else if (exception instanceof NetworkConnectionException) {
                checkNetworkState();
                addPendingRequest(getMessageList, params, this);
            } else {
                if (view != null) {
                    view.showError(exception);
                }
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Passes the fetched users and their flags to the view together with the authenticated user;
     * errors are ignored, and the UUIDs stay in loadedMembers, so they are not requested again.
     */
    private class GetMissingUsersObserver implements OnExecuteWithAuth<Pair<String, Map<User, Boolean>>> {
        @Override
        public void onNext(Pair<String, Map<User, Boolean>> uuidMapPair) {
            if (view != null) {
                view.updateThreadUsers(uuidMapPair.getValue(), authenticated);
            }
        }

        @Override
        public void onError(Throwable exception) {
        }

        @Override
        public void onComplete() {

        }
    }
}
