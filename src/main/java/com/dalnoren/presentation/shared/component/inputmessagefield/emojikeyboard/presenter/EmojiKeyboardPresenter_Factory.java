/*
 * Builds a new EmojiKeyboardPresenter on each get(), taking the EmojisManager from the provider at
 * that moment; create is a static shortcut for the constructor.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.presenter;

import com.dalnoren.presentation.shared.list.EmojisManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for {@link EmojiKeyboardPresenter}
 */
public final class EmojiKeyboardPresenter_Factory implements Factory<EmojiKeyboardPresenter> {
    private final Provider<EmojisManager> emojisManagerProvider;

    public EmojiKeyboardPresenter_Factory(Provider<EmojisManager> emojisManagerProvider) {
        // A Java assert runs only when assertions are enabled, so otherwise a null provider first
        // fails inside get().
        assert emojisManagerProvider != null;
        this.emojisManagerProvider = emojisManagerProvider;
    }

    @Override
    public EmojiKeyboardPresenter get() {
        return new EmojiKeyboardPresenter(emojisManagerProvider.get());
    }

    public static Factory<EmojiKeyboardPresenter> create(Provider<EmojisManager> emojisManagerProvider) {
        return new EmojiKeyboardPresenter_Factory(emojisManagerProvider);
    }
}
