/*
 * Presenter for promo code entry. It enables the confirm action once the typed code is long
 * enough. It submits the code through the ApplyPromocode interactor, which SecurityManager runs
 * with authentication, and reports progress, success or error to the attached PromoView. destroy()
 * releases the subscription and the interactor.
 */
package com.dalnoren.presentation.promo.presenter;

import com.dalnoren.domain.interactor.ApplyPromocode;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.promo.ui.PromoView;
import com.dalnoren.presentation.shared.Presenter;

/**
 * {@link Presenter} that controls communication between views and models of the presentation
 * layer.
 */
public class PromoPresenter implements Presenter {
    private final com.dalnoren.presentation.shared.security.SecurityManager securityManager;
    private final ApplyPromocode applyPromocode;
    /**
     * Stays null until setView is called; confirm and setPromoCode dereference it, so setView must
     * come first.
     */
    private PromoView view;

    public PromoPresenter(com.dalnoren.presentation.shared.security.SecurityManager securityManager,
            ApplyPromocode applyPromocode) {
        this.securityManager = securityManager;
        this.applyPromocode = applyPromocode;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Unsubscribes using the presenter class, the same key that confirm passes to
        // executeWithAuth.
        securityManager.unsubscribe(getClass());
        applyPromocode.dispose();
    }

    public void setView(PromoView view) {
        this.view = view;
    }

    /**
     * Progress is shown before the request and hidden on both success and error. On success the
     * view also shows a toast and clears the entered code.
     */
    public void confirm(String code) {
        view.showProgress();
        securityManager.executeWithAuth(
                getClass(),
                applyPromocode,
                new com.dalnoren.presentation.shared.security.SecurityManager.OnExecuteWithAuth<Boolean>() {
                    @Override
                    public void onNext(Boolean result) {
                        view.hideProgress();
                        view.showToast(R.string.successful_promo_code);
                        view.emptyCode();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        view.hideProgress();
                        view.showError(throwable);
                    }

                    @Override
                    public void onComplete() {

                    }
                },
                new ApplyPromocode.Params(code)
        );
    }

    public void setPromoCode(CharSequence s) {
        // Strictly more than five characters are required: "12345" (length 5) disables confirm,
        // while "123456" (length 6) enables it.
        final boolean enabled = s.length() > 5;
        view.setConfirmEnabled(enabled);
    }
}
