/*
 * Supplies EmojiListPresenter instances by resolving an Android Context, a security manager, two
 * emoji use cases and an authenticated user provider, then passing them to
 * DashboardModule.provideEmojiListPresenter. The factory holds only the module and providers. Each
 * get call resolves all five dependencies anew and returns the module's result once it has checked
 * that the result is not null.
 */
package com.dalnoren.presentation.dashboard.injection;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.presentation.emojilist.presenter.EmojiListPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideEmojiListPresenterFactory implements Factory<EmojiListPresenter> {
  private final DashboardModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SecurityManager> securityManagerProvider;
  /**
   * Despite its name, this field provides GetMyEmojiSets; get passes the resolved use case as the
   * third argument.
   */
  private final Provider<GetMyEmojiSets> getEmojiSetsProvider;
  private final Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider;
  /**
   * Holds a provider of AuthenticatedUserProvider; get passes the resolved
   * AuthenticatedUserProvider, not this Provider wrapper, as the last argument.
   */
  private final Provider<AuthenticatedUserProvider> userProvider;

  public DashboardModule_ProvideEmojiListPresenterFactory(
      DashboardModule module,
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetMyEmojiSets> getEmojiSetsProvider,
      Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider,
      Provider<AuthenticatedUserProvider> userProvider) {
    // Asserts are skipped unless assertions are enabled, in which case a null argument stays
    // stored until get dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getEmojiSetsProvider != null;
    this.getEmojiSetsProvider = getEmojiSetsProvider;
    assert getEmojiSetCategoriesProvider != null;
    this.getEmojiSetCategoriesProvider = getEmojiSetCategoriesProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public EmojiListPresenter get() {
    // The Context is resolved first and the user provider last, because Java evaluates arguments
    // in order. A null presenter from the module makes checkNotNull throw a NullPointerException
    // with the message below.
    return Preconditions.checkNotNull(
        module. provideEmojiListPresenter(contextProvider.get(), securityManagerProvider.get(), getEmojiSetsProvider.get(), getEmojiSetCategoriesProvider.get(), userProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface.
   */
  public static Factory<EmojiListPresenter> create(
      DashboardModule module,
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetMyEmojiSets> getEmojiSetsProvider,
      Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider,
      Provider<AuthenticatedUserProvider> userProvider) {  
    return new DashboardModule_ProvideEmojiListPresenterFactory(module, contextProvider, securityManagerProvider, getEmojiSetsProvider, getEmojiSetCategoriesProvider, userProvider);
  }

  /**
   * Calls the module with already resolved values. It bypasses the providers and the null check
   * that get applies.
   */
  public static EmojiListPresenter proxyProvideEmojiListPresenter(DashboardModule instance, Context context, SecurityManager securityManager, GetMyEmojiSets getEmojiSets, GetEmojiSetCategories getEmojiSetCategories, AuthenticatedUserProvider user) {
    return instance. provideEmojiListPresenter(context, securityManager, getEmojiSets, getEmojiSetCategories, user);
  }
}
