/*
 * Creates a ProfilePresenter from six dependencies, namely Context, SecurityManager,
 * UpdateAuthenticatedUser, AuthenticatedUserProvider, ConnectionBroadcastReceiver and
 * GetAuthenticatedUser, by passing them to DashboardModule.provideProfilePresenter. Each
 * dependency sits behind a javax.inject Provider set once at construction. get() resolves all six
 * and calls the module once per request, so whether a presenter is reused depends on the providers
 * and the module, not on this class. create wraps the constructor, and the static proxy skips
 * providers entirely.
 */
package com.dalnoren.presentation.dashboard.injection;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.domain.interactor.GetAuthenticatedUser;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUser;
import com.dalnoren.presentation.profile.presenter.ProfilePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final DashboardModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<UpdateAuthenticatedUser> updateAuthenticatedUserProvider;

  /**
   * Holds a Provider of an AuthenticatedUserProvider, so calling get() on it yields the
   * AuthenticatedUserProvider object itself, not a user.
   */
  private final Provider<AuthenticatedUserProvider> userProvider;

  private final Provider<ConnectionBroadcastReceiver> connectionBroadcastReceiverProvider;

  private final Provider<GetAuthenticatedUser> getAuthenticatedUserProvider;

  public DashboardModule_ProvideProfilePresenterFactory(
      DashboardModule module,
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<UpdateAuthenticatedUser> updateAuthenticatedUserProvider,
      Provider<AuthenticatedUserProvider> userProvider,
      Provider<ConnectionBroadcastReceiver> connectionBroadcastReceiverProvider,
      Provider<GetAuthenticatedUser> getAuthenticatedUserProvider) {  
    // Each assert guards only when assertions are enabled at run time; the field is assigned
    // either way.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert updateAuthenticatedUserProvider != null;
    this.updateAuthenticatedUserProvider = updateAuthenticatedUserProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert connectionBroadcastReceiverProvider != null;
    this.connectionBroadcastReceiverProvider = connectionBroadcastReceiverProvider;
    assert getAuthenticatedUserProvider != null;
    this.getAuthenticatedUserProvider = getAuthenticatedUserProvider;
  }

  @Override
  public ProfilePresenter get() {  
    // The six providers are called left to right in declaration order, and their values are handed
    // positionally to the module. If the module yields null, checkNotNull throws a
    // NullPointerException with this message instead of returning it.
    return Preconditions.checkNotNull(
        module.provideProfilePresenter(contextProvider.get(), securityManagerProvider.get(), updateAuthenticatedUserProvider.get(), userProvider.get(), connectionBroadcastReceiverProvider.get(), getAuthenticatedUserProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfilePresenter> create(DashboardModule module, Provider<Context> contextProvider, Provider<SecurityManager> securityManagerProvider, Provider<UpdateAuthenticatedUser> updateAuthenticatedUserProvider, Provider<AuthenticatedUserProvider> userProvider, Provider<ConnectionBroadcastReceiver> connectionBroadcastReceiverProvider, Provider<GetAuthenticatedUser> getAuthenticatedUserProvider) {  
    return new DashboardModule_ProvideProfilePresenterFactory(module, contextProvider, securityManagerProvider, updateAuthenticatedUserProvider, userProvider, connectionBroadcastReceiverProvider, getAuthenticatedUserProvider);
  }

  /**
   * Takes already-built dependencies and returns the module's result unchecked, so a null from the
   * module is passed straight through.
   */
  public static ProfilePresenter proxyProvideProfilePresenter(DashboardModule instance, Context context, SecurityManager securityManager, UpdateAuthenticatedUser updateAuthenticatedUser, AuthenticatedUserProvider userProvider, ConnectionBroadcastReceiver connectionBroadcastReceiver, GetAuthenticatedUser getAuthenticatedUser) {  
    return instance.provideProfilePresenter(context, securityManager, updateAuthenticatedUser, userProvider, connectionBroadcastReceiver, getAuthenticatedUser);
  }
}
