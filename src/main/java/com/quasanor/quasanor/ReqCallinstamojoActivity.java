/*
 * Takes payment for a call request through the Instamojo library and reports the outcome to the
 * server. onCreate reads the request details from the intent extras and the user's email, then
 * starts the payment. The result arrives in a listener, which parses the status and payment id
 * from the response text and posts them with the request id. The server's reply decides whether
 * GatewaySuccessActivity, MainActivity or LoginActivity opens next. The payment receiver and the
 * pending call are released in onDestroy.
 */
package com.quasanor.quasanor;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;

import es.dmoral.toasty.Toasty;

import instamojo.library.InstamojoPay;
import instamojo.library.InstapayListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReqCallinstamojoActivity extends AppCompatActivity {
    private static final String TAG = "InstamojoActivity";
    InstamojoPay instamojoPay;
    Intent intent;
    InstapayListener listener;
    TokenManager tokenManager;
    ApiService service;
    UserManager userManager;
    Call<SimpleResponse> simpleResponseCall;
    /**
     * Written by the success listener and read right after parsing.
     */
    String paymentId;
    String status;
    String requestCallId;
    String mobile;
    String name;
    String amount;
    String txnId;
    String orderCollectionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_instamojo);
        ButterKnife.bind(this);

        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs_new", MODE_PRIVATE));
        userManager = UserManager.getInstance(getSharedPreferences("prefs_new", MODE_PRIVATE));
        // Without extras no payment starts, and the screen stays open showing an error toast.
        if (getIntent().getExtras()!=null) {
            intent = getIntent();
            // The email comes from the saved user, not from the extras.
            String email = userManager.getUser().getEmail();
            mobile=intent.getStringExtra("mobile");
            name=intent.getStringExtra("name");
            amount = intent.getStringExtra("amount");
            // The request id is sent back with the payment outcome so the server can match the
            // two.
            requestCallId = intent.getStringExtra("req_call_id");

            callInstamojoPay(email, mobile, amount, "Request A Call", name);
        }else {
            Toasty.error(this, "Something went wrong please try after sometime", Toast.LENGTH_LONG).show();
        }
    }

    private void callInstamojoPay(String email, String phone, String amount, String purpose, String buyername) {
        final Activity activity = this;
        instamojoPay = new InstamojoPay();
        // The receiver is registered before the payment starts, and onDestroy unregisters it.
        IntentFilter filter = new IntentFilter("ai.devsupport.instamojo");
        registerReceiver(instamojoPay, filter);
        JSONObject pay = new JSONObject();
        try {

            pay.put("email", email);
            pay.put("phone", phone);
            pay.put("purpose", purpose);
            pay.put("amount", amount);
            pay.put("name", buyername);
            pay.put("send_sms", true);
            pay.put("send_email", true);
            pay.put("webhook", "https://www.shop.example/webhook");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This must run before start, which receives the listener field.
        initListener();
        instamojoPay.start(activity, pay, listener);
    }

    private void initListener() {
        listener = new InstapayListener() {
            @Override
            public void onSuccess(String response) {
                //Handle Success here
                Log.d(TAG, "onSuccess: " + response);
                // The lazy group captures the text after "status=" up to the next colon. For
                // example, "status=success:paymentId=abc:" gives the status "success" and the
                // payment id "abc".
                Pattern MY_PATTERN = Pattern.compile("status=(.*?):");
                Pattern MY_PATTERN_1 = Pattern.compile("paymentId=(.*?):");
                Matcher m = MY_PATTERN.matcher(response);
                Matcher m1 = MY_PATTERN_1.matcher(response);

                // The loop stops when either pattern runs out of matches. With several matches,
                // the last pair found is kept.
                while (m.find()&&m1.find()) {
                    status=m.group(1);
                    paymentId=m1.group(1);
                }
                // Only a "success" status is reported; any other parsed status posts nothing.
                if (status.equals("success")){
                    postCheckOutCall(requestCallId, paymentId,"success",response);
                }
            }

            @Override
            public void onFailure(int code, String reason) {
                //Handle Failure here
                Log.d(TAG, "onFailure: " + reason);
                // A failure posts the status "failed" with no payment id and no response text.
                postCheckOutCall(requestCallId,null,"failed",null);
            }
        };
    }
    private void postCheckOutCall(String requestCallId, String paymentId, String status, String response){
        // status here is the parameter, not the field, and the callback below reads this same
        // value.
        if (status.equals("success")){
            Toasty.info(getApplicationContext(), "please Wait", Toast.LENGTH_LONG).show();
        }
        service=RetrofitBuilder.createServiceWithAuth(ApiService.class,tokenManager);
        // Purpose and payment method are sent as fixed strings.
        simpleResponseCall=service.RequestCallInstamojo(requestCallId,paymentId, "Request A Call","Pay Online",status,response);
        simpleResponseCall.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                if (response.isSuccessful()){
                    // On a 2xx reply, the payment status picks the next screen. payment_for tells
                    // the success screen what was paid for.
                    if (status.equals("success")){
                        Intent intent = new Intent(getApplicationContext(), GatewaySuccessActivity.class);
                        intent.putExtra("payment_for", "Request A Call");
                        startActivity(intent);
                    }else {
                        Toasty.error(getApplicationContext(), "Transaction Failed: ", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        startActivity(intent);
                    }
                }   else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(ReqCallinstamojoActivity.this, LoginActivity.class));
                } else {
                    Toast.makeText(ReqCallinstamojoActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
                // The activity closes after any HTTP reply. On a network failure it stays open
                // and says so.
                finish();
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                t.printStackTrace();
                Log.d(TAG, "onFailure: Something Went wrong!");
                // Cancelled calls come from onDestroy, so no toast is shown once the screen is
                // gone.
                if (!call.isCanceled())
                    Toast.makeText(ReqCallinstamojoActivity.this, "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instamojoPay != null) {
            // instamojoPay is non-null only if callInstamojoPay ran, which happens only when the
            // extras were present.
            unregisterReceiver(instamojoPay);
        }
        if (simpleResponseCall!=null){
            simpleResponseCall.cancel();
            simpleResponseCall=null;
        }
    }
}
