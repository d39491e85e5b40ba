/*
 * Declares the per-activity injector for NewsActivity, which draws shared objects from
 * AuthenticatedComponent and feature objects from NewsModule; the parent component must be
 * supplied when it is built.
 */
package com.dalnoren.presentation.news.di;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.news.ui.NewsActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AuthenticatedComponent.class, modules = {ActivityModule.class, NewsModule.class})
public interface NewsComponent {
    void inject(NewsActivity activity);
}
