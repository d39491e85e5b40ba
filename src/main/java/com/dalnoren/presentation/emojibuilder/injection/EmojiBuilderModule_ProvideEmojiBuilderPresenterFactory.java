/*
 * Adapts the module's presenter method to the Factory interface so the component can request
 * presenters on demand. The module and three providers are fixed at construction. get() pulls a
 * fresh value from each provider, passes them to the module and rejects a null result.
 * proxyProvideEmojiBuilderPresenter makes the same call with ready arguments and no null check.
 */
package com.dalnoren.presentation.emojibuilder.injection;

import android.content.Context;

import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.presentation.emojibuilder.presenter.EmojiBuilderPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EmojiBuilderModule_ProvideEmojiBuilderPresenterFactory
    implements Factory<EmojiBuilderPresenter> {
  private final EmojiBuilderModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetSkills> getSkillsProvider;

  public EmojiBuilderModule_ProvideEmojiBuilderPresenterFactory(
      EmojiBuilderModule module,
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetSkills> getSkillsProvider) {
    // The asserts only run with assertions enabled; with them off, a null argument is stored and
    // surfaces later as a NullPointerException in get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getSkillsProvider != null;
    this.getSkillsProvider = getSkillsProvider;
  }

  @Override
  public EmojiBuilderPresenter get() {
    // Providers are called in argument order: context, security manager, then GetSkills.
    return Preconditions.checkNotNull(
        module.provideEmojiBuilderPresenter(
            contextProvider.get(), securityManagerProvider.get(), getSkillsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the component's initialize uses it.
   */
  public static Factory<EmojiBuilderPresenter> create(
      EmojiBuilderModule module,
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetSkills> getSkillsProvider) {
    return new EmojiBuilderModule_ProvideEmojiBuilderPresenterFactory(
        module, contextProvider, securityManagerProvider, getSkillsProvider);
  }

  /** Proxies {@link EmojiBuilderModule#provideEmojiBuilderPresenter}. */
  public static EmojiBuilderPresenter proxyProvideEmojiBuilderPresenter(
      EmojiBuilderModule instance,
      Context context,
      SecurityManager securityManager,
      GetSkills getSkills) {
    return instance.provideEmojiBuilderPresenter(context, securityManager, getSkills);
  }
}
