/*
 * Builds EmojiSetDetailPresenter for Dagger. It holds one Provider per constructor argument, and
 * each get() pulls a value from every provider and passes them to the constructor in the same
 * order. create() is a static shortcut to the constructor, so callers can wire the factory without
 * using new.
 */
package com.dalnoren.presentation.emojiset.emojisetdetail.presenter;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.interactor.DeleteEmojiSet;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetEmojiSetDetail;
import com.dalnoren.domain.interactor.GetEmojisInSet;
import com.dalnoren.domain.interactor.GetPrices;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.UpdateEmojiSet;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojiSetDetailPresenter_Factory implements Factory<EmojiSetDetailPresenter> {
  /**
   * Each field supplies the constructor argument of the matching type. The factory itself keeps no
   * presenter or dependency instance.
   */
  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetEmojiSetDetail> getEmojiSetDetailProvider;

  private final Provider<GetEmojisInSet> getEmojisInSetProvider;

  private final Provider<UpdateEmojiSet> updateEmojiSetProvider;

  private final Provider<DeleteEmojiSet> deleteEmojiSetProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider;

  private final Provider<GetPrices> getPricesProvider;

  private final Provider<GetSkills> getSkillsProvider;

  /**
   * Supplies the AuthenticatedUserProvider, the last constructor argument, which the presenter
   * uses to compare authors with the signed-in user.
   */
  private final Provider<AuthenticatedUserProvider> providerProvider;

  public EmojiSetDetailPresenter_Factory(
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetEmojiSetDetail> getEmojiSetDetailProvider,
      Provider<GetEmojisInSet> getEmojisInSetProvider,
      Provider<UpdateEmojiSet> updateEmojiSetProvider,
      Provider<DeleteEmojiSet> deleteEmojiSetProvider,
      Provider<Context> contextProvider,
      Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider,
      Provider<GetPrices> getPricesProvider,
      Provider<GetSkills> getSkillsProvider,
      Provider<AuthenticatedUserProvider> providerProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and the failure comes later, as a NullPointerException in get().
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getEmojiSetDetailProvider != null;
    this.getEmojiSetDetailProvider = getEmojiSetDetailProvider;
    assert getEmojisInSetProvider != null;
    this.getEmojisInSetProvider = getEmojisInSetProvider;
    assert updateEmojiSetProvider != null;
    this.updateEmojiSetProvider = updateEmojiSetProvider;
    assert deleteEmojiSetProvider != null;
    this.deleteEmojiSetProvider = deleteEmojiSetProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert getEmojiSetCategoriesProvider != null;
    this.getEmojiSetCategoriesProvider = getEmojiSetCategoriesProvider;
    assert getPricesProvider != null;
    this.getPricesProvider = getPricesProvider;
    assert getSkillsProvider != null;
    this.getSkillsProvider = getSkillsProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public EmojiSetDetailPresenter get() {
    // The argument order must follow the presenter constructor, with the Context sixth, between
    // the delete interactor and the categories interactor.
    return new EmojiSetDetailPresenter(
        securityManagerProvider.get(),
        getEmojiSetDetailProvider.get(),
        getEmojisInSetProvider.get(),
        updateEmojiSetProvider.get(),
        deleteEmojiSetProvider.get(),
        contextProvider.get(),
        getEmojiSetCategoriesProvider.get(),
        getPricesProvider.get(),
        getSkillsProvider.get(),
        providerProvider.get());
  }

  /**
   * Wraps the ten providers in a new factory without checking them beyond the constructor asserts.
   */
  public static Factory<EmojiSetDetailPresenter> create(
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetEmojiSetDetail> getEmojiSetDetailProvider,
      Provider<GetEmojisInSet> getEmojisInSetProvider,
      Provider<UpdateEmojiSet> updateEmojiSetProvider,
      Provider<DeleteEmojiSet> deleteEmojiSetProvider,
      Provider<Context> contextProvider,
      Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider,
      Provider<GetPrices> getPricesProvider,
      Provider<GetSkills> getSkillsProvider,
      Provider<AuthenticatedUserProvider> providerProvider) {
    return new EmojiSetDetailPresenter_Factory(
        securityManagerProvider,
        getEmojiSetDetailProvider,
        getEmojisInSetProvider,
        updateEmojiSetProvider,
        deleteEmojiSetProvider,
        contextProvider,
        getEmojiSetCategoriesProvider,
        getPricesProvider,
        getSkillsProvider,
        providerProvider);
  }
}
