/*
 * A factory that produces an EditThreadPresenter by fetching three dependencies from their
 * providers and passing them to EditThreadModule.provideEditThreadPresenter. The constructor and
 * create only store the module and the providers; the work happens in get. get does no caching
 * itself, so each call runs the module method again and returns whatever it builds.
 * proxyProvideEditThreadPresenter calls the module method directly with ready-made arguments,
 * skipping both the providers and the null check.
 */
package com.dalnoren.presentation.editthread.injection;

import com.dalnoren.domain.interactor.UpdateThreadAvatar;
import com.dalnoren.domain.interactor.UpdateThreadDetail;
import com.dalnoren.presentation.editthread.presenter.EditThreadPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditThreadModule_ProvideEditThreadPresenterFactory implements Factory<EditThreadPresenter> {
  private final EditThreadModule module;

  private final Provider<UpdateThreadDetail> updateThreadDetailProvider;

  private final Provider<UpdateThreadAvatar> updateThreadAvatarProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  public EditThreadModule_ProvideEditThreadPresenterFactory(
      EditThreadModule module,
      Provider<UpdateThreadDetail> updateThreadDetailProvider,
      Provider<UpdateThreadAvatar> updateThreadAvatarProvider,
      Provider<SecurityManager> securityManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null reference is stored and
    // fails at the first get().
    assert module != null;
    this.module = module;
    assert updateThreadDetailProvider != null;
    this.updateThreadDetailProvider = updateThreadDetailProvider;
    assert updateThreadAvatarProvider != null;
    this.updateThreadAvatarProvider = updateThreadAvatarProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  @Override
  public EditThreadPresenter get() {
    // Dependencies are fetched in parameter order: detail, avatar, then security manager. If the
    // module returns null, checkNotNull throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideEditThreadPresenter(
            updateThreadDetailProvider.get(),
            updateThreadAvatarProvider.get(),
            securityManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditThreadPresenter> create(
      EditThreadModule module,
      Provider<UpdateThreadDetail> updateThreadDetailProvider,
      Provider<UpdateThreadAvatar> updateThreadAvatarProvider,
      Provider<SecurityManager> securityManagerProvider) {
    return new EditThreadModule_ProvideEditThreadPresenterFactory(
        module, updateThreadDetailProvider, updateThreadAvatarProvider, securityManagerProvider);
  }

  /** Proxies {@link EditThreadModule#provideEditThreadPresenter(UpdateThreadDetail, UpdateThreadAvatar, SecurityManager)} */
  public static EditThreadPresenter proxyProvideEditThreadPresenter(
      EditThreadModule instance,
      UpdateThreadDetail updateThreadDetail,
      UpdateThreadAvatar updateThreadAvatar,
      SecurityManager securityManager) {
    return instance.provideEditThreadPresenter(
        updateThreadDetail, updateThreadAvatar, securityManager);
  }
}
