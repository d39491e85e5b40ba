/*
 * Dagger factory for the presenter binding, holding the module and providers for its two
 * dependencies. On each get() it pulls a security manager and a purchased-sets interactor from the
 * providers and passes them to the module's provides method. It refuses a null result. The static
 * create method builds the factory. The proxy method calls the module directly with dependencies
 * the caller already has, skipping the providers.
 */
package com.dalnoren.presentation.purchased.injection;

import com.dalnoren.domain.interactor.GetPurchasedEmojiSets;
import com.dalnoren.presentation.purchased.presenter.PurchasedEmojisPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PurchasedEmojisModule_ProvidePurchasedEmojisPresenterFactory implements Factory<PurchasedEmojisPresenter> {
  private final PurchasedEmojisModule module;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetPurchasedEmojiSets> getPurchasedEmojiSetsProvider;

  public PurchasedEmojisModule_ProvidePurchasedEmojisPresenterFactory(PurchasedEmojisModule module, Provider<SecurityManager> securityManagerProvider, Provider<GetPurchasedEmojiSets> getPurchasedEmojiSetsProvider) {  
    // These asserts only run when the JVM has assertions enabled, so a null argument is otherwise
    // stored silently and only fails later at get().
    assert module != null;
    this.module = module;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getPurchasedEmojiSetsProvider != null;
    this.getPurchasedEmojiSetsProvider = getPurchasedEmojiSetsProvider;
  }

  @Override 
  public PurchasedEmojisPresenter get() {  
    // Each call asks both providers again, so whether dependencies are shared depends on those
    // providers. A null from the module throws NullPointerException with this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.providePurchasedEmojisPresenter(securityManagerProvider.get(), getPurchasedEmojiSetsProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only wires the three arguments into a new factory; nothing is resolved until get() is called.
   */
  public static Factory<PurchasedEmojisPresenter> create(PurchasedEmojisModule module, Provider<SecurityManager> securityManagerProvider, Provider<GetPurchasedEmojiSets> getPurchasedEmojiSetsProvider) {  
    return new PurchasedEmojisModule_ProvidePurchasedEmojisPresenterFactory(module, securityManagerProvider, getPurchasedEmojiSetsProvider);
  }

  /** Proxies {@link PurchasedEmojisModule#providePurchasedEmojisPresenter(SecurityManager, GetPurchasedEmojiSets)}. */
  public static PurchasedEmojisPresenter proxyProvidePurchasedEmojisPresenter(PurchasedEmojisModule instance, SecurityManager securityManager, GetPurchasedEmojiSets getPurchasedEmojiSets) {  
    // Passes the given dependencies straight to the module method, without the null check that
    // get() applies.
    return instance.providePurchasedEmojisPresenter(securityManager, getPurchasedEmojiSets);
  }

}
