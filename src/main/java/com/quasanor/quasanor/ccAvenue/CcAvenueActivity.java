/*
 * onCreate reads the intent extras and installs a WebViewClient that watches for the two return
 * URLs. It then checks that order_id, amount and rsa_key_url are present and calls fetchRsaKey. A
 * usable key leads to openGatewayPage, which encrypts the amount and posts the order form through
 * the WebView. When the WebView starts loading a return URL, or the user presses back after the
 * form was posted, postCheckout sends one report, and the activity finishes when that report's
 * reply arrives. The gatewayOpened and reported flags guard these paths, and the two Call fields
 * let onDestroy cancel whichever request is still pending.
 */
package com.quasanor.quasanor.ccAvenue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.GatewaySuccessActivity;
import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utility.ServiceUtility;
import com.quasanor.quasanor.utils.Config;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Online payment: fetches the gateway's RSA key from rsa_key_url, encrypts the amount and currency
 * with it, posts the order form to the gateway page in a WebView, and reads the outcome from the
 * redirect or cancel URL the gateway opens (order_status and tracking_id in its query). The outcome
 * goes to the post-checkout endpoint of the purpose ("Shopping", "Request A Call" or
 * "Dog Registration").
 */
public class CcAvenueActivity extends AppCompatActivity {

    /**
     * Tag for the Log.d call made when the post-checkout request fails.
     */
    private static final String TAG = "CcAvenueActivity";
    /** The gateway's order form page, served beside the return pages. */
    public static final String TRANS_PATH = "gateway/ccavenue/transaction";
    /**
     * Sent as the payment method with every post-checkout call.
     */
    private static final String PAY_ONLINE = "Pay Online";
    private static final String SHOPPING = "Shopping";
    /**
     * Any purpose other than SHOPPING or REQUEST_A_CALL, empty included, goes to the
     * dog-registration call.
     */
    private static final String REQUEST_A_CALL = "Request A Call";

    interface RsaKeyService {
        @FormUrlEncoded
        @POST
        Call<ResponseBody> fetchRsaKey(@Url String url, @Field("access_code") String accessCode, @Field("order_id") String orderId);
    }

