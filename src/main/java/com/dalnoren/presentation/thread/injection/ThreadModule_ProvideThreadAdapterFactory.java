/*
 * Wraps ThreadModule.provideThreadAdapter as a Factory. It holds a Provider for each argument, and
 * each get() call pulls a value from every provider, passes them to the module and rejects a null
 * result. The static create builds an instance. proxyProvideThreadAdapter calls the module method
 * directly with values the caller already has.
 */
package com.dalnoren.presentation.thread.injection;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.utils.EmojiPlaylist;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadModule_ProvideThreadAdapterFactory implements Factory<ThreadAdapter> {
  private final ThreadModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AuthenticatedUserProvider> providerProvider;

  private final Provider<EmojiPlaylist> emojiPlaylistProvider;

  private final Provider<EmojisManager> emojisManagerProvider;

  public ThreadModule_ProvideThreadAdapterFactory(
      ThreadModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticatedUserProvider> providerProvider,
      Provider<EmojiPlaylist> emojiPlaylistProvider,
      Provider<EmojisManager> emojisManagerProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled. Otherwise a
    // null provider is stored and fails with a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
    assert emojiPlaylistProvider != null;
    this.emojiPlaylistProvider = emojiPlaylistProvider;
    assert emojisManagerProvider != null;
    this.emojisManagerProvider = emojisManagerProvider;
  }

  @Override
  public ThreadAdapter get() {
    // Arguments are read from their providers in parameter order on every call.
    // Preconditions.checkNotNull throws a NullPointerException with the given message if the
    // module returns null.
    return Preconditions.checkNotNull(
        module.provideThreadAdapter(
            contextProvider.get(),
            providerProvider.get(),
            emojiPlaylistProvider.get(),
            emojisManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ThreadAdapter> create(
      ThreadModule module,
      Provider<Context> contextProvider,
      Provider<AuthenticatedUserProvider> providerProvider,
      Provider<EmojiPlaylist> emojiPlaylistProvider,
      Provider<EmojisManager> emojisManagerProvider) {
    return new ThreadModule_ProvideThreadAdapterFactory(
        module,
        contextProvider,
        providerProvider,
        emojiPlaylistProvider,
        emojisManagerProvider);
  }

  /** Proxies {@link ThreadModule#provideThreadAdapter(Context, AuthenticatedUserProvider, EmojiPlaylist, EmojisManager)}. */
  public static ThreadAdapter proxyProvideThreadAdapter(
      ThreadModule instance,
      Context ctx,
      AuthenticatedUserProvider auth,
      EmojiPlaylist emojiPlaylist,
      EmojisManager emojisManager) {
    // Bypasses the providers and the null check, so a null return from the module passes straight
    // through.
    return instance.provideThreadAdapter(ctx, auth, emojiPlaylist, emojisManager);
  }
}
