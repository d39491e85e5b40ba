/*
 * Declares a per-activity Dagger subcomponent built from ActivityModule and DashboardModule. It
 * injects the dashboard activity, the thread list, profile, feed and emoji list fragments, and the
 * profile edit activity. Targets injected through one instance of this component share its
 * @PerActivity bindings, such as a single ThreadListPresenter.
 */
package com.dalnoren.presentation.dashboard.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.dashboard.ui.DashboardActivity;
import com.dalnoren.presentation.emojilist.ui.EmojiListFragment;
import com.dalnoren.presentation.feed.ui.FeedFragment;
import com.dalnoren.presentation.profile.ui.ProfileEditActivity;
import com.dalnoren.presentation.profile.ui.ProfileFragment;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.threads.ui.ThreadListFragment;

import dagger.Subcomponent;

/**
 * Dashboard screen component for dependency injection.
 */
@PerActivity
@Subcomponent(
        modules = {
                ActivityModule.class,
                DashboardModule.class
        }
)
public interface DashboardComponent {

    void inject(DashboardActivity dashboardActivity);
    void inject(ThreadListFragment fragment);
    void inject(ProfileFragment fragment);
    // A profile edit activity is injected through this dashboard component, so it draws on the
    // same module bindings as the dashboard screen.
    void inject(ProfileEditActivity fragment);
    void inject(FeedFragment fragment);
    void inject(EmojiListFragment fragment);
}
