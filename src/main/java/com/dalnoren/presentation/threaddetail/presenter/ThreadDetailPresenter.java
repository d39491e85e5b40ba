/*
 * Runs the thread-detail screen. initializeLayout fills a ThreadDetailView from a Thread and an
 * optional LocationChat, and the click handlers turn user actions into use-case runs through
 * SecurityManager.executeWithAuth. Each callback then updates the view; some handlers change the
 * view first and undo that on error, or keep the old state so they can restore it. Translator
 * state lives in translatorEnabled and translatorLanguage, a position used for both the codes and
 * languages arrays. setView must be called before any method that reads view, and destroy ends
 * subscriptions and drops the view.
 */
package com.dalnoren.presentation.threaddetail.presenter;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.SkillGroup;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.BlockUser;
import com.dalnoren.domain.interactor.ConvertToGroupChat;
import com.dalnoren.domain.interactor.DeleteLocationChat;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.KickUserFromThread;
import com.dalnoren.domain.interactor.LeaveThread;
import com.dalnoren.domain.interactor.MuteThread;
import com.dalnoren.domain.interactor.UnblockUser;
import com.dalnoren.domain.interactor.UpdateThreadDetail;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.threaddetail.ui.ThreadDetailView;

import hugo.weaving.DebugLog;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Provides a presentation logic which is communicating with view.
 */
public class ThreadDetailPresenter implements Presenter {

    private final Context context;
    private final LeaveThread leaveThread;
    private final BlockUser blockUser;
    private final UnblockUser unblockUser;
    private final SecurityManager securityManager;
    private final GetSkills getSkills;
    private final MuteThread muteThread;
    private final UpdateThreadDetail updateThreadDetail;
    private final ConvertToGroupChat convertToGroupChat;
    /**
     * Read once in the constructor, so every later creator check and self comparison uses this one
     * snapshot of the signed-in user.
     */
    private final User authenticated;
    private final KickUserFromThread kickUserFromThread;
    /**
     * Language codes from resources. The code reads this array and languages at the same position,
     * so the two resource arrays must stay in the same order.
     */
    private final String[] codes;
    private final String[] languages;
    private ThreadDetailView view;
    /**
     * Stays false until a thread with an incoming language is shown or the user picks a setting,
     * and goes back to its old value when an update fails.
     */
    private boolean translatorEnabled;
    /**
     * Position in codes and languages. It is 0 both when nothing has been set and when a code was
     * not found.
     */
    private int translatorLanguage = 0;
    private final DeleteLocationChat deleteLocationChat;

    /**
     * Injected constructor receiving all the required services.
     */
    @Inject
    public ThreadDetailPresenter(final Context context,
                                 final GetSkills getSkills,
                                 final SecurityManager securityManager,
                                 final MuteThread muteThread,
                                 final UpdateThreadDetail updateThreadDetail,
                                 final AuthenticatedUserProvider authenticatedUserProvider,
                                 final KickUserFromThread kickUserFromThread,
                                 final ConvertToGroupChat convertToGroupChat,
                                 final LeaveThread leaveThread,
                                 final BlockUser blockUser,
                                 final UnblockUser unblockUser,
                                 final DeleteLocationChat deleteLocationChat) {
        this.context = context;
        this.leaveThread = leaveThread;
        this.blockUser = blockUser;
        this.unblockUser = unblockUser;
        this.securityManager = securityManager;
        this.getSkills = getSkills;
        this.muteThread = muteThread;
        this.updateThreadDetail = updateThreadDetail;
        this.convertToGroupChat = convertToGroupChat;
        this.authenticated = authenticatedUserProvider.getAuthenticatedUser();
        this.kickUserFromThread = kickUserFromThread;
        // Both arrays are loaded once. findPositionOfLanguage searches codes, while the dialog and
        // the label show languages at the same position.
        codes = context.getResources().getStringArray(R.array.translation_languages_codes);
        languages = context.getResources().getStringArray(R.array.translation_languages);
        this.deleteLocationChat = deleteLocationChat;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Every executeWithAuth call in this class passes getClass(), which is the same key handed
        // to unsubscribe here.
        securityManager.unsubscribe(getClass());
        muteThread.dispose();
        updateThreadDetail.dispose();
        blockUser.dispose();
        unblockUser.dispose();
        convertToGroupChat.dispose();
        getSkills.dispose();
        // The view is cleared last. kickUser's callbacks reach the view through null-checking
        // helpers, so they do nothing once it is cleared.
        view = null;
    }

