/*
 * Fills EmojiKeyboard.mPresenter with a presenter from the given provider by writing the field
 * directly, which is why that field is package-private and this class shares its package.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui;

import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.presenter.EmojiKeyboardPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Inject the presenter in the view
 */
public final class EmojiKeyboard_MembersInjector  implements MembersInjector<EmojiKeyboard> {
    private final Provider<EmojiKeyboardPresenter> mPresenterProvider;

    public EmojiKeyboard_MembersInjector(Provider<EmojiKeyboardPresenter> mPresenterProvider) {
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<EmojiKeyboard> create(
            Provider<EmojiKeyboardPresenter> mPresenterProvider) {
        return new EmojiKeyboard_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(EmojiKeyboard instance) {
        // A null instance fails at once with an explicit message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mPresenter = mPresenterProvider.get();
        }
    }

    /**
     * Static form for setting only this field; it skips the null check, so a null instance fails
     * on the assignment.
     */
    public static void injectMPresenter(
            EmojiKeyboard instance,
            Provider<EmojiKeyboardPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
