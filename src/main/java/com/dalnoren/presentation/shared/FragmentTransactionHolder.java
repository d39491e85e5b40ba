package com.dalnoren.presentation.shared;

import android.support.v4.app.Fragment;

/**
 * A fragment add or replace that could not be committed (state already saved), kept until the
 * activity is recreated. operation is the code AndroidApplication switches on.
 */
public class FragmentTransactionHolder {

    private final int containerViewId;
    private final Fragment fragment;
    private final String tag;
    private final int operation;

    public FragmentTransactionHolder(int containerViewId, Fragment fragment, String tag, int operation) {
        this.containerViewId = containerViewId;
        this.fragment = fragment;
        this.tag = tag;
        this.operation = operation;
    }

    public int getContainerViewId() {
        return containerViewId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getTag() {
        return tag;
    }

    public int getOperation() {
        return operation;
    }
}
