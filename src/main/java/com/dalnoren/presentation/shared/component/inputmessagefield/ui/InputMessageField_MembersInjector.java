/*
 * Fills the presenter field of an InputMessageField with a value taken from a provider. Both
 * injectMembers and the static injectMPresenter assign whatever the provider returns at that
 * moment; only injectMembers rejects a null instance first.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.ui;

import com.dalnoren.presentation.shared.component.inputmessagefield.presenter.InputMessageFieldPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputMessageField_MembersInjector
    implements MembersInjector<InputMessageField> {
  private final Provider<InputMessageFieldPresenter> mPresenterProvider;

  public InputMessageField_MembersInjector(
      Provider<InputMessageFieldPresenter> mPresenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails with a NullPointerException at the first injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InputMessageField> create(
      Provider<InputMessageFieldPresenter> mPresenterProvider) {
    return new InputMessageField_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InputMessageField instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so each injected instance receives whatever the provider
    // hands out for that call.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Unlike injectMembers there is no null check, so a null instance fails at the field write with
   * a plain NullPointerException.
   */
  public static void injectMPresenter(
      InputMessageField instance, Provider<InputMessageFieldPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
