/*
 * Presents a paged list of chat threads and a list of nearby location chats, and keeps a local
 * model (listOfThreads, locationChats) in step with the view as results, socket events and
 * thread-change notices arrive. Pages come from GetThreadListObserver, which merges each response
 * into the model by page number. Incoming messages go through processMessage, which updates,
 * reorders or fetches a thread and then asks for missing members. Location chats load once
 * location permission is granted and are then polled each minute while the screen is resumed.
 * Requests that fail with a network error are held per use case and replayed when connectivity
 * returns.
 */
package com.dalnoren.presentation.threads.presenter;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.exception.ThreadNotFoundException;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.domain.entity.EventType;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.LocationChats;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.ThreadList;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.XpAdded;
import com.dalnoren.domain.entity.messages.EventMessage;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.domain.interactor.DefaultObserver;
import com.dalnoren.domain.interactor.DeleteThread;
import com.dalnoren.domain.interactor.GetLocationChatAndAttachUser;
import com.dalnoren.domain.interactor.GetLocationChats;
import com.dalnoren.domain.interactor.GetMissingMembers;
import com.dalnoren.domain.interactor.GetThreadDetail;
import com.dalnoren.domain.interactor.GetThreadList;
import com.dalnoren.domain.interactor.MuteLocationChat;
import com.dalnoren.domain.interactor.MuteThread;
import com.dalnoren.domain.interactor.SocketInteractor;
import com.dalnoren.domain.interactor.UseCase;
import com.dalnoren.domain.shared.Pair;
import com.dalnoren.domain.shared.SecurityParams;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.mappers.ThreadItemMapper;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.LocationClient;
import com.dalnoren.presentation.threads.ui.ThreadListView;
import com.dalnoren.presentation.threads.ui.adapter.entity.ThreadItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Serves as the screen presenter, as a network-state listener registered in the constructor and
 * removed in destroy, and as a socket user-event listener registered in create and removed in
 * destroy.
 */
public class ThreadListPresenter extends BasePresenter<ThreadListView> implements Presenter, ConnectionBroadcastReceiver.OnNetworkStateChangeListener, SocketInteractor.UserEventListener {
    private final com.dalnoren.presentation.shared.security.SecurityManager securityManager;
    private final GetThreadList getThreadList;
    private final GetThreadDetail getThreadDetail;
    private final MuteThread muteThread;
    private final DeleteThread deleteThread;
    private final GetLocationChats getLocationChats;
    private final GetLocationChatAndAttachUser getLocationChatAndAttachUser;
    private final ThreadItemMapper threadItemMapper;
    private final LocationClient locationClient;
    private final GetMissingMembers getMissingMembers;
    private final MuteLocationChat muteLocationChat;
    private final ConnectionBroadcastReceiver connectionBroadcastReceiver;
    /**
     * Nearby location chats as last fetched, with new ones pushed to the front; null until the
     * first fetch or add, and read by isLocationChat so messages in these chats don't trigger a
     * thread-detail fetch.
     */
    private List<LocationChat> locationChats;
    /**
     * Model of the loaded threads plus their paging counters; null until the first page response
     * arrives, after which it is merged in place or replaced by GetThreadListObserver.
     */
    private ThreadList listOfThreads;
    private User authenticated;
    /**
     * Stops getThreads from starting a new load while one is running; set through setLoadingMore
     * and cleared on completion, on error or in destroyView.
     */
    private boolean loadingThreads;
    /**
     * Read by the one-minute location-chat poll so that ticks arriving while the screen is paused
     * are dropped.
     */
    private boolean screenResumed = false;
    /**
     * Makes create register the socket listener only on its first call; destroy clears it so a
     * later create registers again.
     */
    private boolean socketListenerAdded;
    /**
     * Subscription of the location-chat poll, captured in doOnSubscribe so it can be disposed
     * before a new poll starts and in destroy.
     */
    private Disposable locationChatsTimer;
    /**
     * Requests waiting for connectivity, created lazily; keyed by use case, so a second failure of
     * the same use case replaces the earlier params and listener instead of queuing both.
     */
    private Map<UseCase, Pair<SecurityParams, SecurityManager.OnExecuteWithAuth>> mPendingRequests;

    /**
     * Maps a thread UUID to the UUID of the last message the authenticated user has read in it;
     * processMessage compares against it to decide whether a thread shows new messages. Values may
     * be null when a thread has no read entry for the user.
     */
    private Map<String,String> myReadMessages = new HashMap<>();

    /**
     * Used for connectivity checks and cast to AndroidApplication in processEventMessage; set to
     * null in destroy.
     */
    private Context context;

