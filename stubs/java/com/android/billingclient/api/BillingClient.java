// Stand-in for the unserved billingclient library (1.x API). Google Play billing is a service that
// is not rebuilt here: the client connects (the state listener gets OK), and every purchase flow
// is answered by BillingClient.store, whose only implementation here refuses (ITEM_UNAVAILABLE,
// no purchase). Only test code may put in a store of its own.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class BillingClient {

    @Retention(RetentionPolicy.SOURCE)
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_UNAVAILABLE = 4;
        int ITEM_ALREADY_OWNED = 7;
    }

    @StringDef({SkuType.INAPP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SkuType {
        String INAPP = "inapp";
    }

    /** Answers a purchase flow: a response code and the purchases made (null when none). */
    public interface Store {
        Answer purchase(BillingFlowParams params);
    }

    public static final class Answer {
        final int responseCode;
        final List<Purchase> purchases;

        public Answer(@BillingResponse int responseCode, List<Purchase> purchases) {
            this.responseCode = responseCode;
            this.purchases = purchases;
        }
    }

    /** The store that answers every purchase flow. Here it always refuses. */
    public static Store store = params -> new Answer(BillingResponse.ITEM_UNAVAILABLE, null);

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        main.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public boolean isReady() {
        return ready;
    }

    @BillingResponse
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Answer answer = store.purchase(params);
        main.post(() -> listener.onPurchasesUpdated(answer.responseCode, answer.purchases));
        return BillingResponse.OK;
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
