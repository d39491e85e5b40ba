package com.dalnoren.presentation.feed.ui;

import com.dalnoren.presentation.feed.presenter.FeedPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets mPresenter from the provider, with a new get() on each injection.
 */
public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<FeedPresenter> mPresenterProvider;

  public FeedFragment_MembersInjector(Provider<FeedPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FeedFragment> create(Provider<FeedPresenter> mPresenterProvider) {
    return new FeedFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FeedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  public static void injectMPresenter(FeedFragment instance, Provider<FeedPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
