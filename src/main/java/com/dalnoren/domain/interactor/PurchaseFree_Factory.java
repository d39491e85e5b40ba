/*
 * Creates PurchaseFree use cases for Dagger. It keeps a members injector plus providers for the
 * executor, the post-execution thread and the EmojiRepository. Each get() pulls one value from
 * each provider, passes them in constructor order to a new PurchaseFree, applies member injection
 * and returns that instance. The static create method wraps the constructor and returns the
 * factory through its Factory interface.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PurchaseFree_Factory implements Factory<PurchaseFree> {
  /**
   * Used by get() to inject fields and methods into every PurchaseFree after it has been
   * constructed.
   */
  private final MembersInjector<PurchaseFree> purchaseFreeMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public PurchaseFree_Factory(
      MembersInjector<PurchaseFree> purchaseFreeMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    // These assertions are checked only with JVM assertions enabled. Otherwise a null provider is
    // stored and fails at the first get() call.
    assert purchaseFreeMembersInjector != null;
    this.purchaseFreeMembersInjector = purchaseFreeMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert emojiRepositoryProvider != null;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public PurchaseFree get() {
    // Providers are queried anew on every call, so each PurchaseFree gets whatever values they
    // return at that moment.
    return MembersInjectors.injectMembers(
        purchaseFreeMembersInjector,
        new PurchaseFree(
            threadExecutorProvider.get(), postExecutionThreadProvider.get(), emojiRepositoryProvider.get()));
  }

  public static Factory<PurchaseFree> create(
      MembersInjector<PurchaseFree> purchaseFreeMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new PurchaseFree_Factory(
        purchaseFreeMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        emojiRepositoryProvider);
  }
}
