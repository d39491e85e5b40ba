/*
 * Presenter for the welcome screen that turns view events into two use cases and turns their
 * results back into view calls. Agreeing runs the onboarding-finish use case, and its completion
 * opens the Firebase login screen. A successful Firebase authentication then runs the login use
 * case, which leads to the app, to registration or to an error. setView must be called before any
 * click or observer callback, because every one of those paths dereferences view.
 */
package com.dalnoren.presentation.welcome.presenter;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnoren.data.exception.UserNotFoundException;
import com.dalnoren.domain.interactor.DefaultObserver;
import com.dalnoren.domain.interactor.Login;
import com.dalnoren.domain.interactor.OnboardingFinish;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.welcome.ui.WelcomeView;

import hugo.weaving.DebugLog;

import timber.log.Timber;

public class WelcomePresenter implements Presenter {

    private final OnboardingFinish onboardingFinish;
    private final Login login;
    private WelcomeView view;

    public WelcomePresenter(OnboardingFinish onboardingFinish, Login login) {
        this.onboardingFinish = onboardingFinish;
        this.login = login;
    }

    public void setView(WelcomeView view) {
        this.view = view;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * Both the onboarding and login use cases are disposed here.
     */
    @Override
    public void destroy() {
        onboardingFinish.dispose();
        login.dispose();
    }

    public void onTermsClicked() {
        view.navigateToTerms();
    }

    public void onAgreeClicked() {
        // No parameters are passed; the observer reacts only to completion or error.
        onboardingFinish.execute(new OnboardingObserver(), null);
    }

    /**
     * Progress is shown before the use case starts, and both outcomes in LoginObserver hide it
     * again. The params combine the Firebase auth token, the current Firebase instance-ID token
     * and the device's Android ID.
     */
    public void onSuccessAuth(String firebaseToken, Context context) {
        view.showProgress();
        // The same auth token is handed to the observer so it can pass it on to registration when
        // the user is not found.
        login.execute(new LoginObserver(firebaseToken), new Login.Params(firebaseToken,
                FirebaseInstanceId.getInstance().getToken(), Utils.getAndroidId(context)));
    }

    /**
     * Only completion moves on to the Firebase login screen. Errors are logged and shown; emitted
     * values cause no change to the view.
     */
    private final class OnboardingObserver extends DefaultObserver<Boolean> {

        @Override public void onComplete() {
            view.showFirebaseLoginScreen();
        }

        @Override public void onError(Throwable e) {
            Timber.e(e, "Onboarding finish failed");
            view.showError(e);
        }

        @Override public void onNext(Boolean init) {

        }
    }

    @DebugLog
    private final class LoginObserver extends DefaultObserver<Boolean> {

        String token;

        public LoginObserver(String token) {
            this.token = token;
        }

        @Override public void onComplete() {
            Timber.d("Completed");
            view.hideProgress();
            view.goToApp();
        }

        @Override public void onError(Throwable e) {
            view.hideProgress();
            // UserNotFoundException is not shown as an error; it routes to registration with the
            // token captured when the login started.
            if (e instanceof UserNotFoundException) {
                Timber.i("User not found navigating to registration");
                view.navigateToRegistration(token);
            } else {
                Timber.e(e, "Error");
                view.showError(e);
            }
        }

        @Override public void onNext(Boolean success) {
            Timber.d("On next: %s", success);
        }
    }
}
