/*
 * Fills the injected fields of NewPartyChatActivity. injectMembers first sets the navigator and
 * security manager through the injectors named for BaseActivity and AuthenticatedActivity, then
 * takes a presenter from its provider. injectPresenter sets only the presenter. The provider is
 * read again on every call, so whether presenters are shared depends on how it is scoped.
 */
package com.dalnoren.presentation.partychat.newpartychat.ui;

import com.dalnoren.presentation.partychat.newpartychat.presenter.NewPartyChatPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPartyChatActivity_MembersInjector
        implements MembersInjector<NewPartyChatActivity> {
    private final Provider<Navigator> navigatorProvider;

    private final Provider<com.dalnoren.presentation.shared.security.SecurityManager>
            securityManagerProvider;

    private final Provider<NewPartyChatPresenter> presenterProvider;

    public NewPartyChatActivity_MembersInjector(
            Provider<Navigator> navigatorProvider,
            Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
            Provider<NewPartyChatPresenter> presenterProvider) {
        // With assertions disabled, a null provider is stored and only fails when injectMembers
        // uses it.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert securityManagerProvider != null;
        this.securityManagerProvider = securityManagerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NewPartyChatActivity> create(
            Provider<Navigator> navigatorProvider,
            Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
            Provider<NewPartyChatPresenter> presenterProvider) {
        return new NewPartyChatActivity_MembersInjector(
                navigatorProvider, securityManagerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(NewPartyChatActivity instance) {
        // A null activity is rejected before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Superclass fields are set first, then this class's own field.
        BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
        AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            NewPartyChatActivity instance, Provider<NewPartyChatPresenter> presenterProvider) {
        // Unlike injectMembers, leaves the navigator and security manager untouched.
        instance.presenter = presenterProvider.get();
    }
}
