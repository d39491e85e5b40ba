/*
 * Supplies ThreadInitPresenter instances to Dagger. The constructor stores the module together
 * with the providers for GetThreadDetail and SecurityManager. Each get() pulls fresh dependencies
 * from those providers, calls the module's provider method and rejects a null result. get() caches
 * nothing itself, so every call asks the module again.
 */
package com.dalnoren.presentation.threadinit.injection;

import com.dalnoren.domain.interactor.GetThreadDetail;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.threadinit.presenter.ThreadInitPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ThreadInitModule_ProvideThreadInitPresenterFactory implements Factory<ThreadInitPresenter> {

    private final ThreadInitModule module;
    private final Provider<GetThreadDetail> getThreadDetailProvider;
    private final Provider<SecurityManager> securityManagerProvider;

    public ThreadInitModule_ProvideThreadInitPresenterFactory(
            ThreadInitModule module,
            Provider<GetThreadDetail> getThreadDetailProvider,
            Provider<SecurityManager> securityManagerProvider) {
        // These asserts run only when assertions are enabled; otherwise a null is stored and fails
        // later, when get() uses it.
        assert module != null;
        this.module = module;
        assert getThreadDetailProvider != null;
        this.getThreadDetailProvider = getThreadDetailProvider;
        assert securityManagerProvider != null;
        this.securityManagerProvider = securityManagerProvider;
    }

    @Override
    public ThreadInitPresenter get() {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null.
        return Preconditions.checkNotNull(
                module.provideThreadInitPresenter(
                        getThreadDetailProvider.get(), securityManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static counterpart of the constructor that returns the same factory, typed as Factory.
     */
    public static Factory<ThreadInitPresenter> create(
            ThreadInitModule module,
            Provider<GetThreadDetail> getThreadDetailProvider,
            Provider<SecurityManager> securityManagerProvider) {
        return new ThreadInitModule_ProvideThreadInitPresenterFactory(
                module, getThreadDetailProvider, securityManagerProvider);
    }

    /** Proxies {@link ThreadInitModule#provideThreadInitPresenter(GetThreadDetail, SecurityManager)}. */
    public static ThreadInitPresenter proxyProvideThreadInitPresenter(
            ThreadInitModule instance,
            GetThreadDetail getThreadDetail,
            SecurityManager securityManager) {
        // Calls the module method directly with the given arguments, skipping both the providers
        // and the null check in get().
        return instance.provideThreadInitPresenter(getThreadDetail, securityManager);
    }
}
