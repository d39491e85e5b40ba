/*
 * Supplies the five onboarding pages to a ViewPager: page 0 is a SaveNatureFragment, and pages 1
 * to 4 are OnboardPageFragment instances built with their own position.
 */
package com.dalnoren.presentation.onboard.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dalnoren.presentation.onboard.ui.OnboardPageFragment;
import com.dalnoren.presentation.onboard.ui.SaveNatureFragment;

public class OnboardPagerAdapter extends FragmentPagerAdapter {

    public OnboardPagerAdapter(final FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(final int position) {
        return position == 0 ? SaveNatureFragment.newInstance() : OnboardPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Positions up to 4 index the five-entry arrays in OnboardPageFragment, so this count and
        // those arrays must agree.
        return 5;
    }
}
