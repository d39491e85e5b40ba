package com.dalnoren.presentation.shared.security;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnoren.data.exception.InvalidTokenException;
import com.dalnoren.data.exception.TokenExpiredException;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.entity.Token;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.DefaultObserver;
import com.dalnoren.domain.interactor.GetAuthenticatedUser;
import com.dalnoren.domain.interactor.GetRefreshToken;
import com.dalnoren.domain.interactor.GetToken;
import com.dalnoren.domain.interactor.Logout;
import com.dalnoren.domain.interactor.SocketInteractor;
import com.dalnoren.domain.interactor.UseCase;
import com.dalnoren.domain.shared.GetTokenSubscriber;
import com.dalnoren.domain.shared.Pair;
import com.dalnoren.domain.shared.SecurityParams;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.AuthenticatedModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.utils.Utils;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Holds the token and authenticated user, runs use cases with the token, refreshes it once at a
 * time while queueing other expired requests, and owns the per-user component.
 */
@Singleton
public class SecurityManager implements SocketInteractor.OnTokenExpiredListener {

    private static final String KEY_TOKEN = "TOKEN";
    private static final String KEY_USER = "USER";
    private final Context context;
    protected final Navigator navigator;
    private final GetAuthenticatedUser getAuthenticatedUser;
    private final GetRefreshToken getRefreshToken;
    private final GetToken getToken;
    private final Logout logout;
    /**
     * Socket listener changes made before user, token and socket exist are queued here and
     * replayed by setPendingSocketListeners.
     */
    private final List<SocketInteractor.UserEventListener> listenersToAdd;
    private final List<SocketInteractor.UserEventListener> listenersToRemove;
    private Token token;
    private User authenticatedUser;
    /**
     * Guards a single refresh in flight; it is reset to false when the refresh ends, in
     * executePendingRequests after a success and in dropPendingRequests after a failure.
     */
    private AtomicBoolean refreshingToken;
    private AuthenticatedComponent authenticatedComponent;
    /**
     * Created lazily and keyed by use case, so a second pending request with the same use case
     * replaces the first's params and listener.
     */
    private HashMap<UseCase, Pair<SecurityParams, OnExecuteWithAuth>> pendingUseCases;
    /**
     * Listeners are stored per presenter class and dropped only by unsubscribe.
     */
    private HashMap<Class, List<SecurityListener>> listeners;
    private SocketInteractor socketInteractor;
    private OnBooleanListener onLoggedInListener;
    private boolean loggedIn;

    @Inject
    public SecurityManager(Navigator navigator, Context context, GetToken getToken,
                           GetRefreshToken getRefreshToken, GetAuthenticatedUser getAuthenticatedUser, Logout logout) {
        this.token = null;
        this.authenticatedUser = null;
        this.loggedIn = false;
        this.navigator = navigator;
        this.context = context;
        this.getToken = getToken;
        this.getRefreshToken = getRefreshToken;
        this.getAuthenticatedUser = getAuthenticatedUser;
        this.listenersToAdd = new ArrayList<>();
        this.listenersToRemove = new ArrayList<>();
        this.logout = logout;
        this.listeners = new HashMap<>();
        this.refreshingToken = new AtomicBoolean();
        this.refreshingToken.set(false);
    }

