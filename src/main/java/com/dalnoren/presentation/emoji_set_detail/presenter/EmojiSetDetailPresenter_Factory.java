/*
 * Dagger factory that builds EmojiSetDetailPresenter. Each get() pulls the four constructor
 * dependencies from their providers, calls the constructor, and then runs the members injector on
 * the new instance before returning it. The static create method builds the factory with the same
 * five arguments as the constructor.
 */
package com.dalnoren.presentation.emoji_set_detail.presenter;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.interactor.LikeEmojiSet;
import com.dalnoren.domain.interactor.UnlikeEmojiSet;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EmojiSetDetailPresenter_Factory implements Factory<EmojiSetDetailPresenter> {
  /**
   * Applied to every presenter after construction, for any field or method injection the presenter
   * declares.
   */
  private final MembersInjector<EmojiSetDetailPresenter>
      emojiSetDetailPresenterMembersInjector;

  private final Provider<LikeEmojiSet> likeEmojiSetProvider;

  private final Provider<UnlikeEmojiSet> unlikeEmojiSetProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  /**
   * Supplies the AuthenticatedUserProvider, from which the presenter reads the signed-in user once
   * at construction.
   */
  private final Provider<AuthenticatedUserProvider> providerProvider;

  public EmojiSetDetailPresenter_Factory(
      MembersInjector<EmojiSetDetailPresenter> emojiSetDetailPresenterMembersInjector,
      Provider<LikeEmojiSet> likeEmojiSetProvider,
      Provider<UnlikeEmojiSet> unlikeEmojiSetProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<AuthenticatedUserProvider> providerProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later in get().
    assert emojiSetDetailPresenterMembersInjector != null;
    this.emojiSetDetailPresenterMembersInjector = emojiSetDetailPresenterMembersInjector;
    assert likeEmojiSetProvider != null;
    this.likeEmojiSetProvider = likeEmojiSetProvider;
    assert unlikeEmojiSetProvider != null;
    this.unlikeEmojiSetProvider = unlikeEmojiSetProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public EmojiSetDetailPresenter get() {
    // The constructor runs first with values fetched from the providers at call time, and member
    // injection follows on that instance. Both happen on every get() call.
    return MembersInjectors.injectMembers(
        emojiSetDetailPresenterMembersInjector,
        new EmojiSetDetailPresenter(
            likeEmojiSetProvider.get(),
            unlikeEmojiSetProvider.get(),
            securityManagerProvider.get(),
            providerProvider.get()));
  }

  /**
   * Static alternative to the constructor with the same arguments and the same null checks.
   */
  public static Factory<EmojiSetDetailPresenter> create(
      MembersInjector<EmojiSetDetailPresenter> emojiSetDetailPresenterMembersInjector,
      Provider<LikeEmojiSet> likeEmojiSetProvider,
      Provider<UnlikeEmojiSet> unlikeEmojiSetProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<AuthenticatedUserProvider> providerProvider) {
    return new EmojiSetDetailPresenter_Factory(
        emojiSetDetailPresenterMembersInjector,
        likeEmojiSetProvider,
        unlikeEmojiSetProvider,
        securityManagerProvider,
        providerProvider);
  }
}
