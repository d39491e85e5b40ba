/*
 * Drives a user list screen that shows either contacts or blocked users, chosen by the flag given
 * to initialize. Each branch sets the title, shows progress and runs its use case through
 * securityManager.executeWithAuth, keyed by this class. A result sends the users to the view and
 * hides progress; an error only hides progress. detach cancels work under that same key and
 * disposes both use cases, and clicking a user asks the view to open its detail.
 */
package com.dalnoren.presentation.contactsandblockedusers.presenter;

import android.support.annotation.NonNull;

import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.UserList;
import com.dalnoren.domain.interactor.GetAllBlockedContacts;
import com.dalnoren.domain.interactor.GetContacts;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.contactsandblockedusers.ui.ContactsAndBlockedUsersView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import javax.inject.Inject;

public class ContactsAndBlockedUsersPresenter extends BasePresenter<ContactsAndBlockedUsersView> {

    private final SecurityManager securityManager;
    private final GetAllBlockedContacts getAllBlockedContacts;
    private final GetContacts getContacts;

    @Inject
    public ContactsAndBlockedUsersPresenter(final SecurityManager securityManager,
                                            final GetAllBlockedContacts getAllBlockedContacts,
                                            final GetContacts getContacts) {
        this.securityManager = securityManager;
        this.getAllBlockedContacts = getAllBlockedContacts;
        this.getContacts = getContacts;
    }

    @Override
    public void attach(@NonNull ContactsAndBlockedUsersView contactsAndBlockedUsersView) {
        super.attach(contactsAndBlockedUsersView);
    }

    /**
     * true selects contacts, false selects blocked users; the flag only picks which setup branch
     * runs.
     */
    public void initialize(boolean contacts) {
        if (contacts) {
            setupContacts();
        } else {
            setupBlockedContacts();
        }
    }

    private void setupContacts() {
        applyView(viewModelContactsAndBlockedUsersView -> {
            viewModelContactsAndBlockedUsersView.setTitle(R.string.contacts);
            viewModelContactsAndBlockedUsersView.showProgress();
            // getClass() is the key later passed to securityManager.unsubscribe in detach, so both
            // calls must use the same class object.
            securityManager.executeWithAuth(getClass(), getContacts, new SecurityManager.OnExecuteWithAuth<UserList>() {
                @Override
                public void onNext(final UserList entity) {
                    viewModelContactsAndBlockedUsersView.setUsers(entity.getUsers());
                    viewModelContactsAndBlockedUsersView.hideProgress();
                }

                @Override
                public void onError(final Throwable e) {
                    // Errors are not reported to the view; only the progress indicator is cleared.
                    viewModelContactsAndBlockedUsersView.hideProgress();
                }

                @Override
                public void onComplete() {

                }
            }, new GetContacts.Params(1));
        });
    }

    /**
     * Same steps as setupContacts; only the title, the use case and its params differ.
     */
    private void setupBlockedContacts() {
        applyView(viewModelContactsAndBlockedUsersView -> {
            viewModelContactsAndBlockedUsersView.setTitle(R.string.blocked_users);
            viewModelContactsAndBlockedUsersView.showProgress();
            securityManager.executeWithAuth(getClass(), getAllBlockedContacts, new SecurityManager.OnExecuteWithAuth<UserList>() {
                @Override
                public void onNext(final UserList entity) {
                    viewModelContactsAndBlockedUsersView.setUsers(entity.getUsers());
                    viewModelContactsAndBlockedUsersView.hideProgress();
                }

                @Override
                public void onError(final Throwable e) {
                    viewModelContactsAndBlockedUsersView.hideProgress();
                }

                @Override
                public void onComplete() {

                }
            }, new GetAllBlockedContacts.Params());
        });
    }

    @Override
    public void detach() {
        // The base detach runs first. Both use cases are disposed whether or not they were
        // started, since this presenter does not record which branch initialize took.
        super.detach();
        securityManager.unsubscribe(getClass());
        getAllBlockedContacts.dispose();
        getContacts.dispose();
    }

    public void onUserClicked(final User user) {
        // The view decides how to open the user's detail; the presenter only passes the clicked
        // user through.
        applyView(contactsAndBlockedUsersView -> contactsAndBlockedUsersView.navigateToUserDetail(user));
    }
}
