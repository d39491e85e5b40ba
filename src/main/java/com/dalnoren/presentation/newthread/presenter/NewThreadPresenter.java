/*
 * Drives the new-thread screen: recipient search, adding recipients as tokens, skill-gated
 * shortcuts and creating a thread with its first message. Each keystroke goes through onSearch,
 * which debounces with a Handler and then starts up to three lookups (contacts, users, groups)
 * through securityManager.executeWithAuth, each filling its own view section. The shared
 * isSearchFieldEmpty flag lets late responses be dropped once the field is cleared. setView must
 * come before any other call because every path writes to the view, and destroy disposes the
 * interactors, cancels pending searches and releases the view.
 */
package com.dalnoren.presentation.newthread.presenter;

import android.os.Handler;

import com.dalnoren.data.exception.UserNotFoundException;
import com.dalnoren.domain.entity.SkillGroup;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.ThreadList;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.UserList;
import com.dalnoren.domain.interactor.CreateThread;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.SearchContact;
import com.dalnoren.domain.interactor.SearchGroup;
import com.dalnoren.domain.interactor.SearchUsers;
import com.dalnoren.domain.interactor.SendMessage;
import com.dalnoren.presentation.newthread.ui.NewThreadView;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.mappers.SearchItemMapper;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.FileAttachmentMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.LocationItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.MessageItem;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class NewThreadPresenter implements Presenter {

    private static final int FIRST_THREAD_RECOGNIZED = 0;

    private final SecurityManager securityManager;
    private final SearchContact searchContact;
    private final SearchGroup searchGroup;
    private final SearchUsers searchUsers;
    private final CreateThread createThread;
    private final SendMessage sendMessage;
    private final GetSkills getSkills;

    /**
     * Null until setView and again after destroy; every callback dereferences it without a check.
     */
    private NewThreadView view;

    /**
     * Debounce window: a search runs only after the text has stayed unchanged this long.
     */
    private final int DELAY_SEARCH_MS = 300;
    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so the
     * presenter has to be built on a Looper thread, normally the main thread, and the debounced
     * searches run there.
     */
    private Handler searchHandler = new Handler();
    /**
     * Written on each onSearch and read when responses arrive, so a result that lands after the
     * field was emptied shows top contacts instead of stale matches.
     */
    private Boolean isSearchFieldEmpty = true;


    @Inject
    public NewThreadPresenter(SecurityManager securityManager, SearchContact searchContact,
                              SearchGroup searchGroup, SearchUsers searchUsers, CreateThread createThread, SendMessage sendMessage, GetSkills getSkills) {
        this.securityManager = securityManager;
        this.searchContact = searchContact;
        this.searchGroup = searchGroup;
        this.searchUsers = searchUsers;
        this.createThread = createThread;
        this.sendMessage = sendMessage;
        this.getSkills = getSkills;
    }

    /**
     * Attaching the view immediately fills all three sections with their default content.
     */
    public void setView(NewThreadView messagesListView) {
        this.view = messagesListView;
        showTopContacts();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Authenticated calls are keyed by this class, so unsubscribing with the same key drops
        // all of this presenter's pending callbacks.
        securityManager.unsubscribe(getClass());
        searchContact.dispose();
        searchGroup.dispose();
        searchUsers.dispose();
        createThread.dispose();
        sendMessage.dispose();
        getSkills.dispose();
        // Cancels a debounced search still waiting, which would otherwise run and touch the view
        // after it is set to null.
        searchHandler.removeCallbacksAndMessages(null);
        view = null;
    }

    /**
     * A null list with the true flag asks each section for its default top-results content rather
     * than search matches.
     */
    public void showTopContacts() {
        view.setFriendsResults(null, true);
        view.setGroupResults(null, true);
        view.setUsersResults(null, true);
    }

    public void onSearch(final String search) {
        // Cancelling before posting keeps only the latest text: typing "a", "an", "ann" within 300
        // ms runs just one search for "ann".
        searchHandler.removeCallbacksAndMessages(null);
        // An empty query makes no request and restores the default sections at once.
        if ("".equals(search)){
            isSearchFieldEmpty = true;
            showTopContacts();
        } else {
            isSearchFieldEmpty = false;
            searchHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Every search asks only for the first page.
                    int page = 1;
                    {
                        final SecurityManager.OnExecuteWithAuth<UserList> listener =
                                new SecurityManager.OnExecuteWithAuth<UserList>() {
                                    @Override
                                    public void onNext(UserList userList) {
                                        // The flag is read at delivery time, not at request time,
                                        // so a cleared field wins over an in-flight response.
                                        if(!isSearchFieldEmpty) {
                                            view.setFriendsResults(SearchItemMapper.toItemUsers(userList.getUsers()), false);
                                        } else {
                                            showTopContacts();
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // A 404 means no match: the section is emptied, not an error.
                                        if (!(throwable instanceof UserNotFoundException)) {
                                            view.showError(throwable);
                                        } else if (!isSearchFieldEmpty) {
                                            view.setFriendsResults(null, false);
                                        }
                                    }

                                    @Override
                                    public void onComplete() {
                                    }
                                };
                        securityManager.executeWithAuth(NewThreadPresenter.class, searchContact, listener, new SearchContact.Params(search, page));
                    }
                    {
                        // Users are searched only for queries longer than two characters: "an"
                        // searches contacts only, while "ann" also searches users.
                        if (search.length() > 2)
                                                securityManager.executeWithAuth(NewThreadPresenter.this.getClass(), searchUsers, new SecurityManager.OnExecuteWithAuth<UserList>() {
                            @Override
                            @DebugLog
                            public void onNext(UserList userList) {
                                if(!isSearchFieldEmpty) {
                                    view.setUsersResults(SearchItemMapper.toItemUsers(userList.getUsers()), false);
                                } else {
                                    showTopContacts();
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                if (!(throwable instanceof UserNotFoundException)) {
                                    view.showError(throwable);
                                } else if (!isSearchFieldEmpty) {
                                    view.setUsersResults(null, false);
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        }, new SearchUsers.Params(search, page));
                    }
                    {
                        // Groups are searched among the already selected recipients, passed in the
                        // params, so with no recipients, or with a query of two characters or
                        // fewer, no group request is made.
                        List<User> contacts = view.getRecipients();
                        if (search.length() > 2 && contacts.size()>0) {
                            securityManager.executeWithAuth(NewThreadPresenter.this.getClass(), searchGroup, new SecurityManager.OnExecuteWithAuth<ThreadList>() {
                                @Override
                                public void onNext(ThreadList threadList) {
                                    if(!isSearchFieldEmpty) {
                                        view.setGroupResults(SearchItemMapper.toItemThreads(threadList.getThreads()), false);
                                    } else {
                                        showTopContacts();
                                    }
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    view.showError(throwable);
                                }

                                @Override
                                public void onComplete() {
                                }
                            }, new SearchGroup.Params(search, contacts, page));
                        }
                    }
                }
            }, DELAY_SEARCH_MS);
        }
    }

    @DebugLog
    public void onContactClicked(User contact) {
        // Selecting a search result turns that contact into a recipient token.
        view.addToken(contact);
    }

    /**
     * Skills are fetched on every click; party chat opens only if COM_PARTYCHAT is unlocked,
     * otherwise the view offers the skill tree for that skill.
     */
    public void onPartyClicked() {
        securityManager.executeWithAuth(getClass(), getSkills, new SecurityManager.OnExecuteWithAuth<List<SkillGroup>>() {
            @Override
            public void onNext(List<SkillGroup> value) {
                if(Utils.isUnlocked(value, SkillType.COM_PARTYCHAT)) {
                    view.navigateToNewPartyChat();
                } else {
                    view.showDialogToSkillTree(SkillType.COM_PARTYCHAT);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }

            @Override
            public void onComplete() {
            }
        }, new GetSkills.Params());
    }

    /**
     * Same gate as onPartyClicked, but for COM_HELPFINDER and the help-finder screen.
     */
    public void onHelperClicked() {
        securityManager.executeWithAuth(getClass(), getSkills, new SecurityManager.OnExecuteWithAuth<List<SkillGroup>>() {
            @Override
            public void onNext(List<SkillGroup> value) {
                if(Utils.isUnlocked(value, SkillType.COM_HELPFINDER)) {
                    view.navigateToNewHelpFinder();
                } else {
                    view.showDialogToSkillTree(SkillType.COM_HELPFINDER);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }

            @Override
            public void onComplete() {
            }
        }, new GetSkills.Params());
    }

    /**
     * Picking a group adds each of its members as a separate token; how duplicates are treated is
     * left to the view.
     */
    public void onGroupClicked(Thread group) {
        for (User user : group.getUsersInThread()) {
            view.addToken(user);
        }
    }

    public void onTokenAdded(User token) {
        // Any added recipient makes the message field visible.
        view.setMessageFieldVisible(true);
    }

    public void onTokenRemoved(User token) {
        // The view's list is read after the removal, so the field hides only once the last
        // recipient is gone.
        if(view.getRecipients().isEmpty()) {
            view.setMessageFieldVisible(false);
        }
    }

    public void onCancelClicked() {
        view.back();
    }

    /**
     * Recipients are taken from the view's current tokens at submit time.
     */
    public void onSubmit(BaseMessageItem message) {
        List<User> contacts = view.getRecipients();
        createNewThread(contacts, message);
    }

    /**
     * Picks the CreateThread.Params overload by message subtype: an attachment passes its URI
     * string and type text, a text message its body, a location its latitude, longitude and type
     * text; each also passes its scheduled time.
     */
    private void createNewThread(List<User> contacts, BaseMessageItem message) {
        CreateThread.Params params = null;
        if (message instanceof FileAttachmentMessageItem) {
            FileAttachmentMessageItem fileAttachmentMessageItem = ((FileAttachmentMessageItem)message);
            params = new CreateThread.Params(null, contacts, fileAttachmentMessageItem.getAttachmentUri().toString(), fileAttachmentMessageItem.getAttachmentType().text, fileAttachmentMessageItem.getScheduledAt());
        } else if (message instanceof MessageItem) {
            params = new CreateThread.Params(null, contacts, ((MessageItem)message).getMessage(), ((MessageItem)message).getScheduledAt());
        } else if (message instanceof LocationItem) {
            LocationItem locationItem = (LocationItem)message;
            params = new CreateThread.Params(null, contacts, locationItem.getLocation().latitude, locationItem.getLocation().longitude, locationItem.getAttachmentType().text, locationItem.getScheduledAt());
        }

        // On success the view opens the created thread; any error is handed to the view.
        securityManager.executeWithAuth(getClass(), createThread, new SecurityManager.OnExecuteWithAuth<Thread>(){
            @Override
            public void onNext(Thread response) {
                Timber.d("Create thread uuid: %s", response);
                view.navigateToThread(response);
            }

            @Override
            public void onError(Throwable throwable) {
                view.showError(throwable);
            }

            @Override
            public void onComplete() {}
        }, params);
    }

    /**
     * Exposes the shared security manager to callers outside the presenter.
     */
    public SecurityManager getSecurityManager() {
        return securityManager;
    }
}
