// Stand-in for the unserved adyen core 1.x library: hands the payment data from the app's server
// to a payment request.
package com.adyen.core.interfaces;

public interface PaymentDataCallback {
    void completionWithPaymentData(byte[] paymentData);
}
