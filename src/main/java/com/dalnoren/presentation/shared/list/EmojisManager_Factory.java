/*
 * Builds EmojisManager instances from six providers, one per constructor argument. Every get pulls
 * a value from each provider and constructs a new EmojisManager, so this class itself does not
 * enforce the Singleton scope declared on EmojisManager; create is a static shortcut to the
 * constructor.
 */
package com.dalnoren.presentation.shared.list;

import com.dalnoren.domain.interactor.GetEmoji;
import com.dalnoren.domain.interactor.GetEmojisInSet;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.domain.interactor.GetRecentEmojis;
import com.dalnoren.domain.interactor.SearchEmojis;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojisManager_Factory implements Factory<EmojisManager> {
  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetEmoji> getEmojiProvider;

  private final Provider<GetEmojisInSet> getEmojisInSetProvider;

  /**
   * Feeds the constructor parameter named getEmojiSets, which EmojisManager stores in its
   * getMyEmojiSets field.
   */
  private final Provider<GetMyEmojiSets> getEmojiSetsProvider;

  private final Provider<SearchEmojis> searchEmojisProvider;

  private final Provider<GetRecentEmojis> getRecentEmojisProvider;

  public EmojisManager_Factory(
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetEmoji> getEmojiProvider,
      Provider<GetEmojisInSet> getEmojisInSetProvider,
      Provider<GetMyEmojiSets> getEmojiSetsProvider,
      Provider<SearchEmojis> searchEmojisProvider,
      Provider<GetRecentEmojis> getRecentEmojisProvider) {
    // Assertions fire only when the JVM runs with them enabled; otherwise a null provider is
    // stored and fails with a NullPointerException on the first get.
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getEmojiProvider != null;
    this.getEmojiProvider = getEmojiProvider;
    assert getEmojisInSetProvider != null;
    this.getEmojisInSetProvider = getEmojisInSetProvider;
    assert getEmojiSetsProvider != null;
    this.getEmojiSetsProvider = getEmojiSetsProvider;
    assert searchEmojisProvider != null;
    this.searchEmojisProvider = searchEmojisProvider;
    assert getRecentEmojisProvider != null;
    this.getRecentEmojisProvider = getRecentEmojisProvider;
  }

  @Override
  public EmojisManager get() {
    // Arguments follow the constructor's parameter order; all six types differ, so a reordering
    // would not compile.
    return new EmojisManager(
        securityManagerProvider.get(),
        getEmojiProvider.get(),
        getEmojisInSetProvider.get(),
        getEmojiSetsProvider.get(),
        searchEmojisProvider.get(),
        getRecentEmojisProvider.get());
  }

  /**
   * Equivalent to calling the constructor; no instance is cached.
   */
  public static Factory<EmojisManager> create(
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetEmoji> getEmojiProvider,
      Provider<GetEmojisInSet> getEmojisInSetProvider,
      Provider<GetMyEmojiSets> getEmojiSetsProvider,
      Provider<SearchEmojis> searchEmojisProvider,
      Provider<GetRecentEmojis> getRecentEmojisProvider) {
    return new EmojisManager_Factory(
        securityManagerProvider,
        getEmojiProvider,
        getEmojisInSetProvider,
        getEmojiSetsProvider,
        searchEmojisProvider,
        getRecentEmojisProvider);
  }
}
