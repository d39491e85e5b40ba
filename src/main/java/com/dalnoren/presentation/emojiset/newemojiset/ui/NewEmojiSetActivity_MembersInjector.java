/*
 * Fills the injected fields of NewEmojiSetActivity: the navigator and security manager declared by
 * its base activities, then the presenter. Each injectMembers call pulls fresh values from the
 * providers, so with a presenter provider that builds new objects every injection gives the
 * activity a new presenter. injectMPresenter sets only the presenter field, for callers that fill
 * the inherited fields themselves.
 */
package com.dalnoren.presentation.emojiset.newemojiset.ui;

import com.dalnoren.presentation.emojiset.newemojiset.presenter.NewEmojiSetPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewEmojiSetActivity_MembersInjector implements MembersInjector<NewEmojiSetActivity> {

    private final Provider<Navigator> navigatorProvider;
    private final Provider<SecurityManager> securityManagerProvider;
    private final Provider<NewEmojiSetPresenter> mPresenterProvider;

    public NewEmojiSetActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider,
                                               Provider<NewEmojiSetPresenter> mPresenterProvider) {
        // Asserts fire only when assertions are enabled; otherwise nulls are stored and surface in
        // injectMembers.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert securityManagerProvider != null;
        this.securityManagerProvider = securityManagerProvider;
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<NewEmojiSetActivity> create(Provider<Navigator> navigatorProvider,
                                                              Provider<SecurityManager> securityManagerProvider, Provider<NewEmojiSetPresenter> mPresenterProvider) {
        return new NewEmojiSetActivity_MembersInjector(navigatorProvider, securityManagerProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(NewEmojiSetActivity instance) {
        // A null activity fails at once with a clear message rather than at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Base-class fields are filled before this class's own presenter field.
        BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
        AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
        instance.mPresenter = mPresenterProvider.get();
    }

    public static void injectMPresenter(NewEmojiSetActivity instance, Provider<NewEmojiSetPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
