/*
 * Dagger subcomponent in the @PerActivity scope that builds its graph from ActivityModule and
 * returns the bound Activity through activity().
 */
package com.dalnoren.presentation.shared.internal.di.components;

import android.app.Activity;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = ActivityModule.class)
public interface ActivityComponent {
    Activity activity();
}
