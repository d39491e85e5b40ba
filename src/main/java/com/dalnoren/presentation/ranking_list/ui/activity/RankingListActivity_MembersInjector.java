/*
 * Fills the injectable fields of RankingListActivity from three providers. The navigator is set
 * through BaseActivity's injector and the security manager through AuthenticatedActivity's
 * injector, and only then is the activity's own presenter field set. Null providers are rejected
 * by assert, which only runs when Java assertions are enabled. The static create method and
 * injectMPresenter allow injection without keeping an instance or calling injectMembers.
 */
package com.dalnoren.presentation.ranking_list.ui.activity;

import com.dalnoren.presentation.ranking_list.presenter.RankingListPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingListActivity_MembersInjector implements MembersInjector<RankingListActivity> {
    private final Provider<Navigator> navigatorProvider;

    private final Provider<SecurityManager> securityManagerProvider;

    private final Provider<RankingListPresenter> mPresenterProvider;

    public RankingListActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider, Provider<RankingListPresenter> mPresenterProvider) {
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert securityManagerProvider != null;
        this.securityManagerProvider = securityManagerProvider;
        assert mPresenterProvider != null;
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<RankingListActivity> create(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider, Provider<RankingListPresenter> mPresenterProvider) {
        return new RankingListActivity_MembersInjector(navigatorProvider, securityManagerProvider, mPresenterProvider);
    }

    @Override
    public void injectMembers(RankingListActivity instance) {
        // Fails fast with a clear message instead of a NullPointerException from deeper inside a
        // base-class injector.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Inherited fields are filled before the subclass field, from the base type down.
        BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
        AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
        // get() is called on every injection. Whether a fresh presenter comes back depends on how
        // the provider is scoped.
        instance.mPresenter = mPresenterProvider.get();
    }

    /**
     * Sets only the presenter and leaves the navigator and security manager untouched.
     */
    public static void injectMPresenter(RankingListActivity instance, Provider<RankingListPresenter> mPresenterProvider) {
        instance.mPresenter = mPresenterProvider.get();
    }
}
