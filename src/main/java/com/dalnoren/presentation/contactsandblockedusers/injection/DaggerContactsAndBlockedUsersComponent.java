/*
 * Builds the injection graph for the contacts and blocked users screen from a required
 * AuthenticatedComponent. The constructor wires every provider once, in initialize: five providers
 * read navigator, security manager, thread executor, post-execution thread and user repository
 * from the parent component. Two use-case factories combine the last three, and the presenter
 * factory takes the security manager and both use cases. The activity injector takes navigator,
 * security manager and presenter factory. inject only runs that injector; no provider here is
 * wrapped in a caching provider, so each get() on the presenter factory builds a new presenter.
 */
package com.dalnoren.presentation.contactsandblockedusers.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetAllBlockedContacts;
import com.dalnoren.domain.interactor.GetAllBlockedContacts_Factory;
import com.dalnoren.domain.interactor.GetContacts;
import com.dalnoren.domain.interactor.GetContacts_Factory;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.presentation.contactsandblockedusers.presenter.ContactsAndBlockedUsersPresenter;
import com.dalnoren.presentation.contactsandblockedusers.presenter.ContactsAndBlockedUsersPresenter_Factory;
import com.dalnoren.presentation.contactsandblockedusers.ui.ContactsAndBlockedUsersActivity;
import com.dalnoren.presentation.contactsandblockedusers.ui.ContactsAndBlockedUsersActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerContactsAndBlockedUsersComponent implements ContactsAndBlockedUsersComponent {
  /**
   * Provider fields are not final because initialize assigns them after the constructor's builder
   * check; none is reassigned afterwards.
   */
  private Provider<Navigator> navigatorProvider;

  private Provider<SecurityManager> securityManagerProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetAllBlockedContacts> getAllBlockedContactsProvider;

  private Provider<GetContacts> getContactsProvider;

  private Provider<ContactsAndBlockedUsersPresenter> contactsAndBlockedUsersPresenterProvider;

  private MembersInjector<ContactsAndBlockedUsersActivity>
      contactsAndBlockedUsersActivityMembersInjector;

  private DaggerContactsAndBlockedUsersComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each anonymous factory copies the builder's component into its own field when created, so a
    // component set on the builder after build does not reach this graph. Every get() asks the
    // parent component again, and checkNotNull throws NullPointerException with the given message
    // if it returns null.
    this.navigatorProvider = new Factory<Navigator>() {
      private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

      @Override
      public Navigator get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.navigator(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.securityManagerProvider = new Factory<SecurityManager>() {
      private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

      @Override
      public SecurityManager get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.securityManager(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Assignment order matters: each create call receives the field's current value, so a provider
    // assigned later in this method would be passed in as null. The no-op injector means nothing
    // is injected into a use case after its constructor runs.
    this.getAllBlockedContactsProvider =
        GetAllBlockedContacts_Factory.create(
            MembersInjectors.<GetAllBlockedContacts>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);
    // Uses the same three parent-backed providers as the blocked-contacts use case, so both run on
    // the same executor, post-execution thread and repository.
    this.getContactsProvider =
        GetContacts_Factory.create(
            MembersInjectors.<GetContacts>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);
    // Built only after both use-case providers exist; the presenter receives the security manager
    // plus both use cases regardless of which list the screen later shows.
    this.contactsAndBlockedUsersPresenterProvider =
        ContactsAndBlockedUsersPresenter_Factory.create(
            MembersInjectors.<ContactsAndBlockedUsersPresenter>noOp(),
            securityManagerProvider,
            getAllBlockedContactsProvider,
            getContactsProvider);
    // Created last because it needs the presenter factory assigned just above.
    this.contactsAndBlockedUsersActivityMembersInjector =
        ContactsAndBlockedUsersActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, contactsAndBlockedUsersPresenterProvider);
  }

  @Override
  public void inject(ContactsAndBlockedUsersActivity usersActivity) {
    // All field injection goes through the one injector built in initialize; a null activity is
    // handled by that injector.
    contactsAndBlockedUsersActivityMembersInjector.injectMembers(usersActivity);
  }

  public static final class Builder {
    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException naming the missing component class instead of building
     * a graph whose providers would hold null.
     */
    public ContactsAndBlockedUsersComponent build() {
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerContactsAndBlockedUsersComponent(this);
    }

    /**
     * Accepts a module but only checks it for null; nothing from it is stored, so calling this has
     * no effect on the graph.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      // Rejects null at once; calling again replaces the component used by any later build.
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
