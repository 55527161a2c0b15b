// Stand-in for the Razorpay Checkout SDK (com.razorpay): no gateway here, so every checkout is
// answered unpaid (onPaymentError); only a test's call to answerPaidForTest makes the next one paid.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

public class Checkout {

    public static final int NETWORK_ERROR = 2;

    private static String paidPaymentIdForTest;

    /** For tests only: the next checkout answers paid with this payment id. */
    public static void answerPaidForTest(String paymentId) {
        paidPaymentIdForTest = paymentId;
    }

    public static void preload(Context context) {
        Log.i("Checkout", "no Razorpay gateway to preload");
    }

    /** The activity must implement PaymentResultListener; it hears the answer on the main thread. */
    public void open(Activity activity, JSONObject options) {
        final PaymentResultListener listener = (PaymentResultListener) activity;
        final String paymentId = paidPaymentIdForTest;
        paidPaymentIdForTest = null;
        final String amount = options.optString("amount");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (paymentId != null) {
                    listener.onPaymentSuccess(paymentId);
                } else {
                    listener.onPaymentError(NETWORK_ERROR, "Payment of " + amount + " failed: Razorpay cannot be reached");
                }
            }
        });
    }
}
