// Stand-in for the unserved adyen core 1.x library. Payment is a service that is not rebuilt here,
// so no payment request can go through: the only member the app calls is cancel().
package com.adyen.core;

import android.util.Log;

public class PaymentRequest {
    public void cancel() {
        Log.i("PaymentRequest", "Payment request cancelled");
    }
}
