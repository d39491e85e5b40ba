/*
 * Declares what the profile screen must do when told: show a user, navigate to related screens,
 * show errors and the licence, OK, language and reset dialogs, and update the chosen language.
 */
package com.dalnoren.presentation.profile.ui;

import com.dalnoren.domain.entity.User;

public interface ProfileView {

    void setUser(User entity);

    void navigateToSkillTree();

    void navigateToContacts();

    void navigateToBlockedUsers();

    void navigateToProfileEdit();

    void showError(Throwable throwable);

    void finish();

    void showLicenceDialog();

    void showOkDialog(int titleId, int messageId);

    void showLanguageDialog(String[] languages, int languageSelected);

    void setLanguageSelected(String language);

    void navigateToPaymentInfo();

    void showResetShowCaseDialog();
}