    /**
     * The authenticated user is read once here and kept for the presenter's lifetime. The network
     * listener is registered before any view is attached, so network changes can reach the
     * presenter from this point on.
     */
    public ThreadListPresenter(Context context, SecurityManager securityManager, GetThreadList getThreadList, GetThreadDetail getThreadDetail, GetLocationChatAndAttachUser getLocationChatAndAttachUser, MuteThread muteThread, DeleteThread deleteThread, GetLocationChats getLocationChats, AuthenticatedUserProvider authenticated, ThreadItemMapper threadItemMapper, LocationClient locationClient, MuteLocationChat muteLocationChat, GetMissingMembers getMissingMembers, ConnectionBroadcastReceiver connectionBroadcastReceiver) {
        this.context = context;

        this.securityManager = securityManager;
        this.getThreadList = getThreadList;
        this.getThreadDetail = getThreadDetail;
        this.getLocationChatAndAttachUser = getLocationChatAndAttachUser;
        this.muteThread = muteThread;
        this.deleteThread = deleteThread;
        this.getLocationChats = getLocationChats;
        this.authenticated = authenticated.getAuthenticatedUser();
        this.threadItemMapper = threadItemMapper;
        this.locationClient = locationClient;
        this.getMissingMembers = getMissingMembers;
        this.muteLocationChat = muteLocationChat;
        this.connectionBroadcastReceiver = connectionBroadcastReceiver;

        this.loadingThreads = false;
        this.socketListenerAdded = false;

        this.connectionBroadcastReceiver.addListener(this);
    }

    public void createActivity() {

    }

    public void startActivity() {

    }

    /**
     * Attaches the view, asks it to subscribe to read-status, mute and location-chat updates, and
     * registers for socket user events only if not already registered.
     */
    public void create(ThreadListView threadListView) {
        super.attach(threadListView);
        applyView(view -> {
            view.subscribeOnReadStatus();
            view.subscribeOnThreadsMuted();
            view.subscribeOnLocationChat();

        });
        if(!socketListenerAdded) {
            securityManager.addUserEventListener(this);
        }
        socketListenerAdded = true;
    }

    /**
     * Asks the view to check the location permission; location chats are loaded only after
     * permissionLocationGranted is called.
     */
    public void createView() {
        applyView(ThreadListView::checkLocationPermission);
    }

    @Override
    public void resume() {
        // Rechecks connectivity on each resume: when connected, queued requests are replayed; when
        // offline, a page-1 reload is queued for the next reconnect.
        onNetworkStateChanged(connectionBroadcastReceiver.isConnected(context));
        screenResumed = true;
    }

    @Override
    public void pause() {
        screenResumed = false;
    }

    /**
     * Clears the loading flag so the next view can start a load, and writes the view's current
     * items back into the model. A later getThreads(1) then redisplays this model without a
     * request.
     */
    public void destroyView() {
        loadingThreads = false;

        applyView(view -> {
            // Get currently displayed list and update model.
            List<ThreadItem> threadItems = view.getThreadItems();
            if (listOfThreads != null) {
                listOfThreads.setThreads(threadItemMapper.transformThreadItems(threadItems));
            }
        });

        super.detach();
    }

    @Override
    public void destroy() {
        // Tears down in the reverse role of create and the constructor: view subscriptions, auth
        // subscriptions for this class, use cases, the poll timer and both listeners.
        applyView(ThreadListView::unsubscribeOnReadStatus);
        applyView(ThreadListView::unsubscribeOnNewLocationChat);
        applyView(ThreadListView::unsubscribeOnThreads);

        securityManager.unsubscribe(this.getClass());

        getThreadList.dispose();
        getThreadDetail.dispose();
        muteThread.dispose();
        deleteThread.dispose();
        getLocationChats.dispose();
        if (locationChatsTimer != null) {
            locationChatsTimer.dispose();
        }
        securityManager.removeUserEventListener(this);
        socketListenerAdded = false;
        getLocationChatAndAttachUser.dispose();
        connectionBroadcastReceiver.deleteListener(this);

        context = null;
    }

