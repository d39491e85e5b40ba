/*
 * Runs the start-up screen's flow. The Initialization use case picks a destination, and the
 * presenter then either opens onboarding or, for registration, tries a cached login through the
 * security manager; failing that, it signs in with Firebase and sends the ID token to the Login
 * use case. Connectivity from the receiver is kept in mOnline. While offline, a requested sign-in
 * waits in mPendingAuth and a token whose login hit a network error waits in mPendingToken, and
 * both are retried on reconnect. setView starts the flow, and destroy releases the listener and
 * use cases.
 */
package com.dalnoren.presentation.initalization.presenter;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.exception.UserNotFoundException;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.domain.interactor.DefaultObserver;
import com.dalnoren.domain.interactor.GetToken;
import com.dalnoren.domain.interactor.Initialization;
import com.dalnoren.domain.interactor.Login;
import com.dalnoren.domain.interactor.SendContacts;
import com.dalnoren.presentation.initalization.ui.InitializationView;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.Utils;

import hugo.weaving.DebugLog;

import timber.log.Timber;

public class InitializationPresenter implements Presenter, ConnectionBroadcastReceiver.OnNetworkStateChangeListener {

    private final Initialization initialization;
    private final Login login;
    private final SecurityManager securityManager;
    private final SendContacts sendContacts;

    private boolean mOnline;
    private boolean mPendingAuth;
    private String mPendingToken;

    private Initialization.InitObject init;

    private FirebaseAuth mFirebaseAuth;

    private final GetToken getToken;
    private FirebaseInstanceId mFirebaseInstanceId;
    private InitializationView view;
    private String mAndroidId;
    private final ConnectionBroadcastReceiver mConnectionBroadcastReceiver;

    public InitializationPresenter(
            Initialization initialization,
            Login login,
            SecurityManager securityManager,
            SendContacts sendContacts,
            FirebaseAuth firebaseAuth,
            FirebaseInstanceId firebaseInstanceId,
            ConnectionBroadcastReceiver connectionBroadcastReceiver,
            Context context,
            GetToken getToken) {
        this.mAndroidId = Utils.getAndroidId(context);
        this.initialization = initialization;
        this.login = login;
        this.securityManager = securityManager;
        this.sendContacts = sendContacts;
        this.mFirebaseAuth = firebaseAuth;
        this.mFirebaseInstanceId = firebaseInstanceId;
        this.mConnectionBroadcastReceiver = connectionBroadcastReceiver;
        this.mOnline = mConnectionBroadcastReceiver.isConnected(context);
        this.getToken = getToken;

        mConnectionBroadcastReceiver.addListener(this);
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Removing the listener first stops later network changes from reaching this presenter;
        // the use cases and the security manager subscription keyed by this class are released
        // before view and init are dropped.
        mConnectionBroadcastReceiver.deleteListener(this);
        initialization.dispose();
        login.dispose();
        sendContacts.dispose();
        securityManager.unsubscribe(getClass());

        init = null;
        view = null;
    }

    public void setView(InitializationView view) {
        this.view = view;
        initialize();
    }

    public void initialize() {
        // Clears any pending sign-in and replays the last known network state: when online, this
        // hides a network error and retries a saved login token. It then starts Initialization
        // with no parameters; its observer stores the result and routes on completion.
        mPendingAuth = false;
        onNetworkStateChanged(mOnline);

        initialization.execute(new InitializationObserver(), null);
    }

    public void onSuccessAuth(String firebaseToken) {
        // The observer keeps the Firebase token so that a network failure can park it for retry.
        // The params add the instance ID token and the Android ID read at construction.
        login.execute(new LoginObserver(firebaseToken), new Login.Params(
                firebaseToken, mFirebaseInstanceId.getToken(), mAndroidId));
    }

    @DebugLog
    private void goToNextScreen() {
        Timber.d("Where to %s", init.getWhereTo());
        // Relies on onNext having stored init before onComplete. A destination other than
        // ONBOARDING or REGISTRATION leads nowhere from here.
        if (init.getWhereTo() == Initialization.WhereTo.ONBOARDING) {
            view.goToWelcome();
        } else  if (init.getWhereTo() == Initialization.WhereTo.REGISTRATION) {
            // When the callback reports true, the app opens directly; false starts firebaseAuth.
            securityManager.login(getClass(), cached -> {
                if (cached) {
                    if(view != null) {
                        view.goToApp();
                    }
                } else {
                    firebaseAuth();
                }
            });
        }
    }

    public void firebaseAuth() {
        // Offline, the request is remembered so that onNetworkStateChanged repeats it on
        // reconnect. Online with no Firebase user, the sign-in screen is shown; with a user, its
        // ID token is fetched.
        if (!mOnline) {
            mPendingAuth = true;
            view.showNetworkError();
        } else {
            mPendingAuth = false;
            FirebaseUser user = mFirebaseAuth.getCurrentUser();
            if (user == null) {
                view.setFirstStart();
                view.showFirebaseLoginScreen();
            } else {
                getFirebaseToken(user);
            }
        }
    }

    private void getFirebaseToken(FirebaseUser user) {
        // Passing false accepts the cached ID token instead of forcing a refresh; on success the
        // token goes to onSuccessAuth, which starts the login.
        user.getIdToken(false)
                .addOnSuccessListener(getTokenResult -> onSuccessAuth(getTokenResult.getToken()))
                .addOnFailureListener(e -> {
                    if(view != null) {
                        view.showError(e);
                    }
                });
    }

    public void onContactsAllowed() {
        view.sendContacts();
        view.goToApp();
    }

    public void onContactsDenied() {
        view.goToApp();
    }

    @Override
    public void onNetworkStateChanged(boolean connected) {
        mOnline = connected;
        // Only a reconnect triggers work. A pending sign-in takes priority over a saved token, and
        // the token is cleared after its retry starts, so it is used once.
        if (connected) {
            if(view != null) {
                view.dismissNetworkError();
            }
            if(mPendingAuth) {
                firebaseAuth();
            } else if (mPendingToken != null) {
                onSuccessAuth(mPendingToken);
                mPendingToken = null;
            }
        }
    }

    public void finishApplication() {
        if(view != null) {
            view.finish();
        }
    }

    public void openSettings() {
        if(view != null) {
            view.navigateToSettings();
        }
    }

    @DebugLog
    private final class LoginObserver extends DefaultObserver<Boolean> {

        private String token;

        public LoginObserver(String token) {
            this.token = token;
        }

        @Override
        public void onComplete() {
            Timber.d("Completed");
            view.tryPermissionContacts();
            securityManager.loggedIn();
        }

        @Override
        public void onError(Throwable e) {
            // A network failure keeps the token for the next reconnect, an unknown user is sent to
            // registration with the same token, and anything else is shown as an error.
            if (e instanceof NetworkConnectionException) {
                mPendingToken = token;
            } else if(e instanceof UserNotFoundException) {
                Timber.i("User not found navigating to registration");
                view.goToRegistration(token);
            } else {
                Timber.e(e, "Error");
                view.showError(e);
            }
        }

        @Override
        public void onNext(Boolean success) {
            Timber.d("On next: %s", success);
        }
    }

    @DebugLog
    private final class InitializationObserver extends DefaultObserver<Initialization.InitObject> {

        @Override
        public void onComplete() {
            goToNextScreen();
        }

        @Override
        public void onError(Throwable e) {
            view.showError(e);
        }

        @Override
        public void onNext(Initialization.InitObject init) {
            // Stores the result on the outer presenter for goToNextScreen, which runs from
            // onComplete.
            InitializationPresenter.this.init = init;
        }
    }
}
