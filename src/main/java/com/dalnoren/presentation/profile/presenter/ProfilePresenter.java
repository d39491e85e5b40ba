/*
 * Runs the profile screen. It loads the authenticated user, and it lets the user toggle three
 * notification flags and pick a translation language, each saved at once through
 * UpdateAuthenticatedUser. Changes are applied to the user held by userProvider before the request
 * is sent, and are undone on a failure other than NetworkConnectionException. Requests that fail
 * with that exception are stored per use case. They are re-run when the presenter, registered with
 * the connection receiver in its constructor, hears that the network is back while a view is set.
 * codes and languages are parallel resource arrays indexed by languageSelected.
 */
package com.dalnoren.presentation.profile.presenter;

import android.content.Context;

import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.data.sharedprefs.SharedPreferencesUtils;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.GetAuthenticatedUser;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUser;
import com.dalnoren.domain.interactor.UseCase;
import com.dalnoren.domain.shared.Pair;
import com.dalnoren.domain.shared.SecurityParams;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.profile.ui.ProfileView;
import com.dalnoren.presentation.shared.Constants;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import java.util.HashMap;
import java.util.Map;

import me.toptas.fancyshowcase.FancyShowCaseView;

public class ProfilePresenter implements Presenter, ConnectionBroadcastReceiver.OnNetworkStateChangeListener {

    private final SecurityManager securityManager;
    /**
     * Holds the user that toggles and language picks change in place; requests are built from this
     * object.
     */
    public AuthenticatedUserProvider userProvider;
    private final UpdateAuthenticatedUser updateAuthenticatedUser;
    private final ConnectionBroadcastReceiver connectionBroadcastReceiver;
    private final GetAuthenticatedUser getAuthenticatedUser;

    /**
     * These three values serve only as distinct keys for the switch in onNotificationsChanged and
     * for its error handler.
     */
    private static final int NOTIFICATION_NORMAL = 605;
    private static final int NOTIFICATION_PARTYCHAT = 105;
    private static final int NOTIFICATION_HELPHINDER = 798;

    private Context context;
    /**
     * Index into codes and languages; it stays 0 until a loaded user's code is found, and an
     * unknown code leaves it unchanged.
     */
    private int languageSelected;
    private String[] languages;
    private String[] codes;
    /**
     * Keyed by use case, so a second failed request for the same use case replaces the stored
     * params and listener of the first; the map is created on first use.
     */
    private Map<UseCase, Pair<SecurityParams, SecurityManager.OnExecuteWithAuth>> mPendingRequests;
    private ProfileView profileView;

    public ProfilePresenter(Context context, SecurityManager securityManager,
                            UpdateAuthenticatedUser updateAuthenticatedUser,
                            AuthenticatedUserProvider userProvider, ConnectionBroadcastReceiver connectionBroadcastReceiver, GetAuthenticatedUser getAuthenticatedUser) {
        this.context = context;
        this.securityManager = securityManager;
        this.updateAuthenticatedUser = updateAuthenticatedUser;
        this.userProvider = userProvider;
        this.connectionBroadcastReceiver = connectionBroadcastReceiver;
        // Both arrays are read once and must match in length and order, because one index selects
        // a code and its display name.
        codes = context.getResources().getStringArray(R.array.translation_languages_codes);
        languages = context.getResources().getStringArray(R.array.translation_languages);
        this.getAuthenticatedUser = getAuthenticatedUser;
        // Registration happens here, so destroy must run to remove the listener from the receiver.
        this.connectionBroadcastReceiver.addListener(this);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        connectionBroadcastReceiver.deleteListener(this);
        profileView = null;
        context = null;
        securityManager.unsubscribe(getClass());
    }

    public void setProfileView(ProfileView view) {
        this.profileView = view;
    }

    public void initializeLayout() {
        // Declared final so that a network failure can store this same params object for the
        // retry.
        final GetAuthenticatedUser.Params params = new GetAuthenticatedUser.Params(true, true);
        securityManager.executeWithAuth(getClass(), getAuthenticatedUser, new SecurityManager.OnExecuteWithAuth<User>() {
            @Override
            public void onNext(User entity) {
                userProvider.setAuthenticatedUser(entity);
                if (profileView != null) {
                    profileView.setUser(entity);
                    // Called only when a view is present, because setLanguageSelected writes to
                    // profileView.
                    setLanguageSelected(entity.getNativeLang());
                }
            }

            @Override
            public void onError(Throwable error) {
                // The listener stored here is this callback, so a retried load reports back
                // through the same onNext and onError.
                if (error instanceof NetworkConnectionException) addPendingRequest(getAuthenticatedUser, params, this);
                else if (profileView != null) profileView.showError(error);
            }

            @Override
            public void onComplete() {

            }
        }, params);
    }

