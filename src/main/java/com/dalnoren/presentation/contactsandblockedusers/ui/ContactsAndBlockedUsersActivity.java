/*
 * Shows a vertical list of users, either contacts or blocked users, chosen by a boolean passed in
 * the launch intent and kept across recreation by Icepick. Dagger injects the presenter through a
 * component built on the authenticated session's component. Once the session starts, the activity
 * attaches itself to the presenter as the view, sets up the list and toolbar, and asks the
 * presenter to load the chosen list. The presenter then calls back setTitle and setUsers. A tap on
 * a row goes from the view holder to this activity to the presenter, which may call
 * navigateToUserDetail. The detail screen's result then updates or removes that user in the
 * adapter.
 */
package com.dalnoren.presentation.contactsandblockedusers.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.contactsandblockedusers.injection.DaggerContactsAndBlockedUsersComponent;
import com.dalnoren.presentation.contactsandblockedusers.presenter.ContactsAndBlockedUsersPresenter;
import com.dalnoren.presentation.contactsandblockedusers.ui.adapter.UsersAdapter;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.threaddetail.ui.adapter.ThreadDetailAdapter;
import com.dalnoren.presentation.userdetail.ui.UserDetailActivity;

import icepick.Icepick;
import icepick.State;

import java.util.List;

import javax.inject.Inject;

public class ContactsAndBlockedUsersActivity  extends AuthenticatedActivity implements
        ContactsAndBlockedUsersView, ThreadDetailAdapter.ThreadMemberInteractor {

    /**
     * The request code that marks a detail screen launched from this list, so onActivityResult can
     * tell its result apart from any other.
     */
    private static final int REQ_USER_PROFILE = 382;
    private static final String IS_CONTACTS = "isContacts";

    private UsersAdapter usersAdapter;

    /**
     * true selects the contacts list and false selects the blocked list. The field is
     * package-visible so the Icepick helper can read and write it.
     */
    @State boolean isContacts;

    @Inject
    ContactsAndBlockedUsersPresenter presenter;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.users_recycler) RecyclerView users;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_and_blocked_users);
        ButterKnife.bind(this);
        // The intent is read only on first creation. After recreation, onRestoreInstanceState puts
        // back the value saved through Icepick, so the intent's extra is not consulted again.
        if (savedInstanceState == null) {
            isContacts = getIntent().getBooleanExtra(IS_CONTACTS, false);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    /**
     * The persistable overload also stores the flag in outState, so the flag survives whichever
     * save overload the platform calls.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    /**
     * The authenticated component supplies the session dependencies. inject fills the presenter
     * and the inherited navigator and security manager fields.
     */
    @Override
    protected void initializeInjector() {
        DaggerContactsAndBlockedUsersComponent.builder()
                .authenticatedComponent(getAuthenticatedComponent())
                .build()
                .inject(this);
    }

    /**
     * The order matters. attach gives the presenter its view. The adapter must exist before the
     * presenter can call setUsers, and the toolbar must be set as the action bar before setTitle
     * can reach getSupportActionBar.
     */
    @Override
    protected void onUserSessionStarted() {
        presenter.attach(this);
        initializeLayout();
        initializeToolbar();
        presenter.initialize(isContacts);
    }

    private void initializeToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow in the toolbar behaves like the back button and closes this screen.
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initializeLayout () {
        usersAdapter = new UsersAdapter(this);
        users.setAdapter(usersAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false /* reverseLayout */ );
        users.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if injection never ran, so detach is only called on an injected
        // presenter.
        if (presenter != null) {
            presenter.detach();
        }
    }

    @Override
    public void setTitle(int titleId) {
        // getSupportActionBar returns null until initializeToolbar has run, so the presenter must
        // not set the title before the session has started.
        getSupportActionBar().setTitle(titleId);
    }

    @Override
    public void onUserClicked(User user) {
        presenter.onUserClicked(user);
    }

    @Override
    public void onUserDeleteClick(User user) {

    }

    @Override
    public void navigateToUserDetail(User user) {
        navigator.navigateToUserDetail(this, user, REQ_USER_PROFILE);
    }

    @Override
    public void setUsers(List<User> users) {
        usersAdapter.setValues(users);
    }

    /**
     * Builds the launch intent. Passing true opens the contacts list and false opens the blocked
     * users list, for example getCallingIntent(ctx, false) shows the blocked users.
     */
    public static Intent getCallingIntent (Context context, boolean isContacts) {
        Intent intent = new Intent(context, ContactsAndBlockedUsersActivity.class);
        intent.putExtra(IS_CONTACTS, isContacts);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is handled here only for the profile request code with RESULT_OK. A cancelled
        // profile screen or any other request goes to the superclass.
        if (requestCode == REQ_USER_PROFILE && resultCode == RESULT_OK) {
            User user = UserDetailActivity.parseData(data);
            // Without a parsed user there is nothing to reconcile, so the list is left unchanged.
            if (user != null) {
                // Keep the list in sync with the changes made on the user's profile:
                // contacts get updated, users no longer blocked are removed from the blocked list.
                if (isContacts) {
                    usersAdapter.updateUser(user);
                } else if (!user.isBlocked()){
                    usersAdapter.removeUser(user);
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
