/*
 * Builds ThreadAdapter instances for Dagger dependency injection. The constructor stores a members
 * injector and one provider for each adapter constructor argument. Each get() call pulls a value
 * from every provider, constructs the adapter with them, then runs the members injector on the new
 * object, so field or method injection happens after construction. create() is a static shortcut
 * to the constructor.
 */
package com.dalnoren.presentation.thread.ui.adapter;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.utils.EmojiPlaylist;
import com.dalnoren.presentation.thread.ui.adapter.entity.IMessage;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ThreadAdapter_Factory<MESSAGE extends IMessage> implements Factory<ThreadAdapter<MESSAGE>> {
  private final MembersInjector<ThreadAdapter<MESSAGE>> threadAdapterMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<AuthenticatedUserProvider> providerProvider;
  private final Provider<EmojiPlaylist> emojiPlaylistProvider;
  private final Provider<EmojisManager> emojisManagerProvider;

  public ThreadAdapter_Factory(MembersInjector<ThreadAdapter<MESSAGE>> threadAdapterMembersInjector, Provider<Context> contextProvider, Provider<AuthenticatedUserProvider> providerProvider, Provider<EmojiPlaylist> emojiPlaylistProvider, Provider<EmojisManager> emojisManagerProvider) {  
    // These asserts run only when Java assertions are enabled. With them off, a null provider is
    // stored anyway and fails later with a NullPointerException inside get().
    assert threadAdapterMembersInjector != null;
    this.threadAdapterMembersInjector = threadAdapterMembersInjector;  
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
  public ThreadAdapter<MESSAGE> get() {  
    // Returns a new adapter on every call, and no instance is cached here. Provider order must
    // match the ThreadAdapter constructor: context, authenticated user provider, emoji playlist,
    // emojis manager.
    return MembersInjectors.injectMembers(threadAdapterMembersInjector, new ThreadAdapter<MESSAGE>(contextProvider.get(), providerProvider.get(), emojiPlaylistProvider.get(), emojisManagerProvider.get()));
  }

  /**
   * Static equivalent of the constructor, typed as the Factory interface so callers need not name
   * this class.
   */
  public static <MESSAGE extends IMessage> Factory<ThreadAdapter<MESSAGE>> create(MembersInjector<ThreadAdapter<MESSAGE>> threadAdapterMembersInjector, Provider<Context> contextProvider, Provider<AuthenticatedUserProvider> providerProvider, Provider<EmojiPlaylist> emojiPlaylistProvider, Provider<EmojisManager> emojisManagerProvider) {    
    return new ThreadAdapter_Factory<MESSAGE>(threadAdapterMembersInjector, contextProvider, providerProvider, emojiPlaylistProvider, emojisManagerProvider);
  }
}
