/*
 * Supplies the fragment's mPresenter field from a Provider, either through the MembersInjector
 * instance or through the static injectMPresenter helper.
 */
package com.dalnoren.presentation.emojilist.ui;

import com.dalnoren.presentation.emojilist.presenter.EmojiListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmojiListFragment_MembersInjector implements MembersInjector<EmojiListFragment> {
  private final Provider<EmojiListPresenter> mPresenterProvider;

  public EmojiListFragment_MembersInjector(Provider<EmojiListPresenter> mPresenterProvider) {  
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EmojiListFragment> create(Provider<EmojiListPresenter> mPresenterProvider) {  
      return new EmojiListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EmojiListFragment instance) {  
    // Fails fast instead of leaving the field unset.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Has no null check, so a null instance throws NullPointerException when the field is written.
   */
  public static void injectMPresenter(EmojiListFragment instance, Provider<EmojiListPresenter> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
