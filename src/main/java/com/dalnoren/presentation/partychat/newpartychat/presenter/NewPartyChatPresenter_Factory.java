/*
 * Builds NewPartyChatPresenter for Dagger. Each get call takes one value from each of the four
 * providers and passes them to the presenter constructor in the order context, use case, security
 * manager, location client. It then runs the members injector on the new instance. Nothing is
 * cached here, so any reuse of a presenter depends on how the providers are scoped. create is a
 * static shortcut for the constructor.
 */
package com.dalnoren.presentation.partychat.newpartychat.presenter;

import android.content.Context;

import com.dalnoren.domain.interactor.CreateLocationChat;
import com.dalnoren.presentation.shared.utils.LocationClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewPartyChatPresenter_Factory
        implements Factory<NewPartyChatPresenter> {
    /**
     * Applies any member injection the presenter needs after it has been constructed.
     */
    private final MembersInjector<NewPartyChatPresenter> newPartyChatPresenterMembersInjector;

    private final Provider<Context> contextProvider;

    private final Provider<CreateLocationChat> createLocationChatProvider;

    private final Provider<com.dalnoren.presentation.shared.security.SecurityManager>
            securityManagerProvider;

    private final Provider<LocationClient> locationClientProvider;

    public NewPartyChatPresenter_Factory(
            MembersInjector<NewPartyChatPresenter> newPartyChatPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<CreateLocationChat> createLocationChatProvider,
            Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
            Provider<LocationClient> locationClientProvider) {
        // The asserts only run with assertions enabled; otherwise a null argument is stored and
        // only surfaces when get uses it.
        assert newPartyChatPresenterMembersInjector != null;
        this.newPartyChatPresenterMembersInjector = newPartyChatPresenterMembersInjector;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert createLocationChatProvider != null;
        this.createLocationChatProvider = createLocationChatProvider;
        assert securityManagerProvider != null;
        this.securityManagerProvider = securityManagerProvider;
        assert locationClientProvider != null;
        this.locationClientProvider = locationClientProvider;
    }

    @Override
    public NewPartyChatPresenter get() {
        // Member injection runs after the constructor, so it works on a fully built presenter.
        return MembersInjectors.injectMembers(
                newPartyChatPresenterMembersInjector,
                new NewPartyChatPresenter(
                        contextProvider.get(),
                        createLocationChatProvider.get(),
                        securityManagerProvider.get(),
                        locationClientProvider.get()));
    }

    /**
     * Returns the new factory typed as Factory<NewPartyChatPresenter>.
     */
    public static Factory<NewPartyChatPresenter> create(
            MembersInjector<NewPartyChatPresenter> newPartyChatPresenterMembersInjector,
            Provider<Context> contextProvider,
            Provider<CreateLocationChat> createLocationChatProvider,
            Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider,
            Provider<LocationClient> locationClientProvider) {
        return new NewPartyChatPresenter_Factory(
                newPartyChatPresenterMembersInjector,
                contextProvider,
                createLocationChatProvider,
                securityManagerProvider,
                locationClientProvider);
    }
}