    public void setView(final ThreadDetailView view) {
        // Must run before initializeLayout or any handler, because they call view directly.
        this.view = view;
    }

    /**
     * setThreadInfo runs after setUsersInThread, so any delete-button text it sets replaces the
     * leave_group text setUsersInThread may already have set.
     */
    public void initializeLayout(final Thread thread, final LocationChat chat) {
        setUsersInThread(thread);
        setThreadInfo(thread, chat);
        setThreadLanguage(thread);
        view.setNotificationsOn(!thread.isMute());
    }

    /**
     * Acts only when the thread has an incoming language. Otherwise the fields keep their current
     * values (false and 0 at first) and the view's translator controls are not touched.
     */
    private void setThreadLanguage(final Thread thread) {
        if (thread.getIncomingLanguage() != null) {
            translatorEnabled = true;
            translatorLanguage = findPositionOfLanguage(thread.getIncomingLanguageCode());
            view.setTranslatorLanguage(thread.getIncomingLanguage());
            view.setTranslationChecked(translatorEnabled);
        }
    }

    /**
     * Linear search of codes. For example, with codes {"en","de","fr"}, the code "de" gives 1,
     * while "xx" or null gives 0.
     */
    private int findPositionOfLanguage(final String outgoingLanguageCode) {
        if (outgoingLanguageCode != null) {
            for (int i = 0; i < codes.length; i++) {
                String code = codes[i];
                if (outgoingLanguageCode.equals(code)) {
                    return i;
                }
            }
        }
        // Null and unmatched codes both fall back to 0, which is also the first real entry, so an
        // unknown code shows as the first language.
        return 0;
    }


    /**
     * A location chat shows its list whenever users are present. Other threads show it only with
     * more than two users. For example, a two-person thread leaves the list and the delete text
     * untouched, while a three-person thread shows the list with "leave group".
     */
    private void setUsersInThread(final Thread thread) {
        final List<User> usersInThread = thread.getUsersInThread();
        if (thread.getType().equals(Thread.ThreadType.LOCATION_CHAT) && usersInThread != null) {
            view.setListVisible(true);
            view.setUsers(usersInThread);
        } else if (usersInThread != null && usersInThread.size() > 2) {
            view.setListVisible(true);
            view.setUsers(usersInThread);
            view.setDeleteButtonText(R.string.leave_group);
        }
    }

    /**
     * The chat title is used over the thread name when a chat is given. Without a chat, the
     * thread's own avatar URL is used.
     */
    private void setThreadInfo(final Thread thread, final LocationChat chat) {
        String name;
        if (chat != null) {
            name = chat.getTitle();
        } else {
            name = thread.getName();
        }
        view.setThreadName(name);
        if (chat == null) {
            view.setThreadAvatar(thread.getAvatarUrl());
        } else {
            // Only PARTY_CHAT and HELP_FINDER are handled here. For any other chat type, no
            // avatar, colour or button is set by this method.
            switch (chat.getType()) {
                case PARTY_CHAT:
                    // The creator is found by comparing the chat thread's creator uuid with the
                    // signed-in user's uuid. Only the creator gets the convert button and the
                    // delete wording.
                    if (chat.getThread().getCreatorUuid().equals(authenticated.getUuid())) {
                        view.setConvertButtonVisible(true);
                        view.setDeleteButtonText(R.string.delete_partychat);
                    } else {
                        view.setDeleteButtonText(R.string.leave_group);
                    }
                    view.setThreadAvatar(R.drawable.avatar_partychat);
                    view.setAvatarBackground(R.color.party_chat);
                    break;
                case HELP_FINDER:
                    // A help-finder chat hides the title block and the notification control for
                    // everyone. The two cases differ only in the delete button.
                    view.setTitleBlockVisible(false);
                    view.setNotificationVisible(false);
                    if (chat.getThread().getCreatorUuid().equals(authenticated.getUuid())) {
                        view.setDeleteButtonText(R.string.delete_helpfinder);
                    } else {
                        view.setDeleteButtonVisible(true);
                        view.setDeleteButtonText(R.string.leave_group);
                    }
                    break;
            }
        }
    }