    private void setLanguageSelected(String code) {
        boolean languageFound = false;
        if (code != null) {
            // Linear search. With codes {"en","de"} and code "de", index 1 is chosen and
            // languages[1] is shown. A null or unknown code shows null instead.
            for(int i = 0; i < codes.length; i++) {
                if(codes[i].equals(code)) {
                    languageSelected = i;
                    languageFound = true;
                    profileView.setLanguageSelected(languages[languageSelected]);
                    break;
                }
            }
        }
        if (!languageFound) profileView.setLanguageSelected(null);
    }

    private String getLanguageFromCode(String code) {
        return code;
    }

    public void onProfileEditClicked() {
        profileView.navigateToProfileEdit();
    }

    public void signOut() {
        securityManager.logout();
        profileView.finish();
    }

    public void onSkillTreeClicked() {
        profileView.navigateToSkillTree();
    }

    public void onContactsClicked() {
        profileView.navigateToContacts();
    }

    public void onBlockedUsersClicked() {
        profileView.navigateToBlockedUsers();
    }

    public void onLicenceClicked() {
        profileView.showLicenceDialog();
    }

    public void onNotificationsChanged(boolean isChecked) {
        onNotificationsChanged(isChecked, NOTIFICATION_NORMAL);
    }

    /**
     * Returns early when the stored flag already equals isChecked, so no request is sent; a key
     * outside the three cases changes nothing but still sends the update.
     */
    private void onNotificationsChanged(final boolean isChecked, final int NOTIFICATION) {
        switch (NOTIFICATION) {
            case NOTIFICATION_HELPHINDER: {
                if (userProvider.getAuthenticatedUser().isHelpfinderNotify() == isChecked)
                    return;

                userProvider.getAuthenticatedUser().setHelpfinderNotify(isChecked);
                break;
            }
            case NOTIFICATION_PARTYCHAT: {
                if (userProvider.getAuthenticatedUser().isPartychatNotify() == isChecked)
                    return;

                userProvider.getAuthenticatedUser().setPartychatNotify(isChecked);
                break;
            }
            case NOTIFICATION_NORMAL: {
                if (userProvider.getAuthenticatedUser().getNotify() == isChecked)
                    return;

                userProvider.getAuthenticatedUser().setNotify(isChecked);
                break;
            }
            default:
                break;
        }

        // Built from the provider's user, which was already changed above. On a network error the
        // view is redrawn from that same user, so it still shows the new flag; other errors revert it.
        final UpdateAuthenticatedUser.Params params = new UpdateAuthenticatedUser.Params(userProvider.getAuthenticatedUser());
        securityManager.executeWithAuth(getClass(), updateAuthenticatedUser, new SecurityManager.OnExecuteWithAuth<User>() {
            @Override
            public void onNext(User entity) {
                if (profileView != null) {
                    // The provider keeps the server's user only while a view is attached.
                    userProvider.setAuthenticatedUser(entity);
                    profileView.setUser(entity);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (error instanceof NetworkConnectionException)
                    addPendingRequest(updateAuthenticatedUser,  params, this);
                else {
                    // Only the flag named by the captured key is flipped back, using the captured
                    // isChecked.
                    if (NOTIFICATION == NOTIFICATION_HELPHINDER) userProvider.getAuthenticatedUser().setHelpfinderNotify(!isChecked);
                    else if (NOTIFICATION == NOTIFICATION_PARTYCHAT) userProvider.getAuthenticatedUser().setPartychatNotify(!isChecked);
                    else if (NOTIFICATION == NOTIFICATION_NORMAL) userProvider.getAuthenticatedUser().setNotify(!isChecked);
                    profileView.showError(error);
                }

                // Runs for both kinds of error, so the view always shows the provider's current
                // flags.
                profileView.setUser(userProvider.getAuthenticatedUser());
            }

            @Override
            public void onComplete() {

            }
        }, params);
    }

    public void onHelpfinderNotificationsChanged(boolean isChecked) {
        onNotificationsChanged(isChecked, NOTIFICATION_HELPHINDER);
    }

    public void onPartychatNotificationsChanged(boolean isChecked) {
        onNotificationsChanged(isChecked, NOTIFICATION_PARTYCHAT);
    }

    public void onLanguageClicked() {
        profileView.showLanguageDialog(languages, languageSelected);
    }

    /**
     * languageIndex is an index into codes and languages. The old index is kept so a failure
     * restores the shown selection. With codes {"en","de"} and index 0, choosing 1 shows
     * languages[1]; an error shows languages[0] again.
     */
    public void onTranslatorLanguageSelected(final int languageIndex) {
        // oldLang is restored only on non-network errors; after a network error the display
        // reverts while the provider's user keeps the new code until the retry runs.
        final int previousLanguageIndex = languageSelected;
        final String oldLang = userProvider.getAuthenticatedUser().getNativeLang();
        languageSelected = languageIndex;
        // languageIndex must be a valid index into codes, or this throws before any request is
        // sent.
        userProvider.getAuthenticatedUser().setNativeLang(codes[languageSelected]);
        setLanguageSelected(codes[languageSelected]);
        final UpdateAuthenticatedUser.Params params = new UpdateAuthenticatedUser.Params(userProvider.getAuthenticatedUser());
        securityManager.executeWithAuth(getClass(), updateAuthenticatedUser, new SecurityManager.OnExecuteWithAuth<User>() {
            @Override
            public void onNext(User entity) {
                if (profileView != null) {
                    userProvider.setAuthenticatedUser(entity);
                    profileView.setUser(entity);
                }
            }

            @Override
            public void onError(Throwable error) {
                languageSelected = previousLanguageIndex;
                setLanguageSelected(codes[previousLanguageIndex]);
                if (error instanceof NetworkConnectionException) addPendingRequest(updateAuthenticatedUser, params, this);
                else {
                    userProvider.getAuthenticatedUser().setNativeLang(oldLang);
                    profileView.showError(error);
                }
            }

            @Override
            public void onComplete() {

            }
        }, params);
    }

    public void onPaymentInfoClicked() {
        if (profileView != null) {
            profileView.navigateToPaymentInfo();
        }
    }

    /**
     * Stores the exact params and listener so that a retry behaves like the original call.
     */
    private void addPendingRequest(UseCase useCase, SecurityParams params, SecurityManager.OnExecuteWithAuth listener) {
        if (mPendingRequests == null) mPendingRequests = new HashMap<>();
        mPendingRequests.put(useCase, new Pair<>(params, listener));
    }

    private void executePendingRequests() {
        // Pending requests run only once isConnected confirms a connection; otherwise they are
        // kept for the next state change.
        if (connectionBroadcastReceiver.isConnected(context)) {
            // The view has been destroyed.
            if (profileView == null) {
                mPendingRequests.clear();
            } else if (mPendingRequests != null) {
                for(Map.Entry<UseCase, Pair<SecurityParams, SecurityManager.OnExecuteWithAuth>> entry : mPendingRequests.entrySet()) {
                    Pair<SecurityParams, SecurityManager.OnExecuteWithAuth> pair = entry.getValue();
                    // The pair holds the params as its key and the listener as its value, so they
                    // are passed in swapped order to match executeWithAuth.
                    securityManager.executeWithAuth(getClass(), entry.getKey(), pair.getValue(), pair.getKey());
                }
                mPendingRequests.clear();
            }
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        // Only a reconnection with a live view triggers retries; disconnects and changes after
        // destroy are ignored.
        if (profileView != null && isConnected) {
            executePendingRequests();
        }
    }

    public void onResetShowCaseClicked() {
        profileView.showResetShowCaseDialog();
    }

    public void onResetShowCaseConfirmed(Context context) {
        // Clears the library's show-once records and also the emoji showcase flag, which is kept
        // in its own shared preference.
        FancyShowCaseView.resetAllShowOnce(context);
        SharedPreferencesUtils.removePreference(context, Constants.ShowCase.CHAT_EMOJI.id);
    }

}
