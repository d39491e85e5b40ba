/*
 * Sets the fragment's mPresenter from a Provider: injectMembers and the static injectMPresenter
 * both take a new value from the provider on each call.
 */
package com.dalnoren.presentation.threads.ui;

import com.dalnoren.presentation.threads.presenter.ThreadListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadListFragment_MembersInjector implements MembersInjector<ThreadListFragment> {
  private final Provider<ThreadListPresenter> mPresenterProvider;

  public ThreadListFragment_MembersInjector(Provider<ThreadListPresenter> mPresenterProvider) {
    // This check only runs when assertions are enabled; otherwise a null provider fails later, on
    // first injection.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThreadListFragment> create(
      Provider<ThreadListPresenter> mPresenterProvider) {
    return new ThreadListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThreadListFragment instance) {
    // A null target fails with NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(
      ThreadListFragment instance, Provider<ThreadListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