    public void onBackClicked() {
        view.back();
    }

    public void onAddUserClicked() {
        view.navigateToAddUsers();
    }

    @DebugLog
    public void setMute(final Thread thread, final boolean muted) {
        // On error the notification switch is set back to !muted. thread.setMute runs only in
        // onComplete, so a failed request leaves the Thread unchanged, and observers hear "muted"
        // only after success.
        securityManager.executeWithAuth(getClass(), muteThread, new SecurityManager.OnExecuteWithAuth() {
            @Override
            public void onNext(final Object entity) {

            }

            @Override
            public void onError(final Throwable throwable) {
                view.setNotificationsOn(!muted);
                view.showError(throwable);
            }

            @Override
            public void onComplete() {
                thread.setMute(muted);
                view.notifyThreadChange(thread, "muted");
            }
        }, new MuteThread.Params(muted, thread.getUuid()));
    }

    public void onTranslatorClicked(final Thread thread, final boolean isChecked) {

        // Loads the user's skills first. The translator dialog opens only when COM_TRANSLATOR is
        // unlocked; otherwise the user is sent towards the skill tree for it.
        securityManager.executeWithAuth(getClass(), getSkills, new SecurityManager.OnExecuteWithAuth<List<SkillGroup>>() {
            @Override
            public void onNext(final List<SkillGroup> entity) {
                if (Utils.isUnlocked(entity, SkillType.COM_TRANSLATOR)) {
                    // The dialog opens preset to the stored toggle and language position.
                    view.showTranslatorDialog(translatorEnabled, languages, translatorLanguage);
                } else {
                    view.showDialogToSkillTree(SkillType.COM_TRANSLATOR);
                }
            }

            @Override
            public void onError(final Throwable throwable) {
                view.showError(throwable);
            }

            @Override
            public void onComplete() {

            }
        }, new GetSkills.Params());
    }

    public void onTranslatorLanguageSelected(final int checkedItemPosition, final boolean checked) {
        // The old pair is saved before the fields change so updateThreadDetail can roll back.
        // checkedItemPosition must be a valid index into both languages and codes. For example,
        // going from (false, 0) to (true, 2) shows languages[2] and sends codes[2]; if that fails,
        // the fields return to (false, 0).
        final boolean previousEnabled = translatorEnabled;
        final int previousLanguage = translatorLanguage;
        translatorLanguage = checkedItemPosition;
        translatorEnabled = checked;
        view.setTranslationChecked(checked);
        view.setTranslatorLanguage(languages[checkedItemPosition]);
        updateThreadDetail(previousEnabled, previousLanguage);
    }

    private void updateThreadDetail(final boolean previousEnabled, final int previousLanguage) {
        // The thread uuid comes from view.getThread(), so the view must already hold a thread.
        // When translation is off, an empty string is sent in place of a code.
        final UpdateThreadDetail.Params params = new UpdateThreadDetail.Params(view.getThread().getUuid());
        params.setIncomingLanguageCode(translatorEnabled ? codes[translatorLanguage] : "");
        securityManager.executeWithAuth(getClass(), updateThreadDetail, new SecurityManager.OnExecuteWithAuth<Thread>() {
            @Override
            public void onNext(final Thread entity) {
                // Observers get the thread returned by the use case, tagged "translation".
                view.notifyThreadChange(entity, "translation");
            }

            @Override
            public void onError(final Throwable throwable) {
                // The toggle and the language go back to what they were before this request.
                translatorEnabled = previousEnabled;
                translatorLanguage = previousLanguage;
                view.setTranslationChecked(previousEnabled);
                // The label is put back only when translation was on before. If it was off, the
                // label keeps the newly chosen language while the toggle shows off.
                if (previousEnabled) {
                    view.setTranslatorLanguage(languages[previousLanguage]);
                }
                view.showError(throwable);
            }

            @Override
            public void onComplete() {

            }
        }, params);
    }

