package com.dalnoren.presentation.shared.internal.di.modules;

import android.app.Activity;

import com.dalnoren.domain.shared.PerActivity;

import dagger.Provides;

/**
 * A module that exposes the activity a graph was built for.
 */
@dagger.Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    /**
     * Expose the activity to dependents in the graph.
     */
    @Provides
    @PerActivity
    Activity activity() {
        return this.activity;
    }
}
