/*
 * Supplies one EmojiListPageFragment per title to a ViewPager and keeps a reference to each page
 * while it is instantiated. instantiateItem records the page, notifies the optional
 * FragmentStateListener and registers this adapter as the page's ScrollListener; destroyItem
 * undoes those steps. Nested-scrolling changes wait while any page's list is scrolling and are
 * applied to all live pages once a scroll stops. Set counts are summed over the pages currently
 * held.
 */
package com.dalnoren.presentation.emojilist.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.dalnoren.presentation.emojilist.ui.EmojiListPageFragment;

import io.reactivex.annotations.Nullable;

public class EmojiListPagerAdapter extends FragmentPagerAdapter implements EmojiListPageFragment.ScrollListener {

    public interface FragmentStateListener {
        void onFragmentCreated(int pos);

        void onFragmentDestroyed(int pos);
    }

    private final String[] mTitles;
    /**
     * One slot per position; null until instantiateItem runs for it, and null again after
     * destroyItem.
     */
    private final EmojiListPageFragment[] mFragments;
    /**
     * mNestedScrollingEnabled is the value applied to pages and given to new ones;
     * mNextScrollingEabled is the latest requested value, which may wait until scrolling stops.
     */
    private boolean mNestedScrollingEnabled;
    private boolean mNextScrollingEabled;
    /**
     * One flag for all pages: any page that starts scrolling sets it, and any page that stops
     * clears it.
     */
    private boolean mIsListScrolling;

    private FragmentStateListener mFragmentStateListener;

    public EmojiListPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
        mFragments = new EmojiListPageFragment[mTitles.length];
        mNestedScrollingEnabled = false;
        mNextScrollingEabled = false;
        mIsListScrolling = false;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
        // new pages start with the currently applied flag.
        return EmojiListPageFragment.newInstance(mNestedScrollingEnabled);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return an already existing fragment instead of calling getItem, so
        // the slot and the listener are refreshed in either case.
        EmojiListPageFragment fragment = (EmojiListPageFragment) super.instantiateItem(container, position);
        mFragments[position] = fragment;
        if (mFragmentStateListener != null) {
            mFragmentStateListener.onFragmentCreated(position);
        }
        fragment.setScrollListener(this);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mFragments[position] != null) {
            // Unhooks the listener before the slot is cleared, so a detached page no longer
            // changes the deferral state.
            mFragments[position].setScrollListener(null);
            mFragments[position] = null;
        }
        super.destroyItem(container, position, object);
        if (mFragmentStateListener != null) {
            mFragmentStateListener.onFragmentDestroyed(position);
        }
    }

    public void setFragmentStateListener(FragmentStateListener listener) {
        mFragmentStateListener = listener;
    }

    public void setNestedScrollingEnabled(boolean nestedScrollingEnabled) {
        // Example: while a list is scrolling, a request for true is only stored; when
        // onScrollStopped runs, true differs from the applied false, so this method runs again and
        // pushes true to every live page.
        mNextScrollingEabled = nestedScrollingEnabled;
        if (!mIsListScrolling) {
            mNestedScrollingEnabled = mNextScrollingEabled;
            for (int i = 0; i < mFragments.length; i++) {
                if (mFragments[i] != null) {
                    mFragments[i].setNestedScrollingEnabled(nestedScrollingEnabled);
                }
            }
        }
    }

    @Override
    public void onScrollStopped() {
        mIsListScrolling = false;
        // Skips the reapply when no change is pending.
        if (mNextScrollingEabled != mNestedScrollingEnabled) {
            setNestedScrollingEnabled(mNextScrollingEabled);
        }
    }

    @Override
    public void onScrollStarded() {
        mIsListScrolling = true;
    }

    public int getSetsCount() {
        int totalCount = 0;
        if (mFragments == null) {
            return 0;
        }
        // Pages that are not currently instantiated contribute nothing, so the total covers live
        // pages only.
        for (EmojiListPageFragment fragment : mFragments) {
            if (fragment != null) {
                totalCount += fragment.getSetsCount();
            }
        }
        return totalCount;
    }

    @Nullable
    public EmojiListPageFragment getFragmentAt(int position) {
        // Null when the page at this position is not instantiated.
        return mFragments[position];
    }

}
