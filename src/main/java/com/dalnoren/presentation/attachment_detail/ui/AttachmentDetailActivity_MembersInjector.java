/*
 * Dagger members injector that fills AttachmentDetailActivity's injected fields. The navigator and
 * security manager are set through the base-class injectors, and the presenter is set directly.
 * Each injectMembers call takes a fresh value from every provider, so scoping depends on how the
 * providers were built.
 */
package com.dalnoren.presentation.attachment_detail.ui;

import com.dalnoren.presentation.attachment_detail.presenter.AttachmentDetailPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentDetailActivity_MembersInjector implements MembersInjector<AttachmentDetailActivity> {
    private final Provider<Navigator> navigatorProvider;
    private final Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider;
    private final Provider<AttachmentDetailPresenter> mPresenterProvider;

    public AttachmentDetailActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider, Provider<AttachmentDetailPresenter> mPresenterProvider) {
        // These checks run only when Java assertions are enabled, so a null provider is otherwise
        // stored without error.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert securityManagerProvider != null;
        this.securityManagerProvider = securityManagerProvider;
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<AttachmentDetailActivity> create(Provider<Navigator> navigatorProvider, Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider, Provider<AttachmentDetailPresenter> mPresenterProvider) {
        return new AttachmentDetailActivity_MembersInjector(navigatorProvider, securityManagerProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(AttachmentDetailActivity instance) {
        if (instance == null) {
            // A null instance fails fast with a message instead of failing later inside a
            // base-class injector.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class fields are filled before this class's presenter, following the
            // inheritance chain from the top down.
            BaseActivity_MembersInjector.injectNavigator(instance, this.navigatorProvider);
            AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, this.securityManagerProvider);
            instance.mPresenter = this.mPresenterProvider.get();
        }
    }

    public static void injectMPresenter(AttachmentDetailActivity instance, Provider<AttachmentDetailPresenter> mPresenterProvider) {
        // Sets only the presenter and leaves the base-class fields untouched.
        instance.mPresenter = mPresenterProvider.get();
    }
}
