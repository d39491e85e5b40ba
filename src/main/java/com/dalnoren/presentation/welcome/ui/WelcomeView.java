/*
 * Screen operations that WelcomePresenter calls to navigate, show or hide progress and report
 * errors.
 */
package com.dalnoren.presentation.welcome.ui;

public interface WelcomeView {

    void goToApp();

    void navigateToTerms();

    void showFirebaseLoginScreen();

    void navigateToRegistration(String firebaseToken);

    void showProgress();

    void hideProgress();

    void showError(Throwable e);
}
