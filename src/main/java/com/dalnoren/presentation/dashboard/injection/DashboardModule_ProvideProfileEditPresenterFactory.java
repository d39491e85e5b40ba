/*
 * Produces a ProfileEditPresenter by feeding an Android Context, a SecurityManager and the two
 * user-update use cases, UpdateAuthenticatedUser and UpdateAuthenticatedUserAvatar, into
 * DashboardModule.provideProfileEditPresenter. The module and four providers are set once in the
 * constructor or through create. get() then resolves all four providers and calls the module for
 * each request. A separate static proxy calls the same module method with already-resolved
 * objects.
 */
package com.dalnoren.presentation.dashboard.injection;

import android.content.Context;

import com.dalnoren.domain.interactor.UpdateAuthenticatedUser;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUserAvatar;
import com.dalnoren.presentation.profile.presenter.ProfileEditPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideProfileEditPresenterFactory implements Factory<ProfileEditPresenter> {
  private final DashboardModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<UpdateAuthenticatedUser> updateAuthenticatedUserProvider;

  private final Provider<UpdateAuthenticatedUserAvatar> updateAuthenticatedUserAvatarProvider;

  public DashboardModule_ProvideProfileEditPresenterFactory(
      DashboardModule module,
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<UpdateAuthenticatedUser> updateAuthenticatedUserProvider,
      Provider<UpdateAuthenticatedUserAvatar> updateAuthenticatedUserAvatarProvider) {  
    // When assertions are disabled these checks do nothing, and a null provider fails only later,
    // when get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert updateAuthenticatedUserProvider != null;
    this.updateAuthenticatedUserProvider = updateAuthenticatedUserProvider;
    assert updateAuthenticatedUserAvatarProvider != null;
    this.updateAuthenticatedUserAvatarProvider = updateAuthenticatedUserAvatarProvider;
  }

  @Override
  public ProfileEditPresenter get() {  
    // The providers are resolved in parameter order. Because all four parameter types differ,
    // reordering them here would fail to compile rather than pass the wrong object. A null
    // presenter from the module raises a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideProfileEditPresenter(contextProvider.get(), securityManagerProvider.get(), updateAuthenticatedUserProvider.get(), updateAuthenticatedUserAvatarProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileEditPresenter> create(DashboardModule module, Provider<Context> contextProvider, Provider<SecurityManager> securityManagerProvider, Provider<UpdateAuthenticatedUser> updateAuthenticatedUserProvider, Provider<UpdateAuthenticatedUserAvatar> updateAuthenticatedUserAvatarProvider) {  
    return new DashboardModule_ProvideProfileEditPresenterFactory(module, contextProvider, securityManagerProvider, updateAuthenticatedUserProvider, updateAuthenticatedUserAvatarProvider);
  }

  /**
   * No Preconditions check is applied to the module's return value on this path.
   */
  public static ProfileEditPresenter proxyProvideProfileEditPresenter(DashboardModule instance, Context context, SecurityManager securityManager, UpdateAuthenticatedUser updateAuthenticatedUser, UpdateAuthenticatedUserAvatar updateAuthenticatedUserAvatar) {  
    return instance.provideProfileEditPresenter(context, securityManager, updateAuthenticatedUser, updateAuthenticatedUserAvatar);
  }
}
