/*
 * Serves the ConnectionBroadcastReceiver binding by calling the module's provider on each get()
 * and rejecting a null result.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.shared.ConnectionBroadcastReceiver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideConnectionBroadcastReceiverFactory implements Factory<ConnectionBroadcastReceiver> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideConnectionBroadcastReceiverFactory(ApplicationModule module) {
    // Java assert runs only with assertions enabled, so normally a null module passes here and
    // fails later in get().
    assert module != null;
    this.module = module;
  }

  @Override
  public ConnectionBroadcastReceiver get() {
    // Holds no instance of its own, so each call goes back to the module; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideConnectionBroadcastReceiver(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConnectionBroadcastReceiver> create(ApplicationModule module) {
    return new ApplicationModule_ProvideConnectionBroadcastReceiverFactory(module);
  }

  /** Proxies {@link ApplicationModule#provideConnectionBroadcastReceiver()}. */
  public static ConnectionBroadcastReceiver proxyProvideConnectionBroadcastReceiver(
      ApplicationModule instance) {
    // Calls the module directly, without the null check get() applies.
    return instance.provideConnectionBroadcastReceiver();
  }
}
