package com.quasanor.quasanor;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONObject;

/**
 * Razorpay reports the checkout result by calling onPaymentSuccess or onPaymentError on this
 * activity, because it implements PaymentResultListener.
 */
public class RazorPayActivity extends AppCompatActivity implements PaymentResultListener {
    private static final String TAG = "RazorPayActivity";

    @BindView(R.id.payment_button)
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razor_pay);
        // Binding has to come after setContentView. Otherwise payment_button is not in the view
        // tree and button is still unset when the click listener is added below.
        ButterKnife.bind(this);

        /**
         * Preload the Razorpay SDK to improve the widget's responsiveness once it is opened.
         * */
        Checkout.preload(getApplicationContext());

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPayment();
            }
        });


    }

    /**
     * This method lets you start the checkout form
     * */
    public void startPayment() {
        /*
          You need to pass current activity in order to let Razorpay create CheckoutActivity
         */
        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();

            /*
              Merchant Name
                eg: ACME Corp || HasGeek etc.
             */
            options.put("name", "Demo Merchant");

            /*
                Description can be anything
                 eg: Order #123123
                     Invoice Payment
                      etc.
             */
            options.put("description", "Test Order");

            // The currency goes with the amount below, so "500" is read as 500 paise of INR.
            options.put("currency", "INR");

            /*
                Amount is always passed in PAISE
                Eg: "500" = Rs 5.00
             */
            options.put("amount", "500");

            // This activity hosts the checkout screen. Any exception from building options or
            // opening is only logged, so the tap shows the user nothing.
            co.open(this, options);
        } catch (Exception e) {
            Log.e(TAG, "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * The name of the function has to be
     *   onPaymentSuccess
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // The only success feedback is the payment id shown as a toast. Nothing is saved or sent.
        Toast.makeText(this, razorpayPaymentID, Toast.LENGTH_SHORT).show();
    }

    /**
     * The name of the function has to be
     *   onPaymentError
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response) {
        // The error code is ignored. Only the response text reaches the user.
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }


}
