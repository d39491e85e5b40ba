// Stand-in for the unserved com.stephentuso.welcome library: the pages of a welcome screen, their
// default background colour, built with WelcomeConfiguration.Builder.
package com.stephentuso.welcome;

import android.content.Context;
import android.support.annotation.ColorRes;

import java.util.ArrayList;
import java.util.List;

public class WelcomeConfiguration {

    public enum BottomLayout {
        /** One button across the bottom, under the page indicator. */
        BUTTON_BAR_SINGLE
    }

    final List<FragmentWelcomePage> pages;
    final int defaultBackgroundColorRes;

    private WelcomeConfiguration(Builder builder) {
        pages = builder.pages;
        defaultBackgroundColorRes = builder.defaultBackgroundColorRes;
    }

    public static class Builder {
        private final List<FragmentWelcomePage> pages = new ArrayList<>();
        private int defaultBackgroundColorRes;

        public Builder(Context context) {
        }

        public Builder defaultBackgroundColor(@ColorRes int colorRes) {
            this.defaultBackgroundColorRes = colorRes;
            return this;
        }

        public Builder page(FragmentWelcomePage page) {
            pages.add(page);
            return this;
        }

        /** One kind only: BUTTON_BAR_SINGLE. */
        public Builder bottomLayout(BottomLayout bottomLayout) {
            return this;
        }

        public WelcomeConfiguration build() {
            return new WelcomeConfiguration(this);
        }
    }
}
