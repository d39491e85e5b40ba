// Stand-in for the unserved com.stephentuso.welcome library: one onboarding page, given by the
// fragment it creates and the colour resource drawn behind it.
package com.stephentuso.welcome;

import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;

public abstract class FragmentWelcomePage {
    int backgroundColorRes;

    protected abstract Fragment fragment();

    public FragmentWelcomePage background(@ColorRes int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }
}
