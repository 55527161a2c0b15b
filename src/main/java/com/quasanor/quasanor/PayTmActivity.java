/*
 * Takes a payment described by intent extras, asks the backend for a checksum for the amount and
 * payment id, then hands an order built from those values to the Paytm SDK production service. The
 * SDK's transaction result goes back to the backend through one of two checkout calls chosen by
 * purpose: shopping orders use shoppingPostCheckout, while "Request A Call" and "Dog Registration"
 * use postCheckOutCall. The fields set in onCreate and the gatewayStatus set by the SDK callback
 * are shared by every later step, which is why onCreate reads them all before calling
 * sendCheckSumReq. A 401 reply from either server step deletes the stored token and opens
 * LoginActivity.
 */
package com.quasanor.quasanor;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayTmActivity extends AppCompatActivity {

    /**
     * Tag used by every Log.d call in this class.
     */
    private static final String TAG = "Fabric";

    /**
     * Filled from intent extras and the stored user in onCreate; gatewayStatus is set from the
     * gateway response and later read by both checkout callbacks. requestId stays null for
     * shopping.
     */
    private String mobileNumber, purpose, amount, paymentId, gatewayStatus, profileId,
            email, transactionId, requestId;
    /**
     * simpleResponse holds the checksum request; simpleResponseCall holds whichever checkout call
     * was made last.
     */
    Call<SimpleResponse> simpleResponse, simpleResponseCall;
    private TokenManager tokenManager;
    private UserManager userManager;
    private ApiService service;
    Intent intent;

    /**
     * Purpose values compared against the "purpose" extra; a purpose matching none of them gets no
     * checkout call after payment.
     */
    private static String REQUEST_A_CALL = "Request A Call";
    private static String DOG_REGISTRATION = "Dog Registration";
    private static String SHOPPING = "Shopping";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_paytm);
        ButterKnife.bind(this);

        // Token and user stores are both backed by the private "prefs_new" preferences file.
        SharedPreferences sharedPreferences = getSharedPreferences("prefs_new", MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(sharedPreferences);
        userManager = UserManager.getInstance(sharedPreferences);

        // Without extras nothing is requested, and the activity stays open showing only the error
        // toast.
        if (getIntent().getExtras() != null) {
            intent = getIntent();
            purpose = intent.getStringExtra("purpose");
            // The "purpose" extra is required here, since equals is called on it directly.
            if (purpose.equals(SHOPPING)) {
                // Shopping orders are identified by "order_collection_id", and other purposes by
                // "payment_id" plus "request_id"; either id becomes ORDER_ID for the gateway.
                paymentId = intent.getStringExtra("order_collection_id");
            } else {
                paymentId = intent.getStringExtra("payment_id");
                requestId = intent.getStringExtra("request_id");
            }
            transactionId = intent.getStringExtra("transaction_id");
            amount = intent.getStringExtra("amount");
            mobileNumber = intent.getStringExtra("mobile");
            // Customer id and email come from the logged-in user in preferences, not from the
            // intent.
            profileId = userManager.getUser().getProfileId();
            email = userManager.getUser().getEmail();
            // Called last so every field the order map needs is already set.
            sendCheckSumReq();
        } else {
            Toasty.error(this, "Something went wrong please try after sometime", Toast.LENGTH_LONG).show();
        }
    }

    private void sendCheckSumReq() {
        // The service is built with the stored token so the request is authenticated.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        simpleResponse = service.sendCheckSumReq(amount, paymentId);
        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d(TAG, "onResponse: "+response.code());
                if (response.isSuccessful()) {
                    // The body's message field carries the checksum hash, which paytmOrder puts in
                    // CHECKSUMHASH.
                    paytmOrder(response.body().getMessage());
                    Log.d(TAG, "onResponse: json " + response.body().getErrorCode());
                } else {
                    // A 422 reply gets no feedback, and the activity stays open.
                    if (response.code() == 422) {
                        // validation errors are ignored here
                    } else if (response.code() == 401) {
                        // The saved token was rejected, so it is deleted before login opens and
                        // this screen closes.
                        tokenManager.deleteToken();
                        startActivity(new Intent(PayTmActivity.this, LoginActivity.class));
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                // On a network failure the activity is not finished; the user only sees a toast.
                t.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something went Wrong", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Builds the gateway parameter map from the shared fields plus the checksum and starts an SDK
     * transaction; the anonymous callback then routes each outcome.
     */
    void paytmOrder(String checksumHash) {
        Log.d(TAG, "paytmOrder: " + checksumHash);
        // The permission request, code 101, is not awaited; the transaction starts whether or not
        // it is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS}, 101);
        }
        HashMap<String, String> paramMap = new HashMap<>();
        // The same paymentId sent with the checksum request is used here and again inside
        // CALLBACK_URL, so both carry one id.
        paramMap.put("ORDER_ID", paymentId);
        paramMap.put("CUST_ID", profileId);
        paramMap.put("MOBILE_NO", mobileNumber);
        paramMap.put("EMAIL", email);
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("TXN_AMOUNT", amount);
        // Production gateway; the MID resource, WEBSITE and INDUSTRY_TYPE_ID below are the
        // production values used with it.
        PaytmPGService Service = PaytmPGService.getProductionService();
        paramMap.put("MID", getResources().getString(R.string.paytm_merchant_mid_production));
        paramMap.put("WEBSITE", "APPPROD");
        paramMap.put("INDUSTRY_TYPE_ID", "Retail109");
        paramMap.put("CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=" + paymentId);
        paramMap.put("CHECKSUMHASH", checksumHash);
        PaytmOrder Order = new PaytmOrder(paramMap);
        Log.d(TAG, "paytmOrder: map: " + paramMap.toString());
        // Initialized with the order and a null second argument before the transaction is started.
        Service.initialize(Order, null);
        Service.startPaymentTransaction(this, true, true,
                new PaytmPaymentTransactionCallback() {
                    @Override
                    public void onTransactionResponse(Bundle inResponse) {
                        Log.d(TAG, "onTransactionResponse: inResponse " + inResponse.toString());
                        // Only "TXN_SUCCESS" counts as success; any other status takes the failure
                        // branch.
                        gatewayStatus = inResponse.getString("STATUS");
                        // Both branches post the same checkout call with the whole response bundle
                        // as text. On success, the checkout reply decides where to go next.
                        if (gatewayStatus.equals("TXN_SUCCESS")) {
                            if (purpose.equals(SHOPPING)) {
                                shoppingPostCheckout(paymentId, "Pay Via Paytm", transactionId, null, gatewayStatus, inResponse.toString());
                            } else if (purpose.equals(REQUEST_A_CALL)) {
                                postCheckOutCall(paymentId, transactionId, requestId, REQUEST_A_CALL, "Pay Via Paytm", gatewayStatus, inResponse.toString());
                            }else if (purpose.equals(DOG_REGISTRATION)){
                                postCheckOutCall(paymentId,transactionId,requestId,DOG_REGISTRATION,"Pay Via Paytm",gatewayStatus,inResponse.toString());
                            }
                        } else {
                            if (purpose.equals(SHOPPING)) {
                                shoppingPostCheckout(paymentId, "Pay Via Paytm", transactionId, null, gatewayStatus, inResponse.toString());
                            } else if (purpose.equals(REQUEST_A_CALL)) {
                                postCheckOutCall(paymentId, transactionId, requestId, REQUEST_A_CALL, "Pay Via Paytm", gatewayStatus, inResponse.toString());
                            } else if (purpose.equals(DOG_REGISTRATION)) {
                                postCheckOutCall(paymentId, transactionId, requestId, DOG_REGISTRATION, "Pay Via Paytm", gatewayStatus, inResponse.toString());
                            }
                            // finish runs right after the checkout call is enqueued, so for a
                            // failed payment the server reply arrives while the activity is
                            // finishing and only calls finish again.
                            Toasty.error(getApplicationContext(), "TXN_FAILURE", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    // This and the remaining callbacks each show a toast and finish without
                    // posting anything to the backend.
                    @Override
                    public void networkNotAvailable() {
                        Toast.makeText(getApplicationContext(), "Network connection error: Check your internet connectivity", Toast.LENGTH_LONG).show();
                        Log.d(TAG, "onTransactionResponse: Network Error");
                        finish();
                    }

                    @Override
                    public void clientAuthenticationFailed(String inErrorMessage) {
                        Toast.makeText(PayTmActivity.this, "Unable to load webpage ", Toast.LENGTH_LONG).show();
                        Log.d(TAG, "onTransactionResponse: " + inErrorMessage);
                        finish();
                    }

                    @Override
                    public void someUIErrorOccurred(String inErrorMessage) {
                        Toast.makeText(PayTmActivity.this, "UI Error " + inErrorMessage, Toast.LENGTH_LONG).show();
                        Log.d(TAG, "someUIErrorOccurred: " + inErrorMessage);
                        finish();
                    }

                    @Override
                    public void onErrorLoadingWebPage(int iniErrorCode,
                                                      String inErrorMessage, String inFailingUrl) {
                        Toast.makeText(PayTmActivity.this, "Unable to load webpage ", Toast.LENGTH_LONG).show();
                        Log.d(TAG, "onErrorLoadingWebPage: " + inErrorMessage);
                        finish();
                    }

                    @Override
                    public void onBackPressedCancelTransaction() {
                        Toast.makeText(PayTmActivity.this, "Transaction cancelled", Toast.LENGTH_LONG).show();
                        Log.d(TAG, "onBackPressedCancelTransaction: Transaction Cancelled");
                        finish();
                    }

                    @Override
                    public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                        Toast.makeText(PayTmActivity.this, "Transaction Cancelled" + inResponse.toString(), Toast.LENGTH_LONG).show();
                        Log.d(TAG, "onTransactionCancel: " + inErrorMessage);
                        finish();
                    }
                });
    }

    /**
     * Reports a shopping payment to the server; both callers pass null for coupon_code. A
     * successful reply with a successful gateway status resets the cart count and opens
     * MainActivity.
     */
    private void shoppingPostCheckout(String order_collection_id, String payment_method_name,
                                      String payment_transaction_id, String coupon_code,
                                      String gateway_status, String gatway_response) {

        Toasty.info(getApplicationContext(), "please wait", Toast.LENGTH_LONG).show();

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        simpleResponseCall = service.shoppingPostCheckout
                (order_collection_id, payment_method_name, payment_transaction_id,
                        coupon_code, gateway_status, gatway_response);

        simpleResponseCall.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (response.isSuccessful()) {
                    // Reads the shared gatewayStatus rather than the gateway_status parameter; the
                    // callers pass that same field, so they match.
                    if (gatewayStatus.equals("TXN_SUCCESS")) {
                        // Cart count is reset only after the server has accepted a successful
                        // order.
                        Config.cartSize = "0";
                        Toasty.success(getApplicationContext(), "order created successfully", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        intent.putExtra("openConfirmOrderFragment", "open");
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(PayTmActivity.this, LoginActivity.class));
                    finish();
                } else {
                    // Other error codes leave the activity open with a toast.
                    Toasty.error(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                t.printStackTrace();
                Log.d(TAG, "onFailure: Something Went wrong!");
                Toasty.error(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Reports a non-shopping payment; payment_for tells the server which purpose it was. A
     * successful reply with a successful gateway status opens GatewaySuccessActivity.
     */
    private void postCheckOutCall(final String payment_id, final String transaction_id,
                                  final String request_id, final String payment_for,
                                  final String payment_method_name, final String gateway_status,
                                  final String gatway_response) {
        Toasty.info(getApplicationContext(), "please wait", Toast.LENGTH_LONG).show();

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        simpleResponseCall = service.postCheckout
                (payment_id, transaction_id, request_id, payment_for, payment_method_name,
                        gateway_status, gatway_response);
        simpleResponseCall.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (response.isSuccessful()) {
                    if (gatewayStatus.equals("TXN_SUCCESS")) {
                        Intent intent = new Intent(getApplicationContext(), GatewaySuccessActivity.class);
                        // payment_for is taken from the shared purpose; these two checks cover the
                        // only purposes that reach this method.
                        if (purpose.equals(REQUEST_A_CALL)) {
                            intent.putExtra("payment_for", REQUEST_A_CALL);
                        } else if (purpose.equals(DOG_REGISTRATION)) {
                            intent.putExtra("payment_for", DOG_REGISTRATION);
                        }
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(PayTmActivity.this, LoginActivity.class));
                    finish();
                } else {
                    // Other error codes leave the activity open with a toast.
                    Toasty.error(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                t.printStackTrace();
                Log.d(TAG, "onFailure: Something Went wrong!");
                Toasty.error(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        });
    }
}
