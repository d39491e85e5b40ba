/*
 * Hosts one scrollable page made of a RecyclerView and a loading ProgressBar, inflated from a
 * shared list layout. The adapter and layout manager may be handed in before the view exists; they
 * are held in fields and applied once ButterKnife binds the views in onViewCreated. The
 * nested-scrolling flag travels from newInstance through the arguments bundle, then through saved
 * state, so a recreated page keeps the latest value. The list's scroll state changes are reduced
 * to started and stopped events and forwarded to the ScrollListener that was set.
 */
package com.dalnoren.presentation.emojilist.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojilist.ui.adapter.EmojiListItemsAdapter;

public class EmojiListPageFragment extends Fragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    /**
     * Bundle key used both in the arguments from newInstance and in saved state, so onViewCreated
     * can read either bundle the same way.
     */
    private static final String KEY_NESTED_SCROLLING_ENABLED = "NESTED_SCROLLING_ENABLED";
    /**
     * Held only while rvList is unbound; initializeLayout applies it once the view exists.
     */
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * Set only when setAdapter runs before the view is bound, and cleared in onDestroyView so it
     * is not re-applied to a later view.
     */
    private EmojiListItemsAdapter mAdapter;
    private Unbinder mUnbinder;
    private boolean mNestedScrollingEnabled;
    /**
     * Receives the started and stopped events from mOnScrollListener; EmojiListPagerAdapter sets
     * itself here in instantiateItem.
     */
    private ScrollListener mScrollListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state wins over arguments. On first creation savedInstanceState is null and the
        // value comes from newInstance; after recreation it is the value written in
        // onSaveInstanceState, which includes any later setNestedScrollingEnabled call.
        Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        mNestedScrollingEnabled =
                bundle.getBoolean(KEY_NESTED_SCROLLING_ENABLED);
        // Binding must come before initializeLayout, which dereferences rvList.
        mUnbinder = ButterKnife.bind(this, view);
        initializeLayout();

    }

    private void initializeLayout() {
        rvList.setNestedScrollingEnabled(mNestedScrollingEnabled);
        rvList.addOnScrollListener(mOnScrollListener);
        // Applies values that arrived before the view existed.
        if (mAdapter != null) {
            setAdapter(mAdapter);
        }
        if (mLayoutManager != null) {
            setLayoutManager(mLayoutManager);
        }
    }

    /**
     * Before binding, the adapter is parked in mAdapter; afterwards it goes straight to the
     * RecyclerView and mAdapter is left untouched.
     */
    public void setAdapter(EmojiListItemsAdapter adapter) {
        if (rvList == null) {
            mAdapter = adapter;
        } else {
            rvList.setAdapter(adapter);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (rvList == null) {
            mLayoutManager = layoutManager;
        } else {
            rvList.setLayoutManager(layoutManager);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_NESTED_SCROLLING_ENABLED, mNestedScrollingEnabled);
    }

    @Override
    public void onDestroyView() {
        // Removes the listener before unbinding so the old RecyclerView no longer reports scroll
        // events into this fragment.
        rvList.removeOnScrollListener(mOnScrollListener);
        mAdapter = null;
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Needs a bound view, because rvList is used without a null check; the field update is what
     * onSaveInstanceState persists.
     */
    public void setNestedScrollingEnabled(boolean enabled) {
        mNestedScrollingEnabled = enabled;
        rvList.setNestedScrollingEnabled(enabled);
    }

    public void setLoading(boolean isListLoading) {
        // The null check lets callers toggle loading before the view is bound.
        if (pbLoading != null) {
            pbLoading.setVisibility(isListLoading ? View.VISIBLE : View.GONE);
        }
    }

    public void setScrollListener(ScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    /**
     * SCROLL_STATE_IDLE counts as stopped, while both dragging and settling count as started, so a
     * single fling can report started twice before one stopped.
     */
    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if(newState == RecyclerView.SCROLL_STATE_IDLE){
                mScrollListener.onScrollStopped();
            } else {
                mScrollListener.onScrollStarded();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    public EmojiListItemsAdapter getAdapter() {
        // Reads the live adapter from the RecyclerView when it is bound and the parked one
        // otherwise; the cast expects only EmojiListItemsAdapter instances to be set.
        return rvList == null ? mAdapter : (EmojiListItemsAdapter) rvList.getAdapter();
    }

    /**
     * Stores the flag in the arguments so it is still available when the system recreates the
     * fragment.
     */
    public static EmojiListPageFragment newInstance(boolean nestedScrollingEnabled) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_NESTED_SCROLLING_ENABLED,
                nestedScrollingEnabled);
        EmojiListPageFragment emojiListPageFragment = new EmojiListPageFragment();
        emojiListPageFragment.setArguments(bundle);
        return emojiListPageFragment;
    }

    /**
     * Zero when no adapter has been set yet.
     */
    public int getSetsCount() {
        EmojiListItemsAdapter adapter = getAdapter();
        if (adapter == null) {
            return 0;
        } else {
            return adapter.getSetsCount();
        }
    }

    public interface ScrollListener {
        void onScrollStopped();

        void onScrollStarded();
    }
}
