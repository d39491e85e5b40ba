/*
 * Drives the purchase flow of the item detail screen. A paid item goes through two server steps:
 * setupPayment sends the item uuid and an Adyen token and hands the reply to the Adyen SDK
 * callback, then verifyPayment sends the item's purchase key with the SDK's base64 payload and
 * tells the view to finish or show an error. purchaseFree completes a free item in one call. Every
 * server call goes through SecurityManager.executeWithAuth, and every view update goes through
 * applyView from BasePresenter.
 */
package com.dalnoren.presentation.shop_item_detail.presenter;

import com.adyen.core.PaymentRequest;
import com.adyen.core.interfaces.PaymentDataCallback;
import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.PurchaseFree;
import com.dalnoren.domain.interactor.SetupPayment;
import com.dalnoren.domain.interactor.VerifyPayment;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.security.SecurityManager.OnExecuteWithAuth;
import com.dalnoren.presentation.shop_item_detail.ui.ShopItemDetailView;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

import timber.log.Timber;

public class ShopItemDetailPresenter extends BasePresenter<ShopItemDetailView> {

    private SetupPayment setupPayment;
    private VerifyPayment verifyPayment;
    private PurchaseFree purchaseFree;

    private SecurityManager securityManager;

    @Inject
    public ShopItemDetailPresenter(SecurityManager securityManager, SetupPayment setupPayment,
        VerifyPayment verifyPayment, PurchaseFree purchaseFree) {
        this.securityManager = securityManager;
        this.setupPayment = setupPayment;
        this.verifyPayment = verifyPayment;
        this.purchaseFree = purchaseFree;
    }

    /**
     * Passes the item back to the view, which starts the purchase.
     */
    public void buySet(ShopItem shopItem) {
        applyView(
            view -> view.buy(shopItem)
        );
    }

    public void setupPayment(ShopItem shopItem, String adyenToken, PaymentRequest paymentRequest,
                             PaymentDataCallback paymentDataCallback) {
        securityManager.executeWithAuth(getClass(),
            setupPayment,
            new OnExecuteWithAuth<String>() {
                @Override
                public void onNext(String value) {
                    // The returned string is passed to the SDK as bytes in the platform default
                    // charset.
                    paymentDataCallback.completionWithPaymentData(value.getBytes());
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the pending Adyen request is cancelled, so the SDK does not keep
                    // waiting for payment data.
                    paymentRequest.cancel();
                }

                // Results arrive through onNext and onError, so completion needs no action.
                @Override
                public void onComplete() {
                }
            },
            new SetupPayment.Params(shopItem.getUuid(), adyenToken));
    }

    public void verifyPayment(ShopItem shopItem, String base64Payload) {
        securityManager.executeWithAuth(getClass(),
            verifyPayment,
            new OnExecuteWithAuth<Boolean>() {
                @Override
                @DebugLog
                public void onNext(Boolean value) {
                    // Goes through paymentSuccess so that this path and any outside caller of it
                    // update the view the same way.
                    paymentSuccess();
                }

                @Override
                @DebugLog
                public void onError(Throwable e) {
                    paymentError();
                }

                @Override
                public void onComplete() {
                }
            },
            new VerifyPayment.Params(shopItem.getPurchaseKey(), base64Payload));
    }

    @DebugLog
    public void paymentSuccess() {
        applyView(
            ShopItemDetailView::finishPayment
        );
    }

    @DebugLog
    public void paymentError() {
        applyView(
            ShopItemDetailView::showPaymentError
        );
    }

    public void profileSelected(User user) {
        applyView(
            view -> view.displayProfile(user)
        );
    }

    public void paymentCanceled() {  }

    public void connectionGooglePlayError() {
        applyView(ShopItemDetailView::showConnectionError);
    }

    /**
     * Only logs; the view is not updated.
     */
    public void paymentItemAlreadyOwned() {
        Timber.d("Item already owned");
    }

    /**
     * A free item needs no payment data: one authorised call by uuid completes it, and the view
     * then finishes or shows the payment error, as after verification.
     */
    public void purchaseFree(ShopItem item) {
        securityManager.executeWithAuth(getClass(),
            purchaseFree,
            new OnExecuteWithAuth<Boolean>() {
                @Override
                public void onNext(Boolean value) {
                    applyView(ShopItemDetailView::finishPayment);
                }

                @Override
                public void onError(Throwable e) {
                    applyView(ShopItemDetailView::showPaymentError);
                }

                @Override
                public void onComplete() {
                }
            },
            new PurchaseFree.Params(item.getUuid()));
    }
}