    public void onConvertClicked() {
        // Only asks for confirmation; the conversion itself runs in confirmedConvert.
        view.showOkDialog();

    }

    public void confirmedConvert() {
        view.showProgress();
        // view.getChat() must be non-null, since its uuid is read while the params are built.
        // Success closes the screen in onNext, and progress is hidden on error or on completion.
        securityManager.executeWithAuth(getClass(), convertToGroupChat, new SecurityManager.OnExecuteWithAuth() {
            @Override
            public void onNext(final Object entity) {
                view.finishActivity();
            }

            @Override
            public void onError(final Throwable throwable) {
                view.hideProgress();
                view.showError(throwable);

            }

            @Override
            public void onComplete() {
                view.hideProgress();
            }
        }, new ConvertToGroupChat.Params(view.getChat().getUuid()));
    }

    public void onUserClicked(final User user) {
        // Clicks on the signed-in user, as judged by equals, are ignored.
        if (!user.equals(authenticated)) {
            view.navigateToUserDetail(user);
        }
    }

    public void onProfileEditClicked() {
        final Thread thread = view.getThread();
        // Location chats do nothing here. With zero or one user nothing happens. With two users
        // the profile opens for whichever user is not the signed-in one. With three or more,
        // thread editing opens.
        if (thread.getType() != Thread.ThreadType.LOCATION_CHAT) {
            List<User> usersInThread = thread.getUsersInThread();

            if (usersInThread == null || usersInThread.size() == 0 || usersInThread.size() == 1) {

            } else if (usersInThread.size() == 2) {
                if (authenticated.equals(usersInThread.get(0))) {
                    view.navigateToUserDetail(usersInThread.get(1));
                } else {
                    view.navigateToUserDetail(usersInThread.get(0));
                }
            } else {
                view.navigateToThreadEdit();
            }
        }
    }

    public void onBlockClicked() {
        // With a chat, the creator deletes it and anyone else leaves its thread. Without a chat, a
        // two-person thread toggles blocking of the other user, a larger thread is left, and zero
        // or one user does nothing.
        if (view.getChat() != null) {
            if (view.getChat().getThread().getCreatorUuid().equals(authenticated.getUuid())) {
                deleteChat(view.getChat());
            } else {
                leaveChat(view.getChat().getThread());
            }
        } else {

            List<User> usersInThread = view.getThread().getUsersInThread();


            if (usersInThread == null || usersInThread.size() == 0 || usersInThread.size() == 1) {

            } else if (usersInThread.size() == 2) {
                User user;
                if (authenticated.equals(usersInThread.get(0))) {
                    user = usersInThread.get(1);
                } else {
                    user = usersInThread.get(0);
                }
                // Progress is shown here, and blockUser and unblockUser hide it in their
                // callbacks.
                view.showProgress();
                // The other user's current blocked flag picks the action, and the flag is flipped
                // on success, so repeated clicks alternate block and unblock.
                if (user.isBlocked()) {
                    unblockUser(user);
                } else {
                    blockUser(user);
                }
            } else {
                leaveThread();
            }
        }
    }

    /**
     * Leaves the chat's thread given by the caller. Unlike leaveThread it does not call
     * notifyObserverLeftThread before going to the dashboard.
     */
    private void leaveChat(final Thread thread) {
        view.showProgress();
        securityManager.executeWithAuth(getClass(), leaveThread, new SecurityManager.OnExecuteWithAuth() {
            @Override
            public void onNext(final Object entity) {

            }

            @Override
            public void onError(final Throwable throwable) {
                view.hideProgress();
                view.showError(throwable);
            }

            @Override
            public void onComplete() {
                view.hideProgress();
                view.navigateToDashboard();
            }
        }, new LeaveThread.Params(thread.getUuid()));
    }