    /**
     * Filled by ButterKnife.bind in onCreate and null before that.
     */
    @BindView(R.id.cc_avenue_web_view)
    WebView webView;
    private KProgressHUD kProgressHUD;
    private TokenManager tokenManager;
    private Intent intent;
    /**
     * All four come from extra(). redirectUrl and cancelUrl are checked for emptiness before the
     * prefix test, because url.startsWith("") is true for every URL and an empty value would
     * otherwise match the gateway page itself.
     */
    private String orderId, purpose, redirectUrl, cancelUrl;
    /**
     * reported is set at the start of postCheckout and never cleared, so the page listener and
     * onBackPressed report at most once. gatewayOpened is set just before the form is posted.
     */
    private boolean gatewayOpened = false, reported = false;
    /**
     * Both calls are kept so onDestroy can cancel them. A cancelled call lands in onFailure, which
     * returns early when isCanceled() is true.
     */
    private Call<ResponseBody> rsaKeyCall;
    private Call<SimpleResponse> postCheckoutCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cc_avenue);
        ButterKnife.bind(this);
        // Uses the same "prefs_new" file as the token store that the authenticated Retrofit
        // services are given here.
        tokenManager = TokenManager.getInstance(getSharedPreferences("prefs_new", MODE_PRIVATE));
        kProgressHUD = new KProgressHUD(this);
        // The HUD can't be cancelled by the user. It is shown for each network call and dismissed
        // in every callback.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("While processing")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        // The extras are read before the WebViewClient is installed because the client reads
        // cancelUrl and redirectUrl.
        intent = getIntent();
        orderId = extra("order_id");
        purpose = extra("purpose");
        redirectUrl = extra("redirect_url");
        cancelUrl = extra("cancel_url");

        // JavaScript is switched on for the pages loaded in this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The gateway ends on one of our return pages; its query carries the outcome.
                if (!reported && !cancelUrl.isEmpty() && url.startsWith(cancelUrl)) {
                    // The cancel URL is tested first. If the redirect URL is a prefix of it, for
                    // example redirect .../return and cancel .../return/cancel, a cancel still
                    // takes this branch and reports Aborted. stopLoading keeps the return page
                    // from being shown.
                    view.stopLoading();
                    // tracking_id is null when the query lacks it, and it is passed on unchanged.
                    postCheckout("Aborted", Uri.parse(url).getQueryParameter("tracking_id"), url);
                } else if (!reported && !redirectUrl.isEmpty() && url.startsWith(redirectUrl)) {
                    view.stopLoading();
                    Uri uri = Uri.parse(url);
                    // The status is later compared exactly with "Success", so "success" or any
                    // other value counts as a failed payment.
                    postCheckout(ServiceUtility.chkNull(uri.getQueryParameter("order_status")).toString(),
                            uri.getQueryParameter("tracking_id"), url);
                }
            }
        });

        // Checked only after the listener is installed. The other extras may be empty and are sent
        // as empty form values.
        if (orderId.isEmpty() || extra("amount").isEmpty() || extra("rsa_key_url").isEmpty()) {
            Toasty.error(this, "Something went wrong please try after sometime", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        fetchRsaKey();
    }

    /**
     * Every call reads the intent again, so amount, access_code and the other extras are fetched
     * each time they are used.
     */
    private String extra(String name) {
        return ServiceUtility.chkNull(intent.getStringExtra(name)).toString();
    }

    private void fetchRsaKey() {
        kProgressHUD.show();
        // Sent with the stored auth token, which is why a 401 reply clears it and opens login.
        RsaKeyService service = RetrofitBuilder.createServiceWithAuth(RsaKeyService.class, tokenManager);
        rsaKeyCall = service.fetchRsaKey(extra("rsa_key_url"), extra("access_code"), orderId);
        rsaKeyCall.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed before branching, because every branch either finishes or moves on to
                // the WebView.
                kProgressHUD.dismiss();
                String key = null;
                try {
                    // The body is read only for a successful reply. A read error is caught and
                    // leaves key null, which leads to the gateway error. trim makes a body of only
                    // whitespace, such as "\n", count as empty.
                    if (response.isSuccessful()) key = response.body().string().trim();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Tested before the key, because a 401 reply also leaves key null and would
                // otherwise show the gateway error instead of sending the user to login.
                if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(CcAvenueActivity.this, LoginActivity.class));
                    finish();
                } else if (key == null || key.isEmpty() || key.contains("ERROR")) {
                    Toasty.error(getApplicationContext(), "Unable to reach the payment gateway", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    openGatewayPage(key);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                kProgressHUD.dismiss();
                // A cancel from onDestroy ends here silently, with no toast and no second finish.
                if (call.isCanceled()) return;
                Toasty.error(getApplicationContext(), "Something went Wrong", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Only amount and currency are encrypted. The other fields travel in plain text in the same
     * URL-encoded form body.
     */
    private void openGatewayPage(String rsaKey) {
        try {
            // For example, amount "499.00" and currency "INR" encrypt the string
            // "amount=499.00&currency=INR". An empty currency leaves "currency=" at the end.
            String encVal = encrypt("amount=" + extra("amount") + "&currency=" + extra("currency"), rsaKey);
            String[][] fields = {
                    {"access_code", extra("access_code")}, {"merchant_id", extra("merchant_id")},
                    {"order_id", orderId}, {"redirect_url", redirectUrl}, {"cancel_url", cancelUrl},
                    {"enc_val", encVal}, {"billing_name", extra("name")},
                    {"billing_address", extra("address")}, {"billing_zip", extra("pinCode")},
                    {"billing_city", extra("city")}, {"billing_state", extra("state")},
                    {"billing_country", "India"}, {"billing_tel", extra("mobile")}};
            StringBuilder params = new StringBuilder();
            for (String[] field : fields) {
                // An '&' goes before every field except the first. Each value is URL-encoded,
                // which turns the '+', '/' and '=' of the Base64 enc_val into %2B, %2F and %3D so
                // the form parser keeps them intact.
                if (params.length() > 0) params.append('&');
                params.append(field[0]).append('=').append(URLEncoder.encode(field[1], "UTF-8"));
            }
            // Set before postUrl, so pressing back while the gateway page is still loading already
            // reports Aborted.
            gatewayOpened = true;
            // The form goes to the app's own server at the base URL plus TRANS_PATH. The two are
            // joined by plain concatenation, so the base URL must end with '/'.
            webView.postUrl(RetrofitBuilder.getBaseUrl() + TRANS_PATH, params.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            Toasty.error(getApplicationContext(), "Unable to reach the payment gateway", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * RSA/ECB/PKCS1 with the gateway's Base64 X.509 public key; the result is Base64 on one line.
     */
    static String encrypt(String plainText, String rsaKey) throws Exception {
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT)));
        // With PKCS1 padding the plaintext can be at most the key size in bytes minus 11, for
        // example 245 bytes for a 2048-bit key, which is far more than the amount and currency
        // string needs.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * Reports the gateway's status ("Success", "Failure", "Aborted", ...) with its tracking id as
     * the gateway's transaction id, then opens the confirmation or shows the failure.
     */
    private void postCheckout(final String status, String trackingId, String gatewayResponse) {
        // Set before the request is made, so a later page start or back press sends no second
        // report.
        reported = true;
        kProgressHUD.show();
        ApiService service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // Routed by purpose. The shopping call takes a different argument order from the other two
        // calls.
        if (SHOPPING.equals(purpose)) {
            postCheckoutCall = service.shoppingPostCheckout(orderId, PAY_ONLINE, null, trackingId, status, gatewayResponse);
        } else if (REQUEST_A_CALL.equals(purpose)) {
            postCheckoutCall = service.RequestCallInstamojo(orderId, trackingId, purpose, PAY_ONLINE, status, gatewayResponse);
        } else {
            postCheckoutCall = service.DogRegistrationInstamojo(orderId, trackingId, purpose, PAY_ONLINE, status, gatewayResponse);
        }
        postCheckoutCall.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                kProgressHUD.dismiss();
                if (response.isSuccessful()) {
                    // Only an exact "Success" opens a confirmation. Any other status, for example
                    // "Failure", shows "Transaction Failure".
                    if (status.equals("Success") && SHOPPING.equals(purpose)) {
                        // The cart count is kept as a string and reset to "0" once a shopping
                        // payment succeeds.
                        Config.cartSize = "0";
                        Toasty.success(getApplicationContext(), "order created successfully", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // The extra "openConfirmOrderFragment" with the value "open" is passed to
                        // MainActivity.
                        intent.putExtra("openConfirmOrderFragment", "open");
                        startActivity(intent);
                    } else if (status.equals("Success")) {
                        Intent intent = new Intent(getApplicationContext(), GatewaySuccessActivity.class);
                        intent.putExtra("payment_for", purpose);
                        startActivity(intent);
                    } else {
                        Toasty.error(getApplicationContext(), "Transaction " + status, Toast.LENGTH_LONG).show();
                    }
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(CcAvenueActivity.this, LoginActivity.class));
                } else {
                    Toasty.error(getApplicationContext(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
                // Runs after every onResponse branch, so the activity closes whatever the server
                // replied.
                finish();
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                t.printStackTrace();
                kProgressHUD.dismiss();
                Log.d(TAG, "postCheckout: onFailure");
                // A cancel from onDestroy returns without a toast or a second finish.
                if (call.isCanceled()) return;
                Toasty.error(getApplicationContext(), "Something went Wrong", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Leaving the gateway page before it returns counts as a cancelled payment.
     */
    @Override
    public void onBackPressed() {
        // After the form is posted and before any report, back reports Aborted with no tracking
        // id. Before the form is posted it acts as a normal back press. After a report it does
        // nothing and waits for that report's reply to finish the activity.
        if (gatewayOpened && !reported) {
            postCheckout("Aborted", null, "cancelled by user");
        } else if (!reported) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The HUD is dismissed so it doesn't outlive the activity. Cancelling the pending calls
        // sends their callbacks into onFailure, which returns early.
        super.onDestroy();
        kProgressHUD.dismiss();
        if (rsaKeyCall != null) rsaKeyCall.cancel();
        if (postCheckoutCall != null) postCheckoutCall.cancel();
    }
}
