/*
 * Builds a UserDetailPresenter on each get(): it asks each of six providers for a value, passes
 * them to the constructor in parameter order, then hands the new object to the members injector
 * before returning it. The static create() only wraps the constructor, and nothing is cached, so
 * two get() calls yield two separate presenters.
 */
package com.dalnoren.presentation.userdetail.presenter;

import android.content.Context;

import com.dalnoren.domain.interactor.BlockUser;
import com.dalnoren.domain.interactor.CreateThread;
import com.dalnoren.domain.interactor.GetUserDetail;
import com.dalnoren.domain.interactor.UnblockUser;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UserDetailPresenter_Factory implements Factory<UserDetailPresenter> {
  /**
   * DaggerUserDetailComponent passes a no-op injector here, so in this program the presenter is
   * fully set up by its constructor alone.
   */
  private final MembersInjector<UserDetailPresenter> userDetailPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetUserDetail> getUserDetailProvider;

  private final Provider<CreateThread> createThreadProvider;

  private final Provider<BlockUser> blockUserProvider;

  private final Provider<UnblockUser> unblockUserProvider;

  public UserDetailPresenter_Factory(
      MembersInjector<UserDetailPresenter> userDetailPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetUserDetail> getUserDetailProvider,
      Provider<CreateThread> createThreadProvider,
      Provider<BlockUser> blockUserProvider,
      Provider<UnblockUser> unblockUserProvider) {
    // These asserts only run with assertions enabled; otherwise a null provider surfaces later as
    // NullPointerException inside get().
    assert userDetailPresenterMembersInjector != null;
    this.userDetailPresenterMembersInjector = userDetailPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getUserDetailProvider != null;
    this.getUserDetailProvider = getUserDetailProvider;
    assert createThreadProvider != null;
    this.createThreadProvider = createThreadProvider;
    assert blockUserProvider != null;
    this.blockUserProvider = blockUserProvider;
    assert unblockUserProvider != null;
    this.unblockUserProvider = unblockUserProvider;
  }

  @Override
  public UserDetailPresenter get() {
    // Providers are asked in constructor order, context and security manager first and then the
    // four interactors; one that throws stops construction before the injector runs.
    return MembersInjectors.injectMembers(
        userDetailPresenterMembersInjector,
        new UserDetailPresenter(
            contextProvider.get(),
            securityManagerProvider.get(),
            getUserDetailProvider.get(),
            createThreadProvider.get(),
            blockUserProvider.get(),
            unblockUserProvider.get()));
  }

  /**
   * Same as calling the constructor; DaggerUserDetailComponent.initialize uses it with a no-op
   * members injector and the providers it has already built.
   */
  public static Factory<UserDetailPresenter> create(
      MembersInjector<UserDetailPresenter> userDetailPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetUserDetail> getUserDetailProvider,
      Provider<CreateThread> createThreadProvider,
      Provider<BlockUser> blockUserProvider,
      Provider<UnblockUser> unblockUserProvider) {
    return new UserDetailPresenter_Factory(
        userDetailPresenterMembersInjector,
        contextProvider,
        securityManagerProvider,
        getUserDetailProvider,
        createThreadProvider,
        blockUserProvider,
        unblockUserProvider);
  }
}
