/*
 * Dagger factory that builds a new EmojiDetailPresenter on every get(), resolving each constructor
 * argument from its provider at that moment and then running the members injector over the result.
 * create is the static entry point the component uses; the constructor only stores providers.
 */
package com.dalnoren.presentation.emoji.emojidetail.presenter;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.interactor.DeleteEmoji;
import com.dalnoren.domain.interactor.UpdateEmoji;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EmojiDetailPresenter_Factory implements Factory<EmojiDetailPresenter> {
  private final MembersInjector<EmojiDetailPresenter> emojiDetailPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<UpdateEmoji> updateEmojiProvider;

  private final Provider<DeleteEmoji> deleteEmojiProvider;

  /**
   * Supplies the AuthenticatedUserProvider itself; the presenter asks it for the user once, inside
   * its constructor.
   */
  private final Provider<AuthenticatedUserProvider> userProvider;

  public EmojiDetailPresenter_Factory(
      MembersInjector<EmojiDetailPresenter> emojiDetailPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<UpdateEmoji> updateEmojiProvider,
      Provider<DeleteEmoji> deleteEmojiProvider,
      Provider<AuthenticatedUserProvider> userProvider) {
    // Asserts run only with assertions enabled; otherwise a null provider is stored and fails with
    // NullPointerException on the first get().
    assert emojiDetailPresenterMembersInjector != null;
    this.emojiDetailPresenterMembersInjector = emojiDetailPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert updateEmojiProvider != null;
    this.updateEmojiProvider = updateEmojiProvider;
    assert deleteEmojiProvider != null;
    this.deleteEmojiProvider = deleteEmojiProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
  }

  @Override
  public EmojiDetailPresenter get() {
    // Providers are resolved in argument order, and the presenter constructor immediately asks the
    // last one for the authenticated user, so that lookup happens during get(). injectMembers
    // returns the same instance it received.
    return MembersInjectors.injectMembers(
        emojiDetailPresenterMembersInjector,
        new EmojiDetailPresenter(
            contextProvider.get(),
            securityManagerProvider.get(),
            updateEmojiProvider.get(),
            deleteEmojiProvider.get(),
            userProvider.get()));
  }

  /**
   * Same as the constructor, returned through the Factory interface.
   */
  public static Factory<EmojiDetailPresenter> create(
      MembersInjector<EmojiDetailPresenter> emojiDetailPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<UpdateEmoji> updateEmojiProvider,
      Provider<DeleteEmoji> deleteEmojiProvider,
      Provider<AuthenticatedUserProvider> userProvider) {
    return new EmojiDetailPresenter_Factory(
        emojiDetailPresenterMembersInjector,
        contextProvider,
        securityManagerProvider,
        updateEmojiProvider,
        deleteEmojiProvider,
        userProvider);
  }
}
