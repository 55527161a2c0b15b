// Stand-in for the Paytm payment SDK (com.paytm.pgsdk): no gateway here, so every transaction is
// answered with STATUS TXN_FAILURE; only a test's call to answerPaidForTest makes the next one TXN_SUCCESS.
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class PaytmPGService {

    private static String paidTxnIdForTest;

    private PaytmOrder order;

    /** For tests only: the next transaction answers TXN_SUCCESS with this TXNID. */
    public static void answerPaidForTest(String txnId) {
        paidTxnIdForTest = txnId;
    }

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, Object clientCertificate) {
        this.order = order;
    }

    /** The callback hears the gateway's response on the main thread. */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        final PaytmPaymentTransactionCallback callback) {
        final Bundle response = new Bundle();
        response.putString("ORDERID", order.params.get("ORDER_ID"));
        response.putString("TXNAMOUNT", order.params.get("TXN_AMOUNT"));
        if (paidTxnIdForTest != null) {
            response.putString("STATUS", "TXN_SUCCESS");
            response.putString("RESPCODE", "01");
            response.putString("RESPMSG", "Txn Success");
            response.putString("TXNID", paidTxnIdForTest);
            paidTxnIdForTest = null;
        } else {
            response.putString("STATUS", "TXN_FAILURE");
            response.putString("RESPCODE", "141");
            response.putString("RESPMSG", "Paytm cannot be reached; nothing was paid");
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }
}
