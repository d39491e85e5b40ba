/*
 * Declares an activity-scoped injection graph that takes its shared objects from an
 * AuthenticatedComponent and lists ActivityModule; its single entry point fills the fields of a
 * ContactsAndBlockedUsersActivity.
 */
package com.dalnoren.presentation.contactsandblockedusers.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.contactsandblockedusers.ui.ContactsAndBlockedUsersActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Component;

@PerActivity
@Component(dependencies = AuthenticatedComponent.class, modules = ActivityModule.class)
public interface ContactsAndBlockedUsersComponent {

    void inject(ContactsAndBlockedUsersActivity usersActivity);
}
