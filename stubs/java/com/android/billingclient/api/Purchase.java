// Stand-in for the unserved billingclient library (1.x API): a purchase, read from the store's
// JSON purchase data ("productId", "purchaseToken"). No store here ever makes one; only a test's
// own BillingClient.Store can.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }
}
