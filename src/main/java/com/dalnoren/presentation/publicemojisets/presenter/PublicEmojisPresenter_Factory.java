/*
 * Builds a PublicEmojisPresenter on demand from four providers, then passes the new instance
 * through a members injector before returning it. The component creates one instance through
 * create with a no-op injector, so the presenter receives only its constructor arguments.
 */
package com.dalnoren.presentation.publicemojisets.presenter;

import android.content.Context;

import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetEmojiSets;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PublicEmojisPresenter_Factory implements Factory<PublicEmojisPresenter> {
  private final MembersInjector<PublicEmojisPresenter> publicEmojisPresenterMembersInjector;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetEmojiSets> getEmojiSetsProvider;

  private final Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider;

  private final Provider<Context> contextProvider;

  /**
   * All five references are required; the asserts check them only when assertions are enabled, and
   * the factory keeps them for every later get().
   */
  public PublicEmojisPresenter_Factory(
      MembersInjector<PublicEmojisPresenter> publicEmojisPresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetEmojiSets> getEmojiSetsProvider,
      Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider,
      Provider<Context> contextProvider) {
    assert publicEmojisPresenterMembersInjector != null;
    this.publicEmojisPresenterMembersInjector = publicEmojisPresenterMembersInjector;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getEmojiSetsProvider != null;
    this.getEmojiSetsProvider = getEmojiSetsProvider;
    assert getEmojiSetCategoriesProvider != null;
    this.getEmojiSetCategoriesProvider = getEmojiSetCategoriesProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * Each call asks every provider again and constructs a new presenter, so repeated calls never
   * share an instance; arguments are fetched in constructor order: security manager, sets use
   * case, categories use case, context.
   */
  @Override
  public PublicEmojisPresenter get() {
    return MembersInjectors.injectMembers(
        publicEmojisPresenterMembersInjector,
        new PublicEmojisPresenter(
            securityManagerProvider.get(),
            getEmojiSetsProvider.get(),
            getEmojiSetCategoriesProvider.get(),
            contextProvider.get()));
  }

  /**
   * Static entry point used by the component; it forwards the same arguments to the constructor.
   */
  public static Factory<PublicEmojisPresenter> create(
      MembersInjector<PublicEmojisPresenter> publicEmojisPresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetEmojiSets> getEmojiSetsProvider,
      Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider,
      Provider<Context> contextProvider) {
    return new PublicEmojisPresenter_Factory(
        publicEmojisPresenterMembersInjector,
        securityManagerProvider,
        getEmojiSetsProvider,
        getEmojiSetCategoriesProvider,
        contextProvider);
  }
}
