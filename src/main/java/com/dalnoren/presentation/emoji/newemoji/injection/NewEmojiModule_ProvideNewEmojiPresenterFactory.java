/*
 * Adapts NewEmojiModule.provideNewEmojiPresenter to the Provider interface. The factory holds the
 * module and four providers; each get() pulls a value from every provider, calls the module method
 * and rejects a null result. create is the entry point the component uses. The static proxy calls
 * the module method directly with arguments the caller has already built.
 */
package com.dalnoren.presentation.emoji.newemoji.injection;

import android.content.Context;

import com.dalnoren.domain.interactor.CreateEmoji;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.presentation.emoji.newemoji.presenter.NewEmojiPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewEmojiModule_ProvideNewEmojiPresenterFactory
    implements Factory<NewEmojiPresenter> {
  private final NewEmojiModule module;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetMyEmojiSets> getEmojiSetsProvider;

  private final Provider<CreateEmoji> createEmojiProvider;

  private final Provider<Context> contextProvider;

  public NewEmojiModule_ProvideNewEmojiPresenterFactory(
      NewEmojiModule module,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetMyEmojiSets> getEmojiSetsProvider,
      Provider<CreateEmoji> createEmojiProvider,
      Provider<Context> contextProvider) {
    // These asserts only check when assertions are enabled. Otherwise a null argument is stored
    // and fails later, with a NullPointerException when get() dereferences it.
    assert module != null;
    this.module = module;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getEmojiSetsProvider != null;
    this.getEmojiSetsProvider = getEmojiSetsProvider;
    assert createEmojiProvider != null;
    this.createEmojiProvider = createEmojiProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  /**
   * The providers are read in parameter order: security manager, sets interactor, create
   * interactor, then context. Each call produces a new presenter, and a null from the module
   * becomes a NullPointerException with the message below.
   */
  @Override
  public NewEmojiPresenter get() {
    return Preconditions.checkNotNull(
        module.provideNewEmojiPresenter(
            securityManagerProvider.get(),
            getEmojiSetsProvider.get(),
            createEmojiProvider.get(),
            contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Factory interface type, so callers depend only on get() and not on this concrete
   * class.
   */
  public static Factory<NewEmojiPresenter> create(
      NewEmojiModule module,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetMyEmojiSets> getEmojiSetsProvider,
      Provider<CreateEmoji> createEmojiProvider,
      Provider<Context> contextProvider) {
    return new NewEmojiModule_ProvideNewEmojiPresenterFactory(
        module,
        securityManagerProvider,
        getEmojiSetsProvider,
        createEmojiProvider,
        contextProvider);
  }

  /** Proxies {@link NewEmojiModule#provideNewEmojiPresenter(SecurityManager, GetMyEmojiSets, CreateEmoji, Context)}. */
  public static NewEmojiPresenter proxyProvideNewEmojiPresenter(
      NewEmojiModule instance,
      SecurityManager securityManager,
      GetMyEmojiSets getEmojiSets,
      CreateEmoji createEmoji,
      Context context) {
    // Unlike get(), there is no null check on the result here.
    return instance.provideNewEmojiPresenter(securityManager, getEmojiSets, createEmoji, context);
  }
}
