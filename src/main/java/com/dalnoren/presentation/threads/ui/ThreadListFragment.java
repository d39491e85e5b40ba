/*
 * Shows the user's chat threads in a vertical list laid out in reverse, with a horizontal strip of
 * location chats above or beside it, and acts as the passive view for ThreadListPresenter.
 * Lifecycle callbacks are forwarded to the presenter, which pushes items, progress states and
 * navigation back through the ThreadListView methods. Taps, deletes and mutes from both adapters
 * reach the presenter or the host activity's OnListFragmentInteractionListener. Application-wide
 * observables for read status, thread changes and location chats feed update, which forwards each
 * notification to the presenter while the fragment is added. Two flags, editing and
 * threadsSelected, decide which options menu items show.
 */
package com.dalnoren.presentation.threads.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.dashboard.injection.DashboardComponent;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.BaseFragment;
import com.dalnoren.presentation.shared.observables.BaseObservable;
import com.dalnoren.presentation.shared.observables.ReadStatusObservable;
import com.dalnoren.presentation.shared.observables.ThreadObservable;
import com.dalnoren.presentation.threads.presenter.ThreadListPresenter;
import com.dalnoren.presentation.threads.ui.adapter.HelperPartyRecyclerAdapter;
import com.dalnoren.presentation.threads.ui.adapter.ThreadListAdapter;
import com.dalnoren.presentation.threads.ui.adapter.entity.ThreadItem;
import com.dalnoren.presentation.threads.ui.adapter.viewholder.HelperPartyViewHolder;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

/**
 * Pairs with NeedsPermission on sendLocation; ThreadListFragmentPermissionsDispatcher does the
 * permission check and handles the result for it.
 */
@RuntimePermissions
public class ThreadListFragment extends BaseFragment implements ThreadListView, ThreadListAdapter.OnListInteractionListener, HelperPartyViewHolder.OnHelperPartyListener, Observer {

    /**
     * Passed to canScrollVertically, where a negative direction asks whether the list can still
     * scroll toward its top edge.
     */
    private static final int UP = -1;
    /**
     * Mute durations as string resources; their order matches mOptionNames and the dialog rows,
     * and the chosen resource id itself is handed to the presenter.
     */
    private static final int[] THREAD_MUTE_OPTIONS = new int[]{R.string.for_one_hour, R.string.for_a_day};

    @BindView(R.id.list)
    RecyclerView mChats;
    @BindView(R.id.helper_party_list)
    RecyclerView mHelperPartyList;

    @BindView(R.id.no_chats)
    ImageView mNoChats;

    @Inject
    ThreadListPresenter mPresenter;

    @BindView(R.id.progress_bar)
    ProgressBar mProgress;

    /**
     * While true, add and edit are hidden and delete is shown; see onPrepareOptionsMenu.
     */
    private boolean editing = false;
    /**
     * Enables the delete action; set by the adapter's select listener and reset whenever edit mode
     * toggles.
     */
    private boolean threadsSelected = false;

    /**
     * Host activity, set in attach and cleared in onDetach, so navigation calls need the fragment
     * to be attached.
     */
    private OnListFragmentInteractionListener mListener;

    private ThreadListAdapter mAdapter;
    private String[] mOptionNames;
    /**
     * True only between onStart and onStop; the message sound plays only while it is true.
     */
    private boolean mIsDisplayed;
    /**
     * Holds just the latest sound player; it is released before a new one is created and again in
     * onDestroyView.
     */
    private MediaPlayer mMediaPlayer;

    public ThreadListFragment() {
    }