    /**
     * Reports true only when a non-null user arrives and the component is built; a null user or an
     * error reports false.
     */
    private void startUserSession(OnBooleanListener onSessionStartedListener) {
        getAuthenticatedUser(getClass(), new OnExecuteWithAuth<User>() {

            @Override
            public void onNext(User user) {
                if (user != null) {
                    Timber.i("Session started, authenticated: %s", user);
                    createComponent(user);
                }
                onSessionStartedListener.onValue(user != null);
            }

            @Override
            public void onError(Throwable throwable) {
                onSessionStartedListener.onValue(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The component is bound to the given user, and its socket reports token expiry back here.
     * Pending socket listeners are replayed only if the authenticatedUser field is already set;
     * the user passed in is not stored.
     */
    private void createComponent(User user) {
        authenticatedComponent = ((AndroidApplication) context).getApplicationComponent().plus(
                new AuthenticatedModule(new AuthenticatedUserProvider(user)));
        socketInteractor = authenticatedComponent.getSocketInteractor();
        socketInteractor.setTokenExpiredListener(this);
        if (authenticatedUser != null) {
            setPendingSocketListeners();
        }
    }

    /**
     * Only the component is dropped; token, user and socket stay.
     */
    public void closeUserSession() {
        authenticatedComponent = null;
    }

    /**
     * A null class skips registration, as login does. An existing component reports true at once,
     * without fetching the user again.
     */
    public void startSessionIfPossible(Class aClass, OnBooleanListener onSessionStartedListener) {
        if (aClass != null) {
            putToListeners(aClass, onSessionStartedListener);
        }
        if (authenticatedComponent != null) {
            onSessionStartedListener.onValue(true);
        } else {
            startUserSession(onSessionStartedListener);
        }
    }

    public boolean isUserSessionStarted() {
        return authenticatedComponent != null;
    }

    public AuthenticatedComponent getAuthenticatedComponent() {
        return authenticatedComponent;
    }

    /**
     * A cached token is used directly; otherwise one is fetched. A fetched token without a value
     * logs out, and the listener is not called.
     */
    public void executeWithAuth(Class presenter, UseCase useCase,
                                final OnExecuteWithAuth listener, final SecurityParams params, boolean registerListener) {
        if (registerListener) {
            putToListeners(presenter, listener);
        }
        // A Token whose string is null counts as no token.
        if (token != null && token.getToken() != null) {
            params.setToken(token);
            useCase.execute(new FirstObserver(listener, params, useCase), params);
        } else {
            getToken.execute(new GetTokenSubscriber(new GetTokenSubscriber.GetTokenListener() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    listener.onError(e);
                }

                @Override
                public void onNext(Token token) {
                    if (token != null && token.getToken() != null) {
                        SecurityManager.this.token = token;
                        params.setToken(token);
                        useCase.execute(new FirstObserver(listener, params, useCase), params);
                    } else {
                        logout();
                    }
                }
            }), null);
        }
    }

    public void executeWithAuth(Class presenter, UseCase useCase,
                                final OnExecuteWithAuth listener, final SecurityParams params) {
        executeWithAuth(presenter, useCase, listener, params, true);
    }

    /**
     * The same listener can be added twice; each call appends.
     */
    private void putToListeners(Class presenter, SecurityListener listener) {
        if (listeners.get(presenter) == null) {
            listeners.put(presenter, new ArrayList<>());
        }
        listeners.get(presenter).add(listener);
    }

    /**
     * If the expired token differs from the current one, another refresh already replaced it, so
     * the request is retried with the current token. Otherwise only the first caller refreshes and
     * the rest wait in pendingUseCases.
     */
    private void executeWithAuthAgain(final OnExecuteWithAuth listener, final UseCase useCase, final SecurityParams params, Token token) {
        if (!token.equals(this.token)) {
            executeWithAuth(getClass(), useCase, listener, params, false);
        } else {  // Refresh token if needed
            if (refreshingToken.compareAndSet(false, true)) {
                addToPending(useCase, listener, params);
                getRefreshToken.execute(new GetTokenSubscriber(new GetTokenSubscriber.GetTokenListener() {

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dropPendingRequests();
                        // An expired refresh token means a full logout including Firebase; an
                        // invalid one logs out but keeps the Firebase sign-in; any other error
                        // goes only to this listener.
                        if (e instanceof TokenExpiredException) {
                            logout();
                        } else if (e instanceof InvalidTokenException) {
                            logout(false);
                        } else {
                            listener.onError(e);
                        }
                    }

                    @Override
                    public void onNext(Token token) {
                        SecurityManager.this.token = token;
                        executePendingRequests();
                        // The socket exists only after a session has been started.
                        if (socketInteractor != null) {
                            socketInteractor.setToken(token.getToken());
                        }
                    }
                }), new GetRefreshToken.Params(token));
            } else {
                addToPending(useCase, listener, params);
            }
        }
    }

    private void addToPending(UseCase useCase, OnExecuteWithAuth listener, SecurityParams params) {
        if (pendingUseCases == null) {
            pendingUseCases = new HashMap<>();
        }
        pendingUseCases.put(useCase, new Pair<>(params, listener));
    }

    /**
     * Each pending use case is re-run with the new token; passing false stops it being registered
     * again. The refresh flag is cleared only after all are re-run.
     */
    private void executePendingRequests() {
        if (pendingUseCases != null) {
            for (Map.Entry<UseCase, Pair<SecurityParams, OnExecuteWithAuth>> entry : pendingUseCases.entrySet()) {
                Pair<SecurityParams, OnExecuteWithAuth> pair = entry.getValue();
                executeWithAuth(getClass(), entry.getKey(), pair.getValue(), pair.getKey(), false);
            }
            pendingUseCases.clear();
        }
        refreshingToken.set(false);
    }

    /**
     * After a failed refresh the calls that waited for it are not run, and the next expiry
     * refreshes again.
     */
    private void dropPendingRequests() {
        if (pendingUseCases != null) {
            pendingUseCases.clear();
        }
        refreshingToken.set(false);
    }

    public void logout() {
        logout(true);
    }

    /**
     * Does nothing without a token. Local state is cleared only when the logout call emits (a
     * refused server request does not stop it); on error everything stays as it was.
     */
    private void logout(boolean firebase) {
        if (token != null) {
            String fcmToken = FirebaseInstanceId.getInstance().getToken();
            String androidId = Utils.getAndroidId(context);
            Logout.Params params = new Logout.Params(fcmToken, androidId);
            params.setToken(token);
            logout.execute(new DefaultObserver<Boolean>() {
                @Override
                public void onNext(Boolean aBoolean) {
                    // Navigation happens before the fields are cleared.
                    navigator.navigateToInitialization(context, true);
                    token = null;
                    authenticatedUser = null;
                    authenticatedComponent = null;
                    if (firebase) {
                        FirebaseAuth.getInstance().signOut();
                    }
                    loggedIn = false;
                    if (onLoggedInListener != null) {
                        onLoggedInListener.onValue(false);
                    }
                }

                @Override
                public void onError(Throwable exception) {

                }

                @Override
                public void onComplete() {

                }
            }, params);
        }
    }

    public void unsubscribe(Class aClass) {
        List<SecurityListener> list = listeners.get(aClass);
        if (list != null) {
            list.clear();
        }
        listeners.remove(aClass);
    }

    public void getAuthenticatedUser(Class presenter, OnExecuteWithAuth<User> listener) {
        getAuthenticatedUser(presenter, listener, false, false);
    }

    /**
     * A cached user is returned unless forceFromNet is set, so withMembership has no effect when
     * the user is cached.
     */
    public void getAuthenticatedUser(Class presenter, OnExecuteWithAuth<User> listener, boolean forceFromNet, boolean withMembership) {
        GetAuthenticatedUser.Params params = new GetAuthenticatedUser.Params(forceFromNet, withMembership);
        if (presenter != getClass()) {
            putToListeners(presenter, listener);
        }
        if (authenticatedUser != null && !forceFromNet) {
            Timber.v("Getting authenticated authenticated from Singleton: %s", authenticatedUser);
            listener.onNext(authenticatedUser);
            listener.onComplete();
        } else if (token != null && token.getToken() != null) {
            params.setToken(token);
            getAuthenticatedUser.execute(new UserFirstObserver(listener, params), params);
        } else {
            getToken.execute(new GetTokenSubscriber(new GetTokenSubscriber.GetTokenListener() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    listener.onError(e);
                }

                @Override
                public void onNext(Token token) {
                    if (token != null && token.getToken() != null) {
                        SecurityManager.this.token = token;
                        params.setToken(token);
                        getAuthenticatedUser.execute(new UserFirstObserver(listener, params), params);
                    } else {
                        logout();
                    }
                }
            }), null);
        }
    }

