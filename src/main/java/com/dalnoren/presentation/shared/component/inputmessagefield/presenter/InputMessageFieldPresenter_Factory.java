/*
 * Builds InputMessageFieldPresenter instances for dependency injection. The constructor keeps
 * eight providers, and each get() call asks every provider for a value and passes the values to
 * the presenter constructor in a fixed order. Each provider decides whether its dependency is
 * shared or fresh, but the presenter itself is new on every call. create is a static shorthand for
 * the constructor.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.presenter;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.GetTranslatedText;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InputMessageFieldPresenter_Factory implements Factory<InputMessageFieldPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetSkills> getSkillsProvider;

  private final Provider<GetTranslatedText> getTranslatedTextProvider;

  private final Provider<AuthenticatedUserProvider> providerProvider;

  private final Provider<GetMyEmojiSets> getMyEmojiSetsProvider;

  private final Provider<String[]> languagesProvider;

  private final Provider<String[]> codesProvider;

  /**
   * The null checks are Java assert statements, so they run only when assertions are enabled;
   * otherwise a null provider goes unchecked here.
   */
  public InputMessageFieldPresenter_Factory(Provider<Context> contextProvider, Provider<SecurityManager> securityManagerProvider, Provider<GetSkills> getSkillsProvider, Provider<GetTranslatedText> getTranslatedTextProvider, Provider<AuthenticatedUserProvider> providerProvider, Provider<GetMyEmojiSets> getMyEmojiSetsProvider, Provider<String[]> languagesProvider, Provider<String[]> codesProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getSkillsProvider != null;
    this.getSkillsProvider = getSkillsProvider;
    assert getTranslatedTextProvider != null;
    this.getTranslatedTextProvider = getTranslatedTextProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
    assert getMyEmojiSetsProvider != null;
    this.getMyEmojiSetsProvider = getMyEmojiSetsProvider;
    assert languagesProvider != null;
    this.languagesProvider = languagesProvider;
    assert codesProvider != null;
    this.codesProvider = codesProvider;
  }

  @Override
  public InputMessageFieldPresenter get() {
    // Arguments follow the presenter constructor's order. languagesProvider and codesProvider
    // share the type String[], so swapping them would still compile and hand each array to the
    // other's parameter.
    return new InputMessageFieldPresenter(
        contextProvider.get(), securityManagerProvider.get(), getSkillsProvider.get(), getTranslatedTextProvider.get(), providerProvider.get(), getMyEmojiSetsProvider.get(), languagesProvider.get(), codesProvider.get());
  }

  /**
   * Takes the same eight providers in the same order as the constructor and returns the result
   * typed as Factory.
   */
  public static Factory<InputMessageFieldPresenter> create(Provider<Context> contextProvider, Provider<SecurityManager> securityManagerProvider, Provider<GetSkills> getSkillsProvider, Provider<GetTranslatedText> getTranslatedTextProvider, Provider<AuthenticatedUserProvider> providerProvider, Provider<GetMyEmojiSets> getMyEmojiSetsProvider, Provider<String[]> languagesProvider, Provider<String[]> codesProvider) {  
      return new InputMessageFieldPresenter_Factory(contextProvider, securityManagerProvider, getSkillsProvider, getTranslatedTextProvider, providerProvider, getMyEmojiSetsProvider, languagesProvider, codesProvider);
  }
}