    public static ThreadListFragment newInstance() {
        ThreadListFragment fragment = new ThreadListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injection must run before mPresenter.create, because mPresenter stays null until the
     * DashboardComponent fills it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("Create");
        super.onCreate(savedInstanceState);
        initializeInjector();

        mPresenter.create(this);

        setHasOptionsMenu(true);

        // Option labels are resolved once here so every mute dialog reuses the same array.
        mOptionNames = new String[THREAD_MUTE_OPTIONS.length];
        for (int i = 0; i < THREAD_MUTE_OPTIONS.length; i++) {
            mOptionNames[i] = getString(THREAD_MUTE_OPTIONS[i]);
        }
    }

    /**
     * Takes the DashboardComponent from the host through getComponent and sets mPresenter on this
     * fragment.
     */
    private void initializeInjector() {
        this.getComponent(DashboardComponent.class).inject(this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("Create view");
        View view = inflater.inflate(R.layout.fragment_thread_list, container, false);
        mPresenter.createView();

        // Views must be bound before initializeLayout, which uses mChats, mHelperPartyList and
        // mNoChats straight away.
        ButterKnife.bind(this, view);
        // Set the adapter
        Context context = view.getContext();
        initializeLayout(context);
        return view;
    }

    @Override
    public void onResume() {
        Timber.d("Resume");
        super.onResume();
        // The presenter resumes after the framework does and pauses before it, so the presenter
        // only runs while the fragment is fully active.
        mPresenter.resume();
    }

    @Override
    public void onPause() {
        Timber.d("Pause");
        mPresenter.pause();
        super.onPause();
    }

    @Override
    public void onStart() {
        Timber.d("Start");
        super.onStart();
        // Marks the dashboard as on screen both locally, for the sound check, and in the
        // application object.
        mIsDisplayed = true;
        ((AndroidApplication) getActivity().getApplication()).setOnDashboard(true);
    }


    @Override
    public void onStop() {
        super.onStop();
        mIsDisplayed = false;
        ((AndroidApplication) getActivity().getApplication()).setOnDashboard(false);
    }

    @Override
    public void onDestroyView() {
        mPresenter.destroyView();
        // Frees the native player tied to the view's lifetime; nulling it keeps
        // playMessageReceivedSound from releasing it a second time.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroyView();
    }

    /**
     * Builds both adapters and their listeners, then lets the presenter fill them;
     * presenter.initializeLayout runs last so it never sees an adapter that is not yet set.
     */
    private void initializeLayout(Context context) {
        ArrayList<ThreadItem> items = new ArrayList<>();
        mAdapter = new ThreadListAdapter(getActivity(), items, this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Reverse layout draws adapter position 0 at the bottom, so the top edge holds the highest
        // positions.
        layoutManager.setReverseLayout(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChats.setLayoutManager(layoutManager);

        // The adapter gets the same layout manager the RecyclerView uses.
        mAdapter.setLayoutManager(layoutManager);
        mChats.setAdapter(mAdapter);

        mChats.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Runs on every scroll state change (dragging, settling, idle), so onMoreItems can
                // be called several times for one gesture when the top is reached.
                mAdapter.closeAllItems();
                if (!mChats.canScrollVertically(UP))
                    mPresenter.onMoreItems();
            }
        });

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, layoutManager.getOrientation());
        mChats.addItemDecoration(dividerItemDecoration);
        RecyclerView.ItemAnimator animator = mChats.getItemAnimator();
        // Turning off change animations makes item updates rebind in place instead of
        // cross-fading, which matters because rows are updated often.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // Swaps between the list and the no-chats image whenever the adapter becomes empty or
        // non-empty.
        mAdapter.setOnEmptyListener(new ThreadListAdapter.OnEmptyListener() {
            @Override
            public void onEmpty() {
                setThreadListVisible(false);
            }

            @Override
            public void onNotEmpty() {
                setThreadListVisible(true);
            }
        });
        mAdapter.setOnSelectListener(new ThreadListAdapter.OnSelectListener() {
            @DebugLog
            @Override
            public void onSelected() {
                // The flag has to be set before invalidateOptionsMenu, because
                // onPrepareOptionsMenu reads it to enable delete.
                threadsSelected = true;
                getActivity().invalidateOptionsMenu();
                mListener.onThreadsSelected();
            }

            @DebugLog
            @Override
            public void onNotSelected() {
                threadsSelected = false;
                getActivity().invalidateOptionsMenu();
                mListener.onThreadsNotSelected();
            }
        });

        mHelperPartyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        HelperPartyRecyclerAdapter adapter = new HelperPartyRecyclerAdapter(this);

        // The location chat strip takes no space while it has no items.
        adapter.setOnEmptyListener(new HelperPartyRecyclerAdapter.OnEmptyListener() {
            @Override
            public void onEmpty() {
                mHelperPartyList.setVisibility(View.GONE);
            }

            @Override
            public void onNotEmpty() {
                mHelperPartyList.setVisibility(View.VISIBLE);
            }
        });

        mHelperPartyList.setAdapter(adapter);
        mPresenter.initializeLayout();
    }

    @Override
    public void showProgress() {
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void addLocationChat(LocationChat item) {
        // The cast holds because initializeLayout always sets a HelperPartyRecyclerAdapter on this
        // list.
        HelperPartyRecyclerAdapter adapter = (HelperPartyRecyclerAdapter) mHelperPartyList.getAdapter();
        adapter.addItem(item);
        // Scrolls the strip back to its first position after each addition.
        mHelperPartyList.smoothScrollToPosition(0);
    }

    @Override
    public void filterLocationChat(List<LocationChat> items) {
        HelperPartyRecyclerAdapter adapter = (HelperPartyRecyclerAdapter) mHelperPartyList.getAdapter();
        // The adapter returns its filtered list, which the application stores as the loaded
        // locations; the activity check skips that while detached.
        List<LocationChat> chats = adapter.filterItems(items);
        Activity activity = getActivity();
        if (activity != null)
            ((AndroidApplication) activity.getApplication()).setLoadedLocations(chats);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attach(context);
    }

    /**
     * Both onAttach overloads call this; running it twice only assigns the same listener again. A
     * host that does not implement the interface fails at once with a RuntimeException.
     */
    private void attach(Context context) {
        Timber.v("Attach");
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attach(activity);
    }

    @Override
    public void onDetach() {
        Timber.v("Detach");
        super.onDetach();
        mListener = null;
        // After this, the view methods that check mAdapter for null do nothing.
        mAdapter = null;
    }

    /**
     * Toggling edit mode always clears selection, so delete starts disabled until the adapter
     * reports a selection.
     */
    public void setEditModeEnabled(boolean editModeEnabled) {
        mAdapter.setEditModeEnabled(editModeEnabled);
        editing = editModeEnabled;
        threadsSelected = false;
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void addThreadItems(List<ThreadItem> items) {
        // Calls that arrive after detach are dropped; the list the adapter returns from addItems
        // is what the application stores as loaded threads.
        if (isAdded()) {
            List<ThreadItem> chats = mAdapter.addItems(items);
            Activity activity = getActivity();
            if (activity != null)
                ((AndroidApplication) activity.getApplication()).setLoadedThreads(chats);
        }
    }

    @Override
    public void setThreadItems(List<ThreadItem> items) {
        if (isAdded()) {
            // Unlike addThreadItems, the given list itself is stored in the application after it
            // replaces the adapter contents.
            mAdapter.setItems(items);
            Activity activity = getActivity();
            if (activity != null)
                ((AndroidApplication) activity.getApplication()).setLoadedThreads(items);
        }
    }

    public void deleteSelection() {
        mAdapter.deleteSelectedItems();
    }

    @Override
    public void deleteLocationChat(LocationChat item) {
        HelperPartyRecyclerAdapter adapter = (HelperPartyRecyclerAdapter) mHelperPartyList.getAdapter();
        adapter.removeItem(item);
    }

    @Override
    public void addMessageToThread(ThreadItem threadItem, String threadUuid) {
        if (mAdapter != null)
            mAdapter.addMessageToThread(threadItem, threadUuid);
    }

    @Override
    public ThreadItem getThreadByUuid(String uuid) {
        return mAdapter.getThreadItemById(uuid);
    }

    @Override
    public void updateThreadItem(ThreadItem item) {
        if (mAdapter != null)
            mAdapter.updateThreadItem(item);
    }

    @Override
    public void navigateToThread(ThreadItem item) {
        mListener.onThreadItemClicked(item);
    }

    @Override
    public void navigateToThread(LocationChat item) {
        mListener.onThreadItemClicked(item);
    }

    @Override
    public void subscribeOnReadStatus() {
        ((AndroidApplication) getActivity().getApplication()).getReadStatusObservable().addObserver(this);
    }

    @Override
    public void unsubscribeOnReadStatus() {
        ((AndroidApplication) getActivity().getApplication()).getReadStatusObservable().deleteObserver(this);
    }

    @Override
    public void subscribeOnThreadsMuted() {
        ((AndroidApplication) getActivity().getApplication()).getThreadObservable().addObserver(this);
    }

    @Override
    public void unsubscribeOnThreads() {
        ((AndroidApplication) getActivity().getApplication()).getThreadObservable().deleteObserver(this);
    }

    @Override
    public void subscribeOnLocationChat() {
        ((AndroidApplication) getActivity().getApplication()).getLocationChatObservable().addObserver(this);
    }

    /**
     * Records messageUuid as the last message read by authorUuid in the thread's readMessages map,
     * sets the new-messages flag, then redraws the row; an unknown thread uuid is ignored.
     */
    @Override
    public void setNewMessages(String threadUuid, String messageUuid, String authorUuid, boolean newMessages) {
        if (mAdapter != null) {
            ThreadItem threadItem = mAdapter.getThreadItemById(threadUuid);
            if (threadItem != null) {
                threadItem.getThread().getReadMessages().put(authorUuid, messageUuid);
                threadItem.setNewMessages(newMessages);

                updateThreadItem(threadItem);
            }
        }
    }

    /**
     * Single-choice dialog with the first option checked; on OK the checked row indexes
     * THREAD_MUTE_OPTIONS, so checking the second row passes R.string.for_a_day to
     * deletePartyChat.
     */
    @Override
    public void showMutePartyChatDialog(final LocationChat item) {
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_price, false)
                .positiveText(android.R.string.ok)
                .onPositive((dialog1, which) -> {
                    ListView options = (ListView) dialog1.getCustomView().findViewById(R.id.prices);
                    mPresenter.deletePartyChat(THREAD_MUTE_OPTIONS[options.getCheckedItemPosition()], item);
                })
                .canceledOnTouchOutside(false)
                .build();

        View view = dialog.getCustomView();

        if (view != null) {
            TextView title = (TextView) dialog.getCustomView().findViewById(R.id.toolbar_title);
            ListView optionsList = (ListView) dialog.getCustomView().findViewById(R.id.prices);
            title.setText(getString(R.string.mute_party_chat));

            int selectedPosition = 0;
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_dialog_list, R.id.choosable_item, mOptionNames);
            optionsList.setAdapter(adapter);
            optionsList.setItemChecked(selectedPosition, true);

            // Clicking a row only moves the check mark; nothing is sent until OK is pressed.
            optionsList.setOnItemClickListener((adapterView, optionView, position, id) -> optionsList.setItemChecked(position, true));
            dialog.show();
        }
    }

    @Override
    public void setItemUsers(String uuid, List<User> usersInThread) {
        if (mAdapter != null)
            mAdapter.setItemUsers(uuid, usersInThread);
    }

    @Override
    public void showLoadingMore() {
        if (mAdapter != null) {
            mAdapter.showLoadingNext();
            // Posted so the scroll runs after the loading row is laid out; Integer.MIN_VALUE asks
            // to scroll as far upward as the list allows, toward the edge that triggers
            // onMoreItems.
            mChats.post(() -> mChats.smoothScrollBy(0, Integer.MIN_VALUE));
        }
    }

    @Override
    public void hideLoadingMore() {
        if (mAdapter != null) {
            mAdapter.hideLoadingNext();
        }
    }

    @Override
    public void refreshThreadOnPosition(int position, ThreadItem threadItem) {
        if (mAdapter != null)
            mAdapter.setItemOnPosition(position, threadItem);
    }

    @Override
    public List<ThreadItem> getThreadItems() {
        return mAdapter.getThreadItems();
    }

    @Override
    public void playMessageReceivedSound() {
        // Plays nothing while the dashboard is stopped, and releases any earlier player so only
        // one is alive at a time.
        if (mIsDisplayed) {
            if (mMediaPlayer != null)
                mMediaPlayer.release();
            mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.sound_message_received);
            mMediaPlayer.start();
        }
    }

    @Override
    public void unsubscribeOnNewLocationChat() {
        ((AndroidApplication) getActivity().getApplication()).getLocationChatObservable().deleteObserver(this);
    }

    @Override
    public void setItemLanguages(String uuid, com.dalnoren.domain.entity.Thread thread) {
        if (mAdapter != null)
            mAdapter.setLanguages(uuid, thread);
    }

    @Override
    public void setItemName(String uuid, String name) {
        if (mAdapter != null)
            mAdapter.setItemName(uuid, name);
    }

    @Override
    public void setAvatar(String uuid, String avatar) {
        if (mAdapter != null)
            mAdapter.setItemAvatar(uuid, avatar);
    }

    @Override
    public void clear() {
        if (mAdapter != null)
            mAdapter.clear();
    }

    @Override
    public void filterAndRefreshThreadItems(List<ThreadItem> items, boolean updateItems) {
        if (mAdapter != null)
            mAdapter.filterAndRefreshThreadItems(items, updateItems);
    }

    @Override
    public void checkLocationPermission() {
        // Either calls sendLocation right away or asks for the permission, with the answer coming
        // back through onRequestPermissionsResult.
        ThreadListFragmentPermissionsDispatcher.sendLocationWithCheck(this);
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    public void sendLocation() {
        mPresenter.permissionLocationGranted();
    }

    @Override
    public void setMuteThreadItem(String threadUuid, boolean mute) {
        if (mAdapter != null) {
            mAdapter.setMute(threadUuid, mute);
        }
    }

    @Override
    public void addThreadItem(ThreadItem threadItem, int position, boolean scroll) {
        if (mAdapter != null)
            mAdapter.addItem(threadItem, position, scroll);
    }

    public List<com.dalnoren.domain.entity.Thread> getSelectedItems() {
        return mAdapter.getSelectedItems();
    }

    @Override
    public void deleteThreadItem(final ThreadItem mItem) {
        mAdapter.deleteItem(mItem);
    }


    @Override
    public void setThreadListVisible(boolean visible) {
        // The no-chats image and the list always have opposite visibility.
        mNoChats.setVisibility(!visible ? View.VISIBLE : View.GONE);
        mChats.setVisibility(visible ? View.VISIBLE : View.GONE);
        Timber.i("VISIBLE %b, %s, %s", visible, String.valueOf(mChats.getAdapter()), String.valueOf(mChats.getLayoutManager()));
    }

    @Override
    public void onThreadItemClicked(ThreadItem item) {
        Timber.d("Thread item: %s", item.getName());
        mPresenter.onThreadItemClicked(item);
    }

    @Override
    public void onThreadItemAdd(ThreadItem item) {
        mListener.onThreadAddClicked(item);
    }

    @Override
    public void onThreadItemDelete(ThreadItem mItem, int position) {
        mPresenter.onThreadItemDelete(mItem, position);
    }

    @Override
    public void onThreadItemMute(ThreadItem mItem, boolean isMute) {
        mPresenter.onThreadItemMute(mItem, isMute);
    }

    @Override
    public void onCloseClicked(LocationChat item) {
        mPresenter.onHelperPartyCloseClicked(item);
    }

    @Override
    public void onClick(LocationChat item) {
        Timber.v("Location chat clicked: %s", item.getTitle());
        mPresenter.onLocationChatClicked(item);
    }

    /**
     * Notifications are ignored unless the fragment is added. Values are read from the
     * application's observables rather than from o, and the branches are tested in order, so read
     * status and thread observables are handled before the generic BaseObservable check.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (isAdded()) {
            if (o instanceof ReadStatusObservable) {
                String messageUuid = ((AndroidApplication) getActivity().getApplication()).getReadStatusObservable().getMessageUuid();
                String threadUuid = ((AndroidApplication) getActivity().getApplication()).getReadStatusObservable().getThreadUuid();

                Timber.d("Dashboard set read message %s in thread %s", messageUuid, threadUuid);
                mPresenter.setMessageReadByAuthenticatedInThread(messageUuid, threadUuid);
            } else if (o instanceof ThreadObservable) {
                com.dalnoren.domain.entity.Thread thread = ((AndroidApplication) getActivity().getApplication()).getThreadObservable().getThread();
                Timber.d("Dashboard thread changed in thread %s", thread.getUuid());
                // For thread changes, arg is cast to String and passed on with the thread.
                mPresenter.threadChanged(thread, (String) arg);
            } else if (o instanceof BaseObservable && ((BaseObservable) o).get() instanceof LocationChat) {
                LocationChat locationChat = (LocationChat) ((BaseObservable) o).get();
                // Only these two arg strings act on a location chat; any other value is ignored.
                if (arg.equals("Location_chat")) {
                    mPresenter.onNewLocationChat(locationChat);
                } else if (arg.equals("Delete_location_chat")) {
                    mPresenter.onDeleteLocationChat(locationChat);
                }
            }
        }

    }

    @Override
    protected void initializeActionBar(@NonNull ActionBar actionBar) {
        super.initializeActionBar(actionBar);
        actionBar.setTitle(R.string.chats_title);
    }

    /**
     * Implemented by the host activity, which handles navigation and the selection state shown
     * outside this fragment.
     */
    public interface OnListFragmentInteractionListener {
        void onThreadItemClicked(ThreadItem item);

        void onThreadAddClicked(ThreadItem item);

        void onThreadItemClicked(LocationChat item);

        void onThreadsSelected();

        void onThreadsNotSelected();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.threads, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Runs after each invalidateOptionsMenu: visibility follows editing, and delete is enabled
     * only while threadsSelected is true. Its title is red when enabled and uses the disabled
     * color otherwise, so the color always matches the enabled state set just above.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_add).setVisible(!editing);
        menu.findItem(R.id.action_edit).setVisible(!editing);
        menu.findItem(R.id.action_delete).setVisible(editing).setEnabled(threadsSelected);

        MenuItem menuItem = menu.findItem(R.id.action_edit);
        SpannableString editTitle = new SpannableString(menuItem.getTitle());
        int color = getResources().getColor(R.color.primary);
        editTitle.setSpan(new ForegroundColorSpan(color), 0, editTitle.length(), 0);
        menuItem.setTitle(editTitle);

        menuItem = menu.findItem(R.id.action_delete);
        SpannableString deleteTitle = new SpannableString(menuItem.getTitle());
        color = getResources().getColor(menuItem.isEnabled() ? R.color.red : R.color.button_text_disabled);
        deleteTitle.setSpan(new ForegroundColorSpan(color), 0, deleteTitle.length(), 0);
        menuItem.setTitle(deleteTitle);

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to the dispatcher, which calls sendLocation only for its own request
        // code.
        ThreadListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