    /**
     * Removes the item before the request so the list updates at once. On failure, the model and
     * the view get the item back at its old position.
     */
    public void onThreadItemDelete(final ThreadItem mItem, final int position) {
        applyView(view -> view.deleteThreadItem(mItem));
        listOfThreads.getThreads().remove(mItem.getThread());

        // Removal from view and model has already happened; the request carries only the thread
        // UUID and a success just logs.
        securityManager.executeWithAuth(this.getClass(), deleteThread, new SecurityManager.OnExecuteWithAuth<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                Timber.d("On next delete thread: %s", result);
            }

            @Override
            public void onComplete() {
                Timber.d("Completed");
            }

            @Override
            public void onError(Throwable e) {
                // The old index is clamped to the current size, so if the list shrank meanwhile
                // (position 5 with 3 threads left) the thread goes back at index 3, the end.
                listOfThreads.getThreads().add(Math.min(position, listOfThreads.getThreads().size()), mItem.getThread());
                applyView(view -> {
                    view.showError(e);
                    view.addThreadItem(mItem, position, false);
                });
            }
        }, new DeleteThread.Params(mItem.getUuid()));
    }

    public void initializeLayout() {
        // Page 1 is served from the cached model when one exists, otherwise it is requested.
        Timber.d("Initializing layout");
        getThreads(1);
    }

    /**
     * Fetches once at once, because the poll's first tick only fires a minute after it starts.
     */
    public void permissionLocationGranted() {
        getLocationChats();
        subscribeOnLocationChats();
    }

    private void subscribeOnLocationChats() {
        // Disposing the previous timer keeps repeated permission grants from running several polls
        // at the same time.
        if (locationChatsTimer != null) {
            locationChatsTimer.dispose();
        }
        // Ticks every minute starting one minute after subscription; ticks while screenResumed is
        // false are filtered out, and onNext runs getLocationChats on a new thread. Errors and
        // completion are ignored, so an error ends polling silently.
        Observable
            .interval(1, TimeUnit.MINUTES)
            .filter(aLong -> screenResumed)
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(Schedulers.newThread())
            .doOnSubscribe(disposable -> locationChatsTimer = disposable)
            .subscribeWith(new DefaultObserver<Long>() {
                @Override public void onNext(Long aLong) {
                    getLocationChats();
                }
                @Override public void onError(Throwable exception) { }
                @Override public void onComplete() { }
            });
    }

    private void getLocationChats() {
        // When no last location is known, nothing is requested on this call; the next poll tick
        // tries again.
        Location location = locationClient.getLastLocation();
        if (location != null) {
            GetLocationChats.Params params = new GetLocationChats.Params(
                    location.getLatitude(), location.getLongitude(), 1);
            securityManager.executeWithAuth(
                    this.getClass(),
                    getLocationChats,
                    new SecurityManager.OnExecuteWithAuth<LocationChats>() {
                        @Override
                        public void onNext(LocationChats entity) {
                            processLocationChats(entity);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            if (throwable instanceof NetworkConnectionException) {
                                // On a network failure the same params and this listener are
                                // queued, so the replay delivers into processLocationChats as
                                // usual.
                                addPendingRequest(getLocationChats, params, this);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    },
                    params);
        }
    }

    private void processLocationChats(LocationChats entity) {
        // Replaces the whole list with the response and hands it to the view's filter.
        locationChats = entity.getLocationChats();
        applyView(view -> view.filterLocationChat(locationChats));
    }

    private void setLoadingMore(boolean loadingMore) {
        // Only a non-updating load blocks further loads and shows the loading-more indicator;
        // passing false clears both.
        loadingThreads = loadingMore;
        if (loadingMore) {
            applyView(ThreadListView::showLoadingMore);
        } else {
            applyView(ThreadListView::hideLoadingMore);
        }
    }

    private void processMessage(Message message) {
        // Messages arriving before the first page has loaded are dropped.
        if (listOfThreads != null) {
            Thread thread = listOfThreads.findThreadByUuid(message.getThreadUuid());
            if (thread == null) {
                // A thread not in the model is fetched in full by addThread, which inserts it at
                // the top.
                addThread(message);
            } else {
                thread.setMessage(message);
                User author = thread.findUserByUuid(message.getAuthorUuid());
                // An unknown author is recorded as a missing user, flagged true when the message
                // is a USER_JOINED event, and is fetched later by checkForMissingUsers; a known
                // author goes through join/leave handling.
                if (author == null) {
                    thread.addMissingUser(
                            message.getAuthorUuid(),
                            message instanceof EventMessage &&
                                    ((EventMessage) message).getEventType() == EventType.USER_JOINED);
                } else {
                    processEventMessage(message, thread, author);
                }

                // The thread moves to index 0 of the model before its item is built, matching the
                // view's handling of new messages.
                moveToFront(thread);

                ThreadItem finalThreadItem = threadItemMapper.transform(thread);
                String authorUuid = message.getAuthorUuid();

                //check if the message is the new message
                if (!authorUuid.equals(authenticated.getUuid()) && !message.getUuid().equals(myReadMessages.get(finalThreadItem.getUuid()))) {
                    finalThreadItem.setNewMessages(true);
                }
                else {
                    //set as read
                    finalThreadItem.setNewMessages(false);
                    //update authenticated entry
                    thread.getReadMessages().put(authorUuid, message.getUuid());
                }
                // The view update, the sound (only for messages from others) and a missing-member
                // check over the whole model all run in one view callback.
                applyView(view -> {
                    view.addMessageToThread(finalThreadItem, message.getThreadUuid());
                    if (!authorUuid.equals(authenticated.getUuid())) {
                        view.playMessageReceivedSound();
                    }
                    checkForMissingUsers(listOfThreads.getThreads());
                });
            }
        }
    }

    /**
     * Handles only membership events: USER_LEFT moves the author with moveToAddedUsers, renames
     * the thread and publishes it to the application's thread observable as "users_removed";
     * USER_JOINED moves the author into the members. Other message types change nothing here.
     */
    private void processEventMessage(Message message, Thread thread, User author) {

        if (message instanceof EventMessage) {
            if (((EventMessage) message).getEventType() == EventType.USER_LEFT) {
                thread.moveToAddedUsers(author);
                thread.refreshName(authenticated);
                ((AndroidApplication)this.context).getThreadObservable().setThread(thread,"users_removed");

                // When the authenticated user is the one who left, the item is removed from the
                // view instead of refreshed.
                if (message.getAuthorUuid().equals(authenticated.getUuid())) {
                    applyView(view -> view.deleteThreadItem(threadItemMapper.transform(thread)));
                } else {
                    refreshThread(thread);
                }
            } else if (((EventMessage) message).getEventType() == EventType.USER_JOINED) {
                thread.moveToMembers(author);
                refreshThread(thread);
            }
        }
    }

    /**
     * Finds the thread's index by UUID, recalculates its name, stores it at that index and
     * refreshes that one row; a thread not in the model is ignored.
     */
    private void refreshThread(Thread thread) {
        int position = 0;
        boolean find = false;

        for (int keyPos = 0; keyPos < listOfThreads.getThreads().size(); keyPos++) {
            if (listOfThreads.getThreads().get(keyPos).getUuid().equals(thread.getUuid()))
            {
                find = true;
                position = keyPos;
                break;
            }
        }

        if (find) {
            final int finalPosition = position;
            thread.setName(thread.getRecalculatedName(authenticated));
            listOfThreads.getThreads().set(finalPosition, thread);
            applyView(view -> view.refreshThreadOnPosition(finalPosition, threadItemMapper.transform(thread)));
        }
    }

    private void moveToFront(Thread thread) {
        // Example: with [A, B, C] and thread C at index 2, C is removed and reinserted at 0,
        // giving [C, A, B]. A thread already at 0 or not found leaves the list as is.
        List<Thread> threads = listOfThreads.getThreads();

        for (int i = 0; i < threads.size(); i++) {
            if (!threads.get(i).getUuid().equals(thread.getUuid())) {
                continue;
            }
            if (i > 0) {
                threads.remove(i);
                threads.add(0, thread);
            }
            break;
        }
    }

    private void addThread(Message message) {

        // Threads known to be location chats are never fetched or added to this list.
        if (!isLocationChat(message.getThreadUuid())) {

            GetThreadDetail.Params params = new GetThreadDetail.Params(message.getThreadUuid());

            securityManager.executeWithAuth(this.getClass(), getThreadDetail, new SecurityManager.OnExecuteWithAuth<Thread>() {
                @Override
                public void onNext(Thread entity) {
                    Timber.d("On next get thread detail: %s", entity);

                    if (!entity.getType().equals(Thread.ThreadType.LOCATION_CHAT)) {

                        // Checked again on arrival because several messages for the same new
                        // thread can each start a fetch; only the first result is inserted, so the
                        // thread appears once.
                        Thread thread = listOfThreads.findThreadByUuid(message.getThreadUuid());
                        if (thread == null) {
                            // Added at the top of the model and of the view.
                            listOfThreads.getThreads().add(0, entity);
                            applyView(view -> {
                                view.addThreadItem(threadItemMapper.transform(entity), 0, true);
                                view.playMessageReceivedSound();
                            });
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    if (throwable instanceof NetworkConnectionException) {
                        addPendingRequest(getThreadDetail, params, this);
                    }
                }

                @Override
                public void onComplete() {
                }
            }, params);
        }
    }

    private boolean isLocationChat(String threadUuid) {
        // Returns false when no location chats are loaded; entries without a thread are skipped.
        if (locationChats != null) {
            for (LocationChat locationChat : locationChats) {
                if (locationChat.getThread() != null) {
                    if (locationChat.getThread().getUuid().equals(threadUuid)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public void onThreadItemMute(ThreadItem item, boolean toUnmute) {
        // The view shows the new state at once; the error handler sets it back to toUnmute. The
        // request sends the mute flag as the inverse of toUnmute.
        applyView(view -> view.setMuteThreadItem(item.getUuid(), !toUnmute));

        securityManager.executeWithAuth(this.getClass(), muteThread, new SecurityManager.OnExecuteWithAuth<Boolean>() {
            @Override
            public void onNext(Boolean result) {
                Timber.d("On next mute thread: %s", result);
            }

            @Override
            public void onError(Throwable e) {
                applyView(view -> {
                    // Reset the button if the mute request fails.
                    view.setMuteThreadItem(item.getUuid(), toUnmute);
                    view.showError(e);
                });
            }

            @Override
            public void onComplete() {
                Timber.d("Completed");
            }
        }, new MuteThread.Params(!toUnmute, item.getUuid()));
    }

    public void onMoreItems() {
        // Only loads when more pages exist: at page 2 of 3 it requests page 3, at page 3 of 3
        // nothing happens. Progress shown here is hidden by the observer on completion or error.
        if (listOfThreads != null) {
            if (listOfThreads.getCurrentPage() < listOfThreads.getTotalPages()) {
                applyView(ThreadListView::showProgress);
                getThreads(listOfThreads.getCurrentPage() + 1);
            }
        }
    }

    private void getThreads(int page, boolean updating) {
        // A call made while a load is running is dropped rather than queued.
        if (!loadingThreads) {
            // Page 1 with a cached model and no update flag redisplays the cache and refreshes the
            // read markers without a network request; every other case goes to the use case.
            if (page <= 1 && listOfThreads != null && !updating) {
                //refresh the already fetched data
                final List<Thread> threads = listOfThreads.getThreads();
                applyView(view -> {
                            view.setThreadItems(threadItemMapper.transform(threads));
                            view.setThreadListVisible(true);
                        }
                );
                addToMyRead(threads);
            } else {
                setLoadingMore(!updating);

                GetThreadList.Params params = new GetThreadList.Params(page);

                // The observer keeps the params so a network failure can queue the same page for
                // replay.
                securityManager.executeWithAuth(this.getClass(), getThreadList, new GetThreadListObserver(params, updating), params);
            }
        }
    }

    private void getThreads(int page) {
        getThreads(page, false);
    }

    /**
     * Merges each page response into listOfThreads; updating marks a refresh, which replaces the
     * model instead of appending to it.
     */
    private class GetThreadListObserver implements SecurityManager.OnExecuteWithAuth<ThreadList> {

        private final GetThreadList.Params params;
        private boolean updating;

        public GetThreadListObserver(GetThreadList.Params params) {
            this.params = params;
            this.updating = false;
        }

        public GetThreadListObserver(GetThreadList.Params params, boolean updating) {
            this.params = params;
            this.updating = updating;
        }

        @Override
        public void onNext(ThreadList threadList) {
            Timber.d("On next threads\nCurrent page: %s\nUpdating: %b",
                    threadList.getCurrentPage(),
                    updating);

            // Merge rules, with the model at page 2: a first response becomes the model; a
            // response with page 0 is ignored and skips the steps below; page 1 or 2 overwrites
            // matching threads by UUID and refreshes the view; page 3 is appended and the counters
            // advance. If the model is at page 0 or the load is an update, the response replaces
            // the model.
            if (listOfThreads == null) {
                listOfThreads = threadList;
                applyView(view -> view.addThreadItems(threadItemMapper.transform(threadList.getThreads())));
            } else if (threadList.getCurrentPage() == 0) {
                return;
            } else if (threadList.getCurrentPage() <= listOfThreads.getCurrentPage()) {
                listOfThreads = updateThreads(threadList);
                refreshAll(listOfThreads);
            } else {
                if (listOfThreads.getCurrentPage() != 0 && !updating) {
                    listOfThreads.getThreads().addAll(threadList.getThreads());
                    listOfThreads.setCurrentPage(threadList.getCurrentPage());
                    listOfThreads.setTotalPages(threadList.getTotalPages());
                    applyView(view -> view.addThreadItems(threadItemMapper.transform(threadList.getThreads())));
                } else {
                    listOfThreads = threadList;
                    refreshAll(listOfThreads);
                }
            }

            // After every merge, missing members are looked up across the whole model, and read
            // markers are taken from the response's threads only.
            checkForMissingUsers(listOfThreads.getThreads());
            addToMyRead(threadList.getThreads());
        }

        @Override
        public void onError(Throwable e) {
            // Clearing the loading flag first lets a replay or a retry start a new load.
            setLoadingMore(false);
            if (e instanceof NetworkConnectionException) {
                applyView(ThreadListView::hideProgress);
                // Network errors are kept for replay on reconnect and not shown; other errors are
                // shown to the user.
                addPendingRequest(getThreadList, params, this);
            } else {
                applyView(view -> {
                    view.showError(e);
                    view.hideProgress();
                });
            }
        }

        @Override
        public void onComplete() {
            // loadingThreads is cleared here and in onError, through setLoadingMore(false), or in
            // destroyView.
            setLoadingMore(false);
            applyView(ThreadListView::hideProgress);
            Timber.d("Completed");
        }
    }

    private ThreadList updateThreads(ThreadList threadList) {
        // Overwrites, in place, each model thread whose UUID appears in the response; response
        // threads that are not already in the model are not added. Returns the same model object.
        List<Thread> newList = threadList.getThreads();
        List<Thread> currentList = listOfThreads.getThreads();

        for (Thread thread : newList) {
            String uuid = thread.getUuid();
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i).getUuid().equals(uuid)) {
                    currentList.set(i, thread);
                    break;
                }
            }
        }

        return listOfThreads;
    }

    private void refreshAll(ThreadList listOfThreads) {
        // Uses its parameter, which has the same name as the field, to rebuild the view's items.
        applyView(view -> view.filterAndRefreshThreadItems(threadItemMapper.transform(listOfThreads.getThreads()), true));
    }

    private void checkForMissingUsers(List<Thread> threads) {
        // Sends the whole thread list; each result is a pair of a thread UUID and the users to add
        // to it.
        securityManager.executeWithAuth(this.getClass(), getMissingMembers, new GetMissingThreadObserver(), new GetMissingMembers.Params(threads));
    }

    private class GetMissingThreadObserver implements SecurityManager.OnExecuteWithAuth<com.dalnoren.domain.shared.Pair<String, Map<User, Boolean>>> {

        @Override
        public void onNext(Pair<String, Map<User, Boolean>> entity) {
            // Finds the thread by UUID, adds the returned users with addMissingMembers and
            // refreshes its row; results for threads no longer in the model are dropped, and
            // errors are ignored.
            if (listOfThreads != null) {
                List<Thread> threads = listOfThreads.getThreads();

                String uuid = entity.getKey();
                Thread thread = null;
                int position = 0;
                for (int index = 0; index < threads.size(); index++) {
                    if (threads.get(index).getUuid().equals(uuid)) {
                        thread = threads.get(index);
                        position = index;
                        break;
                    }
                }
                if (thread != null) {
                    thread.addMissingMembers(entity.getValue(), authenticated);

                    final int finalPosition = position;
                    final Thread finalThread = thread;
                    applyView(view -> view.refreshThreadOnPosition(finalPosition, threadItemMapper.transform(finalThread)));
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {

        }

        @Override
        public void onComplete() {

        }
    }

    private void addToMyRead(List<Thread> threads) {
        // Posted through a Handler bound to the calling thread's looper, so the map is updated
        // after the current work on that thread. Each thread's entry is overwritten with the
        // authenticated user's last-read message, null included.
        new Handler().post(() -> {
            for (Thread thread : threads) {
                String lastRead = thread.getReadMessages().get(authenticated.getUuid());
                myReadMessages.put(thread.getUuid(), lastRead);
            }
        });
    }

    public void onHelperPartyCloseClicked(final LocationChat item) {
        // Only opens the dialog; the chosen hide duration arrives through deletePartyChat.
        applyView(view -> view.showMutePartyChatDialog(item));
    }

    public void onThreadItemClicked(ThreadItem item) {
        applyView(view -> {
            Timber.d("Messages clicked %d", System.currentTimeMillis());
            view.navigateToThread(item);
        });
        //mark it as read
        setMessageReadByAuthenticatedInThread(item.getThread().getMessage().getUuid(), item.getUuid());
    }

    public void setMessageReadByAuthenticatedInThread(String messageUuid, String threadUuid) {
        // The read map is updated inside the same view callback as the view change, so both depend
        // on that callback running.
        applyView(view -> {
            view.setNewMessages(threadUuid, messageUuid, authenticated.getUuid(), false);
            myReadMessages.put(threadUuid, messageUuid);
        });
    }

    public void threadChanged(Thread changedThread, String message) {
        // Dispatches on a change tag; a null tag does nothing. Most cases update the view, then
        // copy fields onto the model thread, or add the changed thread at the end of the model if
        // it is not there.
        if (message != null) {
            switch (message) {
                case "muted":
                    applyView(view -> view.setMuteThreadItem(changedThread.getUuid(), changedThread.isMute()));

                    Thread thread = listOfThreads.findThreadByUuid(changedThread.getUuid());
                    if (thread != null) {
                        thread.setMute(changedThread.isMute());
                    } else {
                        listOfThreads.getThreads().add(changedThread);
                    }
                    break;
                case "translation":
                    applyView(view -> view.setItemLanguages(changedThread.getUuid(), changedThread));

                    thread = listOfThreads.findThreadByUuid(changedThread.getUuid());
                    if (thread != null) {
                        thread.setIncomingLanguage(changedThread.getIncomingLanguage());
                        thread.setOutgoingLanguage(changedThread.getOutgoingLanguage());
                        thread.setIncomingLanguageCode(changedThread.getIncomingLanguageCode());
                        thread.setOutgoingLanguageCode(changedThread.getOutgoingLanguageCode());
                    } else {
                        listOfThreads.getThreads().add(changedThread);
                    }
                    break;
                case "users_added":
                    // A blank name makes the view show the name recalculated for the authenticated
                    // user; a non-blank one leaves the displayed name unchanged.
                    if (changedThread.getName() == null || changedThread.getName().trim().isEmpty()) {
                        applyView(view -> view.setItemName(changedThread.getUuid(), changedThread.getRecalculatedName(authenticated)));
                    }

                    applyView(view -> view.setItemUsers(changedThread.getUuid(), changedThread.getUsersInThread()));
                    thread = listOfThreads.findThreadByUuid(changedThread.getUuid());
                    if (thread != null) {
                        thread.setUsersInThread(changedThread.getUsersInThread());
                        thread.setName(changedThread.getRecalculatedName(authenticated));
                    } else if(changedThread.getType().equals(Thread.ThreadType.THREAD_CHAT))
                    {
                        listOfThreads.getThreads().add(changedThread);
                    }
                    break;
                case "users_removed":
                    if (changedThread.getName() == null || changedThread.getName().trim().isEmpty()) {
                        applyView(view -> view.setItemName(changedThread.getUuid(), changedThread.getRecalculatedName(authenticated)));
                    }
                    applyView(view -> view.setItemUsers(changedThread.getUuid(), changedThread.getUsersInThread()));

                    thread = listOfThreads.findThreadByUuid(changedThread.getUuid());
                    if (thread != null) {
                        thread.setUsersInThread(changedThread.getUsersInThread());
                        thread.setName(changedThread.getRecalculatedName(authenticated));
                    }
                    else if(changedThread.getType().equals(Thread.ThreadType.THREAD_CHAT))
                    {
                        listOfThreads.getThreads().add(changedThread);
                    }
                    break;
                case "Deleted_thread":
                    // Removal from the model uses the list's equality match on the changed thread
                    // object.
                    applyView(view -> view.deleteThreadItem(threadItemMapper.transform(changedThread)));
                    listOfThreads.getThreads().remove(changedThread);
                    break;
                case "name_changed":

                    // The view gets the given name, or the recalculated one when it is blank, but
                    // the model stores the raw name even when blank.
                    if(changedThread.getName() != null && !changedThread.getName().trim().isEmpty()) {
                        applyView(view -> view.setItemName(changedThread.getUuid(), changedThread.getName()));
                    }
                    else {
                        applyView(view -> view.setItemName(changedThread.getUuid(), changedThread.getRecalculatedName(authenticated)));
                    }
                    thread = listOfThreads.findThreadByUuid(changedThread.getUuid());
                    if (thread != null) {
                        thread.setName(changedThread.getName());
                    }
                    else {
                        listOfThreads.getThreads().add(changedThread);
                    }
                    break;
                case "name_avatar":
                    String avatar = changedThread.getAvatarUrl();
                    // Nothing happens when no avatar is set; otherwise the view gets the avatar
                    // while the model copies only the name.
                    if (avatar != null) {
                        applyView(view -> view.setAvatar(changedThread.getUuid(), avatar));

                        thread = listOfThreads.findThreadByUuid(changedThread.getUuid());
                        if (thread != null) {
                            thread.setName(changedThread.getName());
                        }
                        else {
                            listOfThreads.getThreads().add(changedThread);
                        }
                    }
                    break;
                case "avatar":
                // Covers "avatar" and every tag not listed: the name reaches the view only when
                // non-blank, the avatar always.
                default:

                    if(changedThread.getName() != null && !changedThread.getName().trim().isEmpty()) {
                        applyView(view -> view.setItemName(changedThread.getUuid(), changedThread.getName()));
                    }

                    applyView(view -> view.setAvatar(changedThread.getUuid(), changedThread.getAvatarUrl()));

                    thread = listOfThreads.findThreadByUuid(changedThread.getUuid());
                    if (thread != null) {
                        thread.setName(changedThread.getName());
                    }
                    else {
                        listOfThreads.getThreads().add(changedThread);
                    }
                    break;

            }
        }
    }

    public void onNewLocationChat(LocationChat locationChat) {
        // The view is updated first, then the chat goes to the front of the model.
        applyView(view -> view.addLocationChat(locationChat));
        addLocationChat(locationChat);
    }

    private void addLocationChat(LocationChat chat) {
        // Created lazily so a new chat can arrive before any fetch has finished.
        if (locationChats == null) {
            locationChats = new ArrayList<>();
        }

        locationChats.add(0, chat);
    }

    private void deleteLocationChat(final LocationChat item, DateTime hideUntil) {

        // Skipped completely when no location chats are loaded, so no mute request is sent either.
        if (locationChats != null) {
            String uuid = item.getUuid();
            for (int i = 0; i < locationChats.size(); i++) {
                if (locationChats.get(i).getUuid().equals(uuid)) {
                    locationChats.remove(i);
                }
            }

            // Hides the chat on the server until hideUntil, sent as a string.
            // ThreadNotFoundException counts as done; any other error appends the chat back to the
            // end of the model and view and shows the error.
            securityManager.executeWithAuth(this.getClass(), muteLocationChat, new SecurityManager.OnExecuteWithAuth() {
                @Override
                public void onNext(Object entity) {
                }

                @Override
                public void onError(Throwable throwable) {
                    if (!(throwable instanceof ThreadNotFoundException)) {
                        locationChats.add(item);
                        applyView(view -> {
                            view.addLocationChat(item);
                            view.showError(throwable);
                        });
                    }
                }

                @Override
                public void onComplete() {
                }
            }, new MuteLocationChat.Params(item.getUuid(), hideUntil.toString()));
        }
    }

    // Actions.
    public void deletePartyChat(final int threadMuteOption, final LocationChat item) {
        // threadMuteOption is a string resource id that getHiddenUntil turns into an end time.
        applyView(view -> view.deleteLocationChat(item));
        deleteLocationChat(item, getHiddenUntil(threadMuteOption));
    }

    public void onDeleteLocationChat(final LocationChat locationChat) {
        // Removes the chat locally only; no request is sent.
        applyView(view -> view.deleteLocationChat(locationChat));
        locationChats.remove(locationChat);
    }

    private DateTime getHiddenUntil(int code) {
        // Starts from now: R.string.for_one_hour gives now plus one hour, R.string.for_a_day gives
        // now plus 24 hours, and any other id gives the current time.
        DateTime hiddenUntil = new DateTime();
        switch (code) {
            case R.string.for_one_hour:
                hiddenUntil = hiddenUntil.plusHours(1);
                break;
            case R.string.for_a_day:
                hiddenUntil = hiddenUntil.plusHours(24);
                break;
            default:
                break;
        }
        return hiddenUntil;
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
        // Offline, a page-1 reload is queued; since pending requests are keyed by use case, it
        // replaces any queued thread-list request, so a queued page 3 becomes page 1.
        if (connected) {
            executePendingRequests();
        } else {
            GetThreadList.Params params = new GetThreadList.Params(1);
            addPendingRequest(getThreadList, params, new GetThreadListObserver(params));
        }
    }

    public void onLocationChatClicked(LocationChat item) {
        // Errors are shown. On success, the fetched thread is attached to the item before
        // navigating.
        securityManager.executeWithAuth(
                this.getClass(),
                getLocationChatAndAttachUser,
                new SecurityManager.OnExecuteWithAuth<Thread>() {
                    @Override
                    public void onNext(Thread entity) {
                        item.setThread(entity);
                        applyView(view -> view.navigateToThread(item));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        applyView(view -> view.showError(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                },
                new GetLocationChatAndAttachUser.Params(item.getUuid()));

    }

    // User Event Listener
    @Override
    public void onXpAdded(XpAdded xpAddedEntity) {
        // Nothing to do.
    }

    @Override
    public void onMessageReceived(Message entity) {
        Timber.d("On next User.NewMessage: %s", entity);
        // Socket messages take the same path as any other message in processMessage.
        processMessage(entity);
    }

    @Override
    public void onThreadAdded(Thread entity) {
        Timber.d("On next User.NewThread: %s", entity);
        // A thread already in the model is ignored; otherwise it is shown at the top of the view,
        // and added to the model only when one exists.
        Thread thread = listOfThreads == null ? null : listOfThreads.findThreadByUuid(entity.getUuid());
        if (thread == null) {
            if (listOfThreads != null) {
                listOfThreads.getThreads().add(entity);
            }
            applyView(view -> {
                view.addThreadItem(threadItemMapper.transform(entity), 0, true);
                view.playMessageReceivedSound();
            });
        }
    }

    // Offline methods
    private void addPendingRequest(UseCase useCase, SecurityParams params, SecurityManager.OnExecuteWithAuth listener) {
        // Lazily created on the first failure.
        if (mPendingRequests == null) {
            mPendingRequests = new HashMap<>();
        }
        mPendingRequests.put(useCase, new Pair<>(params, listener));
    }

    private void executePendingRequests() {
        // Only replays when the receiver reports a connection. With no attached view, the queue is
        // dropped instead of replayed.
        if (connectionBroadcastReceiver.isConnected(context)) {
            if (!super.isAttached() && mPendingRequests != null) {
                mPendingRequests.clear();
                return;
            }

            if (mPendingRequests != null) {

                for (Map.Entry<UseCase, Pair<SecurityParams, SecurityManager.OnExecuteWithAuth>> entry : mPendingRequests.entrySet()) {
                    Pair<SecurityParams, SecurityManager.OnExecuteWithAuth> pair = entry.getValue();
                    // Each request runs again with its original listener and params, so results
                    // and errors go to the same callbacks as before.
                    securityManager.executeWithAuth(this.getClass(), entry.getKey(), pair.getValue(), pair.getKey());
                }

                // Cleared after the loop, so requests queued again while replaying are cleared
                // with it.
                mPendingRequests.clear();
            }
        }
    }
}
