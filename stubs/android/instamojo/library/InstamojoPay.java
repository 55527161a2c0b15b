// Stand-in for the Instamojo SDK (instamojo.library): no gateway here, so start() broadcasts a
// failed result ("ai.devsupport.instamojo") that this receiver hands to the listener; only a
// test's call to answerPaidForTest makes the next one succeed.
package instamojo.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

public class InstamojoPay extends BroadcastReceiver {

    public static final String ACTION = "ai.devsupport.instamojo";
    public static final int FAILED = 1;

    private static String paidPaymentIdForTest;

    private InstapayListener listener;

    /** For tests only: the next payment succeeds with this payment id. */
    public static void answerPaidForTest(String paymentId) {
        paidPaymentIdForTest = paymentId;
    }

    /** The caller registers this receiver for ACTION before calling start. */
    public void start(Activity activity, JSONObject pay, InstapayListener listener) {
        this.listener = listener;
        Intent result = new Intent(ACTION).setPackage(activity.getPackageName());
        if (paidPaymentIdForTest != null) {
            result.putExtra("response", "status=success:orderId=" + pay.optString("purpose")
                    + ":txnId=" + System.currentTimeMillis() + ":paymentId=" + paidPaymentIdForTest + ":");
            paidPaymentIdForTest = null;
        } else {
            result.putExtra("code", FAILED);
            result.putExtra("reason", "Payment of " + pay.optString("amount") + " failed: Instamojo cannot be reached");
        }
        activity.sendBroadcast(result);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        String response = intent.getStringExtra("response");
        if (response != null) {
            listener.onSuccess(response);
        } else {
            listener.onFailure(intent.getIntExtra("code", FAILED), intent.getStringExtra("reason"));
        }
    }
}
