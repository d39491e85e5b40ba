/*
 * Drives the add-people-to-thread screen. Keystrokes are debounced into contact and username
 * searches whose results fill two sections of the view, and an empty query falls back to top
 * contacts. The recipient tokens decide whether Add is enabled. On Add, the chosen users are added
 * to the thread and the screen navigates to it. Every interactor call goes through
 * securityManager.executeWithAuth, keyed by this presenter's class, and detach releases that key,
 * the interactors and any pending search.
 */
package com.dalnoren.presentation.addpeopletothread.presenter;

import android.os.Handler;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.UserList;
import com.dalnoren.domain.interactor.AddUsersToThread;
import com.dalnoren.domain.interactor.SearchContact;
import com.dalnoren.domain.interactor.SearchUsers;
import com.dalnoren.presentation.addpeopletothread.ui.AddPeopleToThreadView;
import com.dalnoren.presentation.newthread.presenter.NewThreadPresenter;
import com.dalnoren.presentation.newthread.ui.adapter.entity.SearchItem;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.mappers.SearchItemMapper;
import com.dalnoren.presentation.shared.security.SecurityManager;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

public class AddPeopleToThreadPresenter extends BasePresenter<AddPeopleToThreadView> {

    /**
     * This is the debounce window. Each new keystroke cancels the pending search, so a query runs
     * only after 300 ms with no further input.
     */
    private static final int DELAY_SEARCH_MS = 300;

    private SecurityManager securityManager;
    private final SearchUsers searchUsers;
    private final SearchContact searchContact;
    private final AddUsersToThread addUsersToThread;
    private Handler searchHandler = new Handler();
    /**
     * Set on every onSearch call and read when results arrive. A response that comes in after the
     * field was cleared shows top contacts instead of stale matches.
     */
    private boolean isSearchFieldEmpty = true;

    @Inject
    public AddPeopleToThreadPresenter(SecurityManager securityManager, SearchUsers searchUsers, SearchContact searchContact,
                            AddUsersToThread addUsersToThread) {
        this.securityManager = securityManager;
        this.searchUsers = searchUsers;
        this.searchContact = searchContact;
        this.addUsersToThread = addUsersToThread;
    }

    /**
     * Pending searches are removed last, so a delayed Runnable cannot start a new request after
     * the interactors are disposed. The handler is set to null afterwards, and onSearch must not
     * be called after detach.
     */
    @Override
    public void detach() {
        super.detach();
        securityManager.unsubscribe(getClass());
        searchContact.dispose();
        searchUsers.dispose();
        addUsersToThread.dispose();
        searchHandler.removeCallbacksAndMessages(null);
        searchHandler = null;
    }

    @SuppressWarnings("checkstyle:OperatorWrap")
    public void onSearch(final String query, final List<User> filterUsers) {
        // Drops any search still waiting in the debounce window, including when the new query is
        // empty.
        searchHandler.removeCallbacksAndMessages(null);
        // Only the exact empty string counts as cleared. A query of spaces still goes on to a
        // delayed search.
        if ("".equals(query)) {
            isSearchFieldEmpty = true;
            showTopContacts();
        } else {
            isSearchFieldEmpty = false;
            searchHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only the first page is ever requested here.
                    int page = 1;

                    SecurityManager.OnExecuteWithAuth<UserList> listener = new SecurityManager.OnExecuteWithAuth<UserList>() {
                        @Override
                        public void onNext(UserList entity) {
                            // Results are mapped to SearchItems and shown with the flag set to
                            // false; showTopContacts passes true instead.
                            if (!isSearchFieldEmpty) {
                                applyView(view -> view.setFriendsResults(SearchItemMapper.toItemUsers(entity.getUsers()), false));
                            } else {
                                showTopContacts();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Not used to show error messages
                        }

                        @Override
                        public void onComplete() {
                            // Do nothing
                        }
                    };
                    // The contact search runs for any non-empty query, and its errors are ignored
                    // on purpose.
                    SearchContact.Params params = new SearchContact.Params(query, page);
                    params.setFilterUsers(filterUsers);
                    securityManager.executeWithAuth(AddPeopleToThreadPresenter.this.getClass(), searchContact,
                            listener, params);

                    // Search by username
                    if (query.length() > 2) {
                        SearchUsers.Params userParams = new SearchUsers.Params(query, page);
                        userParams.setFilterUsers(filterUsers);
                        securityManager.executeWithAuth(AddPeopleToThreadPresenter.this.getClass(), searchUsers, new SecurityManager.OnExecuteWithAuth<UserList>() {

                            @DebugLog
                            @Override
                            public void onNext(UserList entity) {
                                if (!isSearchFieldEmpty) {
                                    List<SearchItem> items = SearchItemMapper.toItemUsers(entity.getUsers());
                                    applyView(view -> view.setUsersResults(items, false));
                                } else {
                                    showTopContacts();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Not used to show error messages
                            }

                            @Override
                            public void onComplete() {
                                // Do nothing
                            }
                        }, userParams);
                    }
                }
            }, DELAY_SEARCH_MS);
        }
    }

    /**
     * Clears both sections to the top-contacts state by passing null lists with the flag set to
     * true.
     */
    public void showTopContacts() {
        applyView(view -> {
            view.setFriendsResults(null, true);
            view.setUsersResults(null, true);
        });
    }

    public void onTokenAdded(User contact) {
        applyView(view -> view.setAddEnabled(true));
    }

    /**
     * Add is disabled only once the view's recipient list is empty. For example, removing one of
     * two tokens leaves Add enabled.
     */
    public void onTokenRemoved(User contact) {
        applyView(view -> {
            if (view.getRecipients().isEmpty()) {
                view.setAddEnabled(false);
            }
        });
    }

    public void onContactClicked(User contact) {
        applyView(view -> view.addToken(contact));
    }

    /**
     * Progress is shown before the request starts. On success, the users are appended to the given
     * thread's own user list before observers are notified, so they see the new members. On error,
     * only the progress is hidden.
     */
    public void onAddClicked(Thread thread, List<User> users) {
        applyView(view -> {
            view.showProgress();
            securityManager.executeWithAuth(getClass(), addUsersToThread, new SecurityManager.OnExecuteWithAuth<Boolean>() {
                @Override
                public void onNext(Boolean entity) {
                    view.hideProgress();
                    // This changes the caller's Thread object in place, not a copy.
                    thread.getUsersInThread().addAll(users);
                    view.notifyObservers(thread);
                    view.navigateToThread(thread);
                }

                @Override
                public void onError(Throwable e) {
                    view.hideProgress();

                    // TODO We show no error message regardless of the cause
                }

                @Override
                public void onComplete() {
                    // Do nothing
                }
            }, new AddUsersToThread.Params(thread.getUuid(), users));
        });
    }

    public void onBackClicked() {
        applyView(view -> view.back());
    }
}