    /**
     * Unlike executeWithAuthAgain, this refreshes without checking refreshingToken. The retry uses
     * UserSecondObserver, so a second expiry logs out instead of refreshing again.
     */
    private void getAuthenticatedUserAgain(final OnExecuteWithAuth listener, final GetAuthenticatedUser.Params params, Token token) {
        getRefreshToken.execute(new GetTokenSubscriber(new GetTokenSubscriber.GetTokenListener() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof TokenExpiredException) {
                    logout();
                } else {
                    listener.onError(e);
                }
            }

            @Override
            public void onNext(Token token) {
                SecurityManager.this.token = token;
                params.setToken(token);
                getAuthenticatedUser.execute(new UserSecondObserver(listener), params);
            }
        }), new GetRefreshToken.Params(token));
    }

    /**
     * Can still return null: loading is only started here, and its result is stored through a
     * callback.
     */
    public User getSingletonAuthenticatedUser() {
        if (authenticatedUser == null) {
            loadSingletonUser();
        }
        return authenticatedUser;
    }

    public void setAuthenticatedUser(User authenticatedUser) {
        setAuthUser(authenticatedUser);
    }

    /**
     * Errors are ignored, so authenticatedUser stays null.
     */
    private void loadSingletonUser() {
        Timber.d("Load singleton authenticated");
        getAuthenticatedUser(getClass(), new OnExecuteWithAuth<User>() {

            @Override
            public void onNext(User entity) {
                setAuthenticatedUser(entity);
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Token and User must be Serializable to be stored in the Bundle.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable(KEY_TOKEN, token);
        outState.putSerializable(KEY_USER, authenticatedUser);
    }

    /**
     * Token and user are set before createComponent, so it sees the user and replays queued socket
     * listeners.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            token = (Token) savedInstanceState.getSerializable(KEY_TOKEN);
            setAuthUser((User) savedInstanceState.getSerializable(KEY_USER));
            createComponent(authenticatedUser);
        }
    }

    /**
     * The token fetched here is not stored in the field; success is reported through
     * startSessionIfPossible, which fetches the user again.
     */
    public void login(Class aClass, OnBooleanListener onExecuteWithAuth) {
        putToListeners(aClass, onExecuteWithAuth);
        getToken.execute(new DisposableObserver<Token>() {
            @Override
            public void onNext(Token token) {
                if (token != null && token.getToken() != null) {
                    GetAuthenticatedUser.Params params = new GetAuthenticatedUser.Params(false, false);
                    params.setToken(token);
                    getAuthenticatedUser.execute(new DisposableObserver<User>() {
                        @Override
                        public void onNext(User user) {
                            if (user != null) {
                                startSessionIfPossible(null, onExecuteWithAuth);
                            } else {
                                onExecuteWithAuth.onValue(false);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            onExecuteWithAuth.onValue(false);
                        }

                        @Override
                        public void onComplete() {

                        }
                    }, params);
                } else {
                    onExecuteWithAuth.onValue(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                onExecuteWithAuth.onValue(false);
            }

            @Override
            public void onComplete() {

            }
        }, null);
    }

    /**
     * Called by the socket. If a refresh is already running, this call is dropped and nothing is
     * queued.
     */
    @Override
    public void onTokenExpired(Token token) {
        if (refreshingToken.compareAndSet(false, true)) {
            getRefreshToken.execute(new GetTokenSubscriber(new GetTokenSubscriber.GetTokenListener() {

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    dropPendingRequests();
                    if (e instanceof TokenExpiredException) {
                        logout();
                    } else if (e instanceof InvalidTokenException) {
                        logout(false);
                    }
                }

                @Override
                public void onNext(Token token) {
                    SecurityManager.this.token = token;
                    executePendingRequests();
                    socketInteractor.setToken(token.getToken());
                }
            }), new GetRefreshToken.Params(token));
        }
    }

    public void loggedIn() {
        loggedIn = true;
        if (onLoggedInListener != null) {
            onLoggedInListener.onValue(true);
        }
    }

    /**
     * Any held token counts as logged in, even if loggedIn() was never called.
     */
    public boolean isLoggedIn() {
        return (token != null) || loggedIn;
    }

    /**
     * Only one listener is kept; a new one replaces the old and hears true at once if already
     * logged in.
     */
    public void setOnLoggedInListener(OnBooleanListener listener) {
        onLoggedInListener = listener;
        if (isLoggedIn()) {
            onLoggedInListener.onValue(true);
        }
    }

    /**
     * Without user and token the call is dropped, not queued as user listeners are.
     */
    public void addThreadEventListener(SocketInteractor.ThreadEventListener listener,
                                       com.dalnoren.domain.entity.Thread thread) {
        if (authenticatedUser != null && token != null) {
            socketInteractor.addThreadListener(listener, thread, token.getToken());
        }
    }

    public void removeThreadEventListener(SocketInteractor.ThreadEventListener listener, String threadUuid) {
        if (authenticatedUser != null && token != null) {
            socketInteractor.removeThreadListener(listener, threadUuid, token.getToken());
        }
    }

    /**
     * Listeners wait in listenersToAdd until user, token and socket are all present.
     */
    public void addUserEventListener(SocketInteractor.UserEventListener listener) {
        if (authenticatedUser != null && token != null && socketInteractor != null) {
            socketInteractor.addUserListener(listener, authenticatedUser.getUuid(), token.getToken());
        } else {
            listenersToAdd.add(listener);
        }
    }

    public void removeUserEventListener(SocketInteractor.UserEventListener listener) {
        if (authenticatedUser != null && token != null && socketInteractor != null) {
            socketInteractor.removeUserListener(listener, authenticatedUser.getUuid(), token.getToken());
        } else {
            listenersToRemove.add(listener);
        }
    }

    public void notifyTyping(String threadUuid, boolean isTyping) {
        if (token != null && authenticatedUser != null && socketInteractor != null) {
            socketInteractor.notifyTyping(token.getToken(), authenticatedUser.getUuid(), threadUuid, isTyping);
        }
    }

    /**
     * A non-null user flushes the queued socket listener changes; null only clears the user.
     */
    private void setAuthUser(User authUser) {
        this.authenticatedUser = authUser;
        if (authUser != null) {
            setPendingSocketListeners();
        }
    }

    /**
     * Additions are applied before removals, each through the public methods, so the same presence
     * checks apply.
     */
    private void setPendingSocketListeners() {
        List<SocketInteractor.UserEventListener> toAdd = new ArrayList<>(listenersToAdd);
        listenersToAdd.clear();
        for (SocketInteractor.UserEventListener listener : toAdd) {
            addUserEventListener(listener);
        }
        List<SocketInteractor.UserEventListener> toRemove = new ArrayList<>(listenersToRemove);
        listenersToRemove.clear();
        for (SocketInteractor.UserEventListener listener : toRemove) {
            removeUserEventListener(listener);
        }
    }

    /**
     * Marker type so one per-class list can hold every listener kind.
     */
    public interface SecurityListener {
    }

    public interface OnExecuteWithAuth<T> extends SecurityListener {

        void onNext(T obj);

        void onComplete();

        void onError(Throwable throwable);
    }

    public interface OnTokenListener extends SecurityListener {

        void onToken(Token token);
    }

    public interface OnBooleanListener extends SecurityListener {

        void onValue(boolean value);
    }

    /**
     * For a retried call: a second token expiry logs out instead of retrying.
     */
    private class SecondObserver<T> extends DefaultObserver<T> {

        private final OnExecuteWithAuth<T> listener;

        private SecondObserver(OnExecuteWithAuth<T> listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete() {
            listener.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            if (e instanceof TokenExpiredException) {
                logout();
            } else {
                listener.onError(e);
            }
        }

        @Override
        public void onNext(T result) {
            listener.onNext(result);
        }
    }

    /**
     * For a first attempt: an expiry that carries a token value goes to refresh and retry; one
     * without a value logs out.
     */
    private class FirstObserver<T> extends DefaultObserver<T> {

        private final OnExecuteWithAuth<T> listener;
        private final SecurityParams params;
        private final UseCase useCase;

        private FirstObserver(OnExecuteWithAuth<T> listener, SecurityParams params, UseCase useCase) {
            this.listener = listener;
            this.params = params;
            this.useCase = useCase;
        }

        @Override
        public void onComplete() {
            listener.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            Timber.e(e);
            if (e instanceof TokenExpiredException) {
                if (((TokenExpiredException) e).getToken().getToken() != null) {
                    executeWithAuthAgain(listener, useCase, params, ((TokenExpiredException) e).getToken());
                } else {
                    logout();
                }
            } else {
                listener.onError(e);
            }
        }

        @Override
        public void onNext(T result) {
            listener.onNext(result);
        }
    }

    private class UserFirstObserver extends DefaultObserver<User> {

        private OnExecuteWithAuth<User> listener;
        private GetAuthenticatedUser.Params params;

        public UserFirstObserver(OnExecuteWithAuth<User> listener, GetAuthenticatedUser.Params params) {
            this.listener = listener;
            this.params = params;
        }

        @Override
        public void onNext(User user) {
            // The user is cached before the listener runs, so the listener already sees it through
            // getSingletonAuthenticatedUser.
            setAuthUser(user);
            listener.onNext(user);
        }

        @Override
        public void onComplete() {
            listener.onComplete();
        }

        @Override
        public void onError(Throwable exception) {
            if (exception instanceof TokenExpiredException) {
                getAuthenticatedUserAgain(listener, params, ((TokenExpiredException) exception).getToken());
            } else {
                listener.onError(exception);
            }
        }
    }

    /**
     * Used after a refresh: a second expiry logs out, and the listener still receives the error.
     */
    private class UserSecondObserver extends DefaultObserver<User> {

        private OnExecuteWithAuth<User> listener;

        public UserSecondObserver(OnExecuteWithAuth<User> listener) {
            this.listener = listener;
        }

        @Override
        public void onNext(User user) {
            setAuthUser(user);
            listener.onNext(user);
        }

        @Override
        public void onComplete() {
            listener.onComplete();
        }

        @Override
        public void onError(Throwable exception) {
            if (exception instanceof TokenExpiredException) {
                logout();
            }
            listener.onError(exception);
        }
    }
}
