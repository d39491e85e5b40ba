/*
 * Screen for adding users to an existing thread, driven by a presenter through the
 * AddPeopleToThreadView methods. The thread comes from the launching intent, or from saved state
 * after recreation. Once the user session starts, it adds a search results fragment, wires the
 * token input and attaches the presenter. Typed text and token changes go to the presenter, which
 * pushes back search results, button state and tokens. Pressing add hands the thread and the
 * selected users to the presenter.
 */
package com.dalnoren.presentation.addpeopletothread.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.addpeopletothread.injection.DaggerAddPeopleToThreadComponent;
import com.dalnoren.presentation.addpeopletothread.presenter.AddPeopleToThreadPresenter;
import com.dalnoren.presentation.newthread.ui.SearchResultsFragment;
import com.dalnoren.presentation.newthread.ui.adapter.ContactsRecyclerAdapter;
import com.dalnoren.presentation.newthread.ui.adapter.entity.SearchItem;
import com.dalnoren.presentation.newthread.ui.components.ContactsCompletionView;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.tokenautocomplete.TokenCompleteTextView;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AddPeopleToThreadActivity extends AuthenticatedActivity implements AddPeopleToThreadView, ContactsRecyclerAdapter.Listener {

    /**
     * Intent extra key, written by getCallingIntent and read back in onCreate, so both must use
     * the same constant.
     */
    private static final String THREAD = "thread";

    @Inject AddPeopleToThreadPresenter presenter;

    @BindView(R.id.search) ContactsCompletionView searchView;
    @BindView(R.id.add_people) Button addPeople;

    /**
     * Thread being extended. It is persisted through Icepick and is read on every text change and
     * on add, so it must be set before either happens.
     */
    @State Thread thread;


    /**
     * The thread is read back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static Intent getCallingIntent(Context context, Thread thread) {
        Intent callingIntent = new Intent(context, AddPeopleToThreadActivity.class);
        callingIntent.putExtra(THREAD, thread);
        return callingIntent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_people_to_thread);
        ButterKnife.bind(this);
        // Saved state is restored first. The intent is read only on first creation, so after
        // recreation the saved thread is kept.
        Icepick.restoreInstanceState(this, savedInstanceState);
        if(savedInstanceState == null) {
            thread = (Thread)getIntent().getSerializableExtra(THREAD);
        }
    }

    @Override
    protected void initializeInjector() {
        DaggerAddPeopleToThreadComponent.builder()
                .authenticatedComponent(getAuthenticatedComponent())
                .build()
                .inject(this);
    }

    /**
     * Layout wiring and presenter attachment happen here rather than in onCreate. The presenter is
     * attached last, after the fragment and listeners are in place.
     */
    @Override
    protected void onUserSessionStarted() {
        addFragment(R.id.container, SearchResultsFragment.newInstance(false));
        initializeLayout();
        presenter.attach(this);
    }

    private void initializeLayout() {
        // Disallowing duplicates stops the same user from becoming two tokens.
        searchView.allowDuplicates(false);
        searchView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, including token changes. Each ",, " sequence is removed
                // from the text, so "ab,, cd" is sent as "abcd", together with the users already
                // in the thread.
                presenter.onSearch(searchView.getText().toString().replace(",, ", ""), thread.getUsersInThread());
            }
        });
        // Forwards token additions and removals so the presenter sees every change to the
        // selection.
        searchView.setTokenListener(new TokenCompleteTextView.TokenListener<User>() {
            @Override
            public void onTokenAdded(User token) {
                presenter.onTokenAdded(token);
            }

            @Override
            public void onTokenRemoved(User token) {
                presenter.onTokenRemoved(token);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter may be null if injection never ran, so detach is called only when it
        // exists.
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * Both save overloads store the Icepick state, so the thread is kept whichever one the
     * platform calls.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public List<User> getRecipients() {
        // The selected recipients are the token view's current objects, not the typed text.
        return searchView.getObjects();
    }

    @Override
    public void setAddEnabled(boolean enabled) {
        addPeople.setEnabled(enabled);
        // The text colour follows the enabled flag, so a disabled button also looks inactive.
        if(enabled) {
            addPeople.setTextColor(ContextCompat.getColor(this, R.color.primary));
        } else {
            addPeople.setTextColor(ContextCompat.getColor(this, R.color.inactive));
        }
    }

    @OnClick(R.id.add_people)
    public void onAddPeople() {
        // Passes the token objects at click time, so the presenter gets the current selection.
        presenter.onAddClicked(thread, searchView.getObjects());
    }

    @Override
    public void setFriendsResults(List<SearchItem> items, boolean showDivider) {
        // A null list becomes an empty list, so the fragment receives a list it can clear to.
        if(items == null) {
            items = new ArrayList<>();
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // Results are dropped if the container does not hold a SearchResultsFragment. Otherwise
        // the list is updated and scrolled back to the top.
        if(fragment instanceof SearchResultsFragment) {
            ((SearchResultsFragment)fragment).setFriendItems(items, showDivider);
            ((SearchResultsFragment)fragment).scrollToPosition(0);
        }
    }

    @Override
    public void setUsersResults(List<SearchItem> items, boolean showHeader) {
        if(items == null) {
            items = new ArrayList<>();
        }
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if(fragment instanceof SearchResultsFragment) {
            ((SearchResultsFragment)fragment).setUserItems(items, showHeader);
            ((SearchResultsFragment)fragment).scrollToPosition(0);
        }
    }

    /**
     * Party, helper and group clicks do nothing on this screen; only contact clicks reach the
     * presenter.
     */
    @Override
    public void onPartyClicked() {

    }

    @Override
    public void onHelperClicked() {

    }

    @Override
    public void onContactClicked(User adapterContact) {
        presenter.onContactClicked(adapterContact);
    }

    @Override
    public void onGroupClicked(Thread adapterGroupThread) {

    }

    @Override
    public void addToken(User contact) {
        // Clearing the completion text after adding the token removes the partial query that found
        // the contact.
        searchView.addObject(contact);
        searchView.clearCompletionText();
    }

    @Override
    public void navigateToThread(Thread thread) {
        // Finishing after navigation keeps this screen off the back stack.
        navigator.navigateToThreadWithClean(this, thread);
        finish();
    }

    @Override
    public void back() {
        // Calls the platform's default back handling directly.
        super.onBackPressed();
    }

    @Override
    public void notifyObservers(Thread thread) {
        // Publishes the updated thread with the tag "users_added" on the application-wide thread
        // observable.
        AndroidApplication app = ((AndroidApplication)getApplication());
        app.getThreadObservable().setThread(thread, "users_added");
    }

    @OnClick(R.id.back_button)
    public void onBackClicked() {
        presenter.onBackClicked();
    }
}
