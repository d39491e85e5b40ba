package com.dalnoren.presentation.initalization.ui;

/**
 * Screen operations driven by the initialization presenter. finish is met by Activity's own
 * method.
 */
public interface InitializationView {

    void goToWelcome();

    void goToApp();

    void goToRegistration(String token);

    void tryPermissionContacts();

    void sendContacts();

    void finish();

    void setFirstStart();

    void showFirebaseLoginScreen();

    void showNetworkError();

    void dismissNetworkError();

    void showError(Throwable throwable);

    void navigateToSettings();

}