    /**
     * The thread uuid is read from the view. On completion, observers are told the user left
     * before the screen moves to the dashboard.
     */
    private void leaveThread() {
        view.showProgress();
        securityManager.executeWithAuth(getClass(), leaveThread, new SecurityManager.OnExecuteWithAuth() {
            @Override
            public void onNext(final Object entity) {

            }

            @Override
            public void onError(final Throwable throwable) {
                view.hideProgress();
                view.showError(throwable);
            }

            @Override
            public void onComplete() {
                view.hideProgress();
                view.notifyObserverLeftThread();
                view.navigateToDashboard();
            }
        }, new LeaveThread.Params(view.getThread().getUuid()));
    }

    private void deleteChat(final LocationChat chat) {
        view.showProgress();
        // Success is handled in onNext, not onComplete. Observers get the deleted chat, and then
        // the screen goes to the dashboard.
        securityManager.executeWithAuth(getClass(), deleteLocationChat, new SecurityManager.OnExecuteWithAuth() {
            @Override
            public void onNext(final Object entity) {
                view.hideProgress();
                view.notifyObservers(chat);
                view.navigateToDashboard();
            }

            @Override
            public void onError(final Throwable throwable) {
                view.hideProgress();
                view.showError(throwable);
            }

            @Override
            public void onComplete() {

            }
        }, new DeleteLocationChat.Params(chat.getUuid()));

    }


    private void blockUser(final User user) {
        // Sets both the view and the User object to blocked on success, so a later onBlockClicked
        // reads the new state and offers unblock.
        securityManager.executeWithAuth(getClass(), blockUser, new SecurityManager.OnExecuteWithAuth() {
            @Override
            public void onNext(final Object entity) {
                view.hideProgress();
                view.setBlocked(true);
                user.setBlocked(true);
            }

            @Override
            public void onError(final Throwable throwable) {
                view.hideProgress();
                view.showError(throwable);
            }

            @Override
            public void onComplete() {

            }
        }, new BlockUser.Params(user.getUuid()));
    }

    private void unblockUser(final User user) {
        // Mirror of blockUser: on success, the view and the User are both marked unblocked.
        securityManager.executeWithAuth(getClass(), unblockUser, new SecurityManager.OnExecuteWithAuth() {
            @Override
            public void onNext(final Object entity) {
                view.hideProgress();
                view.setBlocked(false);
                user.setBlocked(false);
            }

            @Override
            public void onError(final Throwable throwable) {
                view.hideProgress();
                view.showError(throwable);
            }

            @Override
            public void onComplete() {

            }
        }, new UnblockUser.Params(user.getUuid()));
    }


    public void kickUser(String threadUuid, final User user) {
        // The user is removed from the view before the request and added back if it fails, so the
        // list updates at once and stays right on error.
        deleteUserFromView(user);
        securityManager.executeWithAuth(getClass(), kickUserFromThread, new SecurityManager.OnExecuteWithAuth() {
            @Override
            public void onNext(final Object entity) {

            }

            @Override
            public void onError(final Throwable throwable) {
                addUserToView(user);
                showError(throwable);
            }

            @Override
            public void onComplete() {

            }
        }, new KickUserFromThread.Params(threadUuid, user.getUuid()));
    }

    /**
     * The null checks let kickUser's callbacks run harmlessly after destroy has cleared the view.
     */
    private void deleteUserFromView(final User user) {
        if (view != null) {
            view.deleteUser(user);
        }
    }

    private void addUserToView(final User user) {
        if (view != null) {
            view.addUser(user);
        }
    }

    private void showError(final Throwable throwable) {
        if (view != null) {
            view.showError(throwable);
        }
    }

    public void notifyUserChanged(final User user, final String args) {
        // Only the "blocked/unblocked" tag is handled. It copies the user's blocked flag to the
        // view and replaces that user in the thread list; any other tag just logs a warning.
        switch (args) {
            case "blocked/unblocked":
                view.setBlocked(user.isBlocked());
                view.setUserInThread(user);
                break;
            default:
                Timber.w("Not known args");
        }

    }
}
