/*
 * Screen operations that PromoPresenter drives: progress, errors, resource-id toasts, clearing the
 * code and enabling confirm.
 */
package com.dalnoren.presentation.promo.ui;

public interface PromoView {
    void showProgress();

    void hideProgress();

    void showError(Throwable throwable);

    void showToast(int promoCodeCorrect);

    void emptyCode();

    void setConfirmEnabled(boolean enabled);
}
