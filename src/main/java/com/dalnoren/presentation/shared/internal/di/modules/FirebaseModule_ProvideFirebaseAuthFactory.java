package com.dalnoren.presentation.shared.internal.di.modules;

import com.google.firebase.auth.FirebaseAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Unscoped factory. The per-activity caching declared on the module method is applied by the
 * component, not by this class.
 */
public final class FirebaseModule_ProvideFirebaseAuthFactory implements Factory<FirebaseAuth> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseAuthFactory(FirebaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FirebaseAuth get() {
    return Preconditions.checkNotNull(
        module.provideFirebaseAuth(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAuth> create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseAuthFactory(module);
  }

  /** Proxies {@link FirebaseModule#provideFirebaseAuth()}. */
  public static FirebaseAuth proxyProvideFirebaseAuth(FirebaseModule instance) {
    return instance.provideFirebaseAuth();
  }
}
