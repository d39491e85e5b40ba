/*
 * Builds NewEmojiSetPresenter instances for dependency injection by pulling each constructor
 * argument from its Provider. create wraps the four providers, and get then constructs a brand-new
 * presenter on every call, passing the values in the constructor's argument order, so any reuse
 * must come from whoever holds this factory. Because the presenter's constructor starts loading
 * categories, each get also starts that load.
 */
package com.dalnoren.presentation.emojiset.newemojiset.presenter;

import android.content.Context;

import com.dalnoren.domain.interactor.CreateEmojiSet;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewEmojiSetPresenter_Factory implements Factory<NewEmojiSetPresenter> {

    private final Provider<SecurityManager> securityManagerProvider;
    private final Provider<CreateEmojiSet> createEmojiSetProvider;
    private final Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider;
    private final Provider<Context> contextProvider;

    public NewEmojiSetPresenter_Factory(Provider<SecurityManager> securityManagerProvider,
                                        Provider<CreateEmojiSet> createEmojiSetProvider,
                                        Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider,
                                        Provider<Context> contextProvider) {
        // These assert checks run only when assertions are enabled in the runtime; otherwise a
        // null provider is stored and fails later inside get.
        assert securityManagerProvider != null;
        this.securityManagerProvider = securityManagerProvider;
        assert createEmojiSetProvider != null;
        this.createEmojiSetProvider = createEmojiSetProvider;
        assert getEmojiSetCategoriesProvider != null;
        this.getEmojiSetCategoriesProvider = getEmojiSetCategoriesProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public NewEmojiSetPresenter get() {
        // Each provider is queried on every call, so a provider that returns new objects gives
        // each presenter its own dependencies.
        return new NewEmojiSetPresenter(securityManagerProvider.get(), createEmojiSetProvider.get(),
                getEmojiSetCategoriesProvider.get(), contextProvider.get());
    }

    /**
     * Static entry point doing the same as the constructor, returned as the Factory interface.
     */
    public static Factory<NewEmojiSetPresenter> create(Provider<SecurityManager> securityManagerProvider,
                                                       Provider<CreateEmojiSet> createEmojiSetProvider,
                                                       Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider,
                                                       Provider<Context> contextProvider) {
        return new NewEmojiSetPresenter_Factory(securityManagerProvider, createEmojiSetProvider,
                getEmojiSetCategoriesProvider, contextProvider);
    }
}
