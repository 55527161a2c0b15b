// Stand-in for the Razorpay Checkout SDK (com.razorpay): the checkout result, heard by the
// activity that opened it.
package com.razorpay;

public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentID);

    void onPaymentError(int code, String response);
}
