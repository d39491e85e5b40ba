/*
 * An empty Dagger module: it declares no provider methods.
 */
package com.dalnoren.presentation.partychat.newpartychat.di;

import com.dalnoren.domain.shared.PerActivity;

import dagger.Module;

@PerActivity
@Module
public class NewPartyChatModule {
}
