/*
 * Empty Dagger module listed by NewHelpFinderComponent; it declares no provider methods.
 */
package com.dalnoren.presentation.helpfinder.newhelpfinder.di;

import com.dalnoren.domain.shared.PerActivity;

import dagger.Module;

@PerActivity
@Module
public class NewHelpFinderModule {

    public NewHelpFinderModule() {

    }
}
