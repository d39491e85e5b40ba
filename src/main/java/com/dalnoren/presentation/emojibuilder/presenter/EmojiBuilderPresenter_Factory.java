/*
 * Builds an EmojiBuilderPresenter by calling its @Inject constructor with values drawn from three
 * providers. The providers are fixed at construction and asked again on every get(), so each call
 * returns a new presenter.
 */
package com.dalnoren.presentation.emojibuilder.presenter;

import android.content.Context;

import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojiBuilderPresenter_Factory implements Factory<EmojiBuilderPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetSkills> getskillsProvider;

  public EmojiBuilderPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetSkills> getskillsProvider) {
    // The asserts guard against nulls only when assertions are enabled; otherwise a null provider
    // fails later in get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getskillsProvider != null;
    this.getskillsProvider = getskillsProvider;
  }

  @Override
  public EmojiBuilderPresenter get() {
    // Unlike the module's factory, no null check wraps the result, since a constructor cannot
    // return null.
    return new EmojiBuilderPresenter(
        contextProvider.get(), securityManagerProvider.get(), getskillsProvider.get());
  }

  public static Factory<EmojiBuilderPresenter> create(
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetSkills> getskillsProvider) {
    return new EmojiBuilderPresenter_Factory(
        contextProvider, securityManagerProvider, getskillsProvider);
  }
}
