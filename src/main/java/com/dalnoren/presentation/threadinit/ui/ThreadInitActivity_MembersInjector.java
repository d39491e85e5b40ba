/*
 * Dagger members injector for ThreadInitActivity. injectMembers fills the navigator and the
 * initialization presenter through the parent classes' injectors, then the activity's own
 * ThreadInitPresenter field, each taken from its provider. The static create builds the injector,
 * and injectMPresenter sets just the presenter field.
 */
package com.dalnoren.presentation.threadinit.ui;

import com.dalnoren.presentation.initalization.presenter.InitializationPresenter;
import com.dalnoren.presentation.initalization.ui.InitializationActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.threadinit.presenter.ThreadInitPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadInitActivity_MembersInjector
        implements MembersInjector<ThreadInitActivity> {
    private final Provider<Navigator> navigatorProvider;
    private final Provider<InitializationPresenter> initializationPresenterProvider;
    private final Provider<ThreadInitPresenter> threadInitPresenterProvider;

    public ThreadInitActivity_MembersInjector(
            Provider<Navigator> navigatorProvider,
            Provider<InitializationPresenter> initializationPresenterProvider,
            Provider<ThreadInitPresenter> threadInitPresenterProvider) {
        // These asserts run only when Java assertions are enabled. Without them, a null provider
        // fails later, at get().
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert initializationPresenterProvider != null;
        this.initializationPresenterProvider = initializationPresenterProvider;
        assert threadInitPresenterProvider != null;
        this.threadInitPresenterProvider = threadInitPresenterProvider;
    }

    public static MembersInjector<ThreadInitActivity> create(
            Provider<Navigator> navigatorProvider,
            Provider<InitializationPresenter> initializationPresenterProvider,
            Provider<ThreadInitPresenter> threadInitPresenterProvider) {
        return new ThreadInitActivity_MembersInjector(
                navigatorProvider, initializationPresenterProvider, threadInitPresenterProvider);
    }

    @Override
    public void injectMembers(ThreadInitActivity instance) {
        // A null instance is rejected before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Injection follows the class hierarchy: the base activity's navigator first, then
        // InitializationActivity's presenter, then this class's field.
        BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
        InitializationActivity_MembersInjector.injectMPresenter(instance,
                initializationPresenterProvider);
        // The field is set directly, which works because it is package-private and this class is
        // in the same package.
        instance.mPresenter = threadInitPresenterProvider.get();
    }

    public static void injectMPresenter(
            ThreadInitActivity instance, Provider<ThreadInitPresenter> threadInitPresenterProvider) {
        // Asks the provider on every call, so its scoping decides whether instances are shared.
        instance.mPresenter = threadInitPresenterProvider.get();
    }
}
