/*
 * Dagger factory that builds RankingListPresenter through
 * RankingListModule.provideRankingListPresenter, with a security manager, the ranking use case and
 * the authenticated-user provider. Each get() call asks the three providers for values and then
 * calls the module method. A null result is turned into a NullPointerException, because the
 * provide method is not marked Nullable. Scoping to one presenter per activity is not done here;
 * this factory builds a new presenter on every call, so any reuse has to happen around it.
 */
package com.dalnoren.presentation.ranking_list.injection;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.interactor.GetRankingUsers;
import com.dalnoren.presentation.ranking_list.presenter.RankingListPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RankingListModule_ProvideRankingListPresenterFactory implements Factory<RankingListPresenter> {

  private final RankingListModule module;
  private final Provider<SecurityManager> securityManagerProvider;
  private final Provider<GetRankingUsers> getRankingUsersProvider;
  private final Provider<AuthenticatedUserProvider> authenticatedUserProvider;

  public RankingListModule_ProvideRankingListPresenterFactory(
      RankingListModule module,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetRankingUsers> getRankingUsersProvider,
      Provider<AuthenticatedUserProvider> authenticatedUserProvider) {
    // Checked only when assertions are enabled; with assertions off a null provider fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getRankingUsersProvider != null;
    this.getRankingUsersProvider = getRankingUsersProvider;
    assert authenticatedUserProvider != null;
    this.authenticatedUserProvider = authenticatedUserProvider;
  }

  @Override
  public RankingListPresenter get() {
    // getRankingUsersProvider is asked once per call, so each new presenter gets its own
    // GetRankingUsers when that binding is unscoped.
    return Preconditions.checkNotNull(
        module.provideRankingListPresenter(
            securityManagerProvider.get(), getRankingUsersProvider.get(), authenticatedUserProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wires the module and the three providers into a new factory without
   * calling any of them.
   */
  public static Factory<RankingListPresenter> create(
      RankingListModule module,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetRankingUsers> getRankingUsersProvider,
      Provider<AuthenticatedUserProvider> authenticatedUserProvider) {
    return new RankingListModule_ProvideRankingListPresenterFactory(
        module, securityManagerProvider, getRankingUsersProvider, authenticatedUserProvider);
  }

  /** Proxies {@link RankingListModule#provideRankingListPresenter(SecurityManager, GetRankingUsers, AuthenticatedUserProvider)}. */
  public static RankingListPresenter proxyProvideRankingListPresenter(
      RankingListModule instance,
      SecurityManager securityManager,
      GetRankingUsers getRankingUsers,
      AuthenticatedUserProvider authenticatedUserProvider) {
    // Calls the module directly with the given arguments and does not check the result for null.
    return instance.provideRankingListPresenter(
        securityManager, getRankingUsers, authenticatedUserProvider);
  }
}
