/*
 * Supplies FirebaseInstanceId by calling FirebaseModule.provideFirebaseInstanceId on every get.
 * The class keeps no cached value, so the PerActivity scope on the module method is not enforced
 * here.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.google.firebase.iid.FirebaseInstanceId;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseInstanceIdFactory
    implements Factory<FirebaseInstanceId> {
  private final FirebaseModule module;

  public FirebaseModule_ProvideFirebaseInstanceIdFactory(FirebaseModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FirebaseInstanceId get() {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideFirebaseInstanceId(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseInstanceId> create(FirebaseModule module) {
    return new FirebaseModule_ProvideFirebaseInstanceIdFactory(module);
  }

  /** Proxies {@link FirebaseModule#provideFirebaseInstanceId()}. */
  public static FirebaseInstanceId proxyProvideFirebaseInstanceId(FirebaseModule instance) {
    // Calls the module directly and skips the null check done in get.
    return instance.provideFirebaseInstanceId();
  }
}
