/*
 * Hosts a chat thread's message list. It inflates the layout, gets a ThreadAdapter injected, wires
 * the adapter's click, scroll, load-more and per-type item listeners, attaches the adapter to the
 * recycler view, and then tells the host activity through OnThreadFragmentInteraction that the
 * layout is ready. The host must implement that interface, otherwise attaching fails. Item
 * listeners are held in fields and handed to the adapter only while the view is being created, so
 * they must be set before that. Most other public methods forward straight to the adapter and need
 * injection to have happened first.
 */
package com.dalnoren.presentation.thread.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.BaseFragment;
import com.dalnoren.presentation.shared.component.RecyclerScrollMoreListener;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.thread.injection.ThreadComponent;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;
import com.dalnoren.presentation.thread.ui.adapter.entity.IMessage;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.ContactMessageViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.MessageViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.PhotoMessageViewHolder;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.VideoMessageViewHolder;
import com.dalnoren.presentation.thread.ui.components.ThreadRecyclerView;

import hugo.weaving.DebugLog;

import icepick.Icepick;
import icepick.State;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

public class ThreadFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read back in onCreateView.
     */
    private static final String USER_UUID = "User uuid";
    private OnThreadFragmentInteraction mListener;

    /**
     * Saved and restored by Icepick under the key "userUuid"; in onCreateView it is set from the
     * arguments when they exist.
     */
    @State
    String userUuid;
    @BindView(R.id.thread_messages)
    ThreadRecyclerView mMessages;
    /**
     * Assigned only when initializeInjector runs inside onCreateView and null before that, which
     * is why updateUsers and hasMessage check it.
     */
    @Inject
    ThreadAdapter<IMessage> mThreadAdapter;

    /**
     * These four listeners are copied into the adapter once, in initializeFragmentLayout, so
     * setting them afterwards does not reach the adapter.
     */
    private PhotoMessageViewHolder.Listener photoListener;
    private VideoMessageViewHolder.Listener videoListener;
    private ContactMessageViewHolder.Listener contactListener;
    private MessageViewHolder.Listener messageListener;

    /**
     * Tracks whether the list is scrolled to the bottom, flipped by the adapter's OnBottomListener
     * callbacks.
     */
    private boolean onBottom;
    private RecyclerScrollMoreListener.OnBottomListener onBottomListener;

    public static ThreadFragment newInstance(String userUuid) {
        ThreadFragment fragment = new ThreadFragment();
        Bundle args = new Bundle();
        args.putString(USER_UUID, userUuid);
        fragment.setArguments(args);
        return fragment;
    }

    public void setVideoListener(VideoMessageViewHolder.Listener listener) {
        this.videoListener = listener;
    }

    public void setPhotoListener(PhotoMessageViewHolder.Listener listener) {
        this.photoListener = listener;
    }

    public void setContactListener(ContactMessageViewHolder.Listener contactListener) {
        this.contactListener = contactListener;
    }

    /**
     * Dereferences mThreadAdapter directly, so it must be called after onCreateView has injected
     * it.
     */
    public void setOnMessageReadListener(ThreadAdapter.OnMessageReadListener listener) {
        mThreadAdapter.setOnMessageReadListener(listener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeListener(context);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initializeListener(activity);
    }

    /**
     * Both attach overloads funnel here. A host that does not implement
     * OnThreadFragmentInteraction makes attach throw, because onLoadMore and onLayoutInitialized
     * are later called on mListener without a null check.
     */
    private void initializeListener(Context context) {
        if (context instanceof OnThreadFragmentInteraction) {
            mListener = (OnThreadFragmentInteraction) context;
        } else {
            throw new RuntimeException("Activity calling Thread Fragment has to implement OnThreadFragmentInteraction");
        }
    }

    @DebugLog
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @DebugLog
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @DebugLog
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @DebugLog
    @Override
    public void onPause() {
        super.onPause();
    }

    @DebugLog
    @Override
    public void onResume() {
        super.onResume();
    }

    @DebugLog
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: injection and binding must come before initializeFragmentLayout, which
        // uses both mThreadAdapter and mMessages.
        View rootView = inflater.inflate(R.layout.fragment_thread, container, false);
        initializeInjector();
        ButterKnife.bind(this, rootView);

        // Arguments win when present, as they are for every instance built by newInstance. Saved
        // state is used only otherwise, and a null bundle leaves userUuid null because the Icepick
        // restore returns early.
        if (getArguments() != null) {
            userUuid = getArguments().getString(USER_UUID);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }

        initializeFragmentLayout(userUuid);

        return rootView;
    }

    private void initializeInjector() {
        getComponent(ThreadComponent.class).inject(this);
    }

    private void initializeFragmentLayout(String userUuid) {
        Timber.v("Initializing layout");

        // Any tap on a message hides the soft keyboard.
        mThreadAdapter.setOnMessageClickListener(message -> {
            Utils.hideKeyboard(ThreadFragment.this);
        });
        mThreadAdapter.setOnBottomListener(new RecyclerScrollMoreListener.OnBottomListener() {
            @Override
            public void onBottom() {
                onBottom = true;
            }

            @Override
            public void notOnBottom() {
                onBottom = false;
            }
        });
        // The page and total item count are dropped; the host decides what to load next.
        mThreadAdapter.setLoadMoreListener((page, totalItemsCount) -> mListener.onLoadMore());
        mThreadAdapter.setVideoListener(videoListener);
        mThreadAdapter.setPhotoListener(photoListener);
        mThreadAdapter.setContactListener(contactListener);
        mThreadAdapter.setMessageListener(messageListener);

        mMessages.setAdapter(mThreadAdapter);
        // Called last, so the host starts pushing messages only after the adapter is attached to
        // the list.
        mListener.onLayoutInitialized();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes userUuid into the bundle so that the no-arguments path in onCreateView can
        // restore it.
        Icepick.saveInstanceState(this, outState);
    }

    public void updateUsers(List<User> users) {
        if (mThreadAdapter != null) {
            mThreadAdapter.updateUsers(users);
        }
    }

    public void addItemToStart(IMessage message, boolean isTempUuid) {
        mThreadAdapter.addToStart(message, isTempUuid);
    }

    public void setTyping(boolean typing) {
        if (typing) {
            mThreadAdapter.startTyping();
        } else {
            mThreadAdapter.stopTyping();
        }
    }

    public void addItemToEnd(IMessage message) {
        mThreadAdapter.addToEnd(message);
    }

    public void updateMessageId(String oldId, String newId) {
        mThreadAdapter.updateId(oldId, newId);
    }

    public void setMessageNotSent(String messageUuid) {
        mThreadAdapter.setMessageNotSent(messageUuid);
    }

    public void setMessageSent(String messageUuid) {
        mThreadAdapter.setMessageSent(messageUuid);
    }

    public void addItemsToEnd(List<IMessage> messages) {
        mThreadAdapter.addToEnd(messages);
    }

    public void changeUserReadStatus(User user, String oldMessageId, String newMessageId) {
        mThreadAdapter.changeUserReadStatus(user, oldMessageId, newMessageId);
    }

    public void clear() {
        mThreadAdapter.clear();
    }

    public void setMessageListener(MessageViewHolder.Listener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * Returns false before injection instead of failing.
     */
    public boolean hasMessage(String messageUuid) {
        if (mThreadAdapter != null) {
            return mThreadAdapter.hasMessage(messageUuid);
        }
        return false;
    }

    public void deleteMessage(IMessage selectedMessage) {
        mThreadAdapter.delete(selectedMessage);
    }

    /**
     * Host callbacks: onLayoutInitialized fires once the adapter is attached, and onLoadMore fires
     * each time the adapter's load-more listener triggers.
     */
    public interface OnThreadFragmentInteraction {
        void onLayoutInitialized();
        void onLoadMore();
    }

    public void setReadMessages(Map<String, String> readMessages) {
        mThreadAdapter.setReadMessages(readMessages);
    }
}
