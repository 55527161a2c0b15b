/*
 * Shows up to two payment buttons, hides the ones that the supplied gateway list marks as
 * disabled, and starts a payment when one is tapped. The gateway list comes through getInstance
 * and is kept in a field. The order and address details come from the fragment arguments, which
 * onCreateView reads and openPaytm reads again. Pay Online copies those arguments straight into an
 * Intent for CcAvenueActivity. The Paytm path first enqueues a preCheckout call and passes its
 * response fields on to PayTmActivity. In both cases this fragment is popped off the back stack
 * once the next screen has started, and a 401 reply clears the token and opens LoginActivity.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.PayTmActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.ccAvenue.CcAvenueActivity;
import com.quasanor.quasanor.entities.DynamicPaymentGateway.PaymentGateway;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utility.ServiceUtility;
import com.quasanor.quasanor.utils.Config;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DynamicPaymentFragment extends Fragment {

    /**
     * Arguments read in onCreateView; payOnline returns without doing anything while this is null.
     */
    private Bundle bundle;
    private KProgressHUD kProgressHUD;
    private TokenManager tokenManager;
    private ApiService service;
    /**
     * Pending preCheckout call, kept in a field so the callback can be enqueued on it.
     */
    Call<SimpleResponse> simpleResponse;
    List<PaymentGateway> paymentGatewayList;

    @BindView(R.id.paytm_payment)
    TextView paytmTextView;
    @BindView(R.id.pay_online)
    TextView payOnlineTextView;


    /**
     * The gateway list is set directly on the field and no arguments are attached here, so the
     * caller must call setArguments separately for either payment button to act.
     */
    public static DynamicPaymentFragment getInstance(List<PaymentGateway> paymentGatewayList) {
        DynamicPaymentFragment dynamicPaymentFragment = new DynamicPaymentFragment();
        dynamicPaymentFragment.paymentGatewayList = paymentGatewayList;
        return dynamicPaymentFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears any views already in the container before this layout is inflated into it.
        if (container != null)
            container.removeAllViews();
        View view = inflater.inflate(R.layout.fragment_dynamic_payment, container, false);
        ButterKnife.bind(DynamicPaymentFragment.this, view);
        // Uses the same "prefs_new" preferences as the other shopping screens, so the stored auth
        // token is shared.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        kProgressHUD = new KProgressHUD(getActivity());
        // The HUD cannot be cancelled, so it stays up until the preCheckout callback dismisses it.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("While processing")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        bundle = getArguments();
        // Gateways are matched by exact display name. A button is hidden only when a matching
        // entry is disabled, so a null or empty list, or a gateway missing from the list, leaves
        // its button visible.
        if (paymentGatewayList != null && !paymentGatewayList.isEmpty()) {
            for (PaymentGateway p : paymentGatewayList) {
                if (p.getPgName().equals("Pay Online") && !p.getEnabled())
                    payOnlineTextView.setVisibility(View.GONE);
                if (p.getPgName().equals("Pay Via Paytm") && !p.getEnabled())
                    paytmTextView.setVisibility(View.GONE);
            }
        }
        // When only Paytm remains it takes the generic label. For example, with [Pay Online
        // disabled, Pay Via Paytm enabled], payOnlineTextView is GONE and paytmTextView reads "Pay
        // Online".
        if (payOnlineTextView.getVisibility() == View.GONE)
            paytmTextView.setText("Pay Online");

        return view;
    }

    @OnClick(R.id.pay_online)
    public void payOnline() {
        if (bundle != null) {
            Intent intent = new Intent(getActivity(), CcAvenueActivity.class);
            // The CCAvenue configuration values, the order id and the amount each pass through
            // ServiceUtility.chkNull and toString before they are added as extras.
            intent.putExtra("access_code", ServiceUtility.chkNull(Config.CC_URLS.ACCESS_CODE.getProduction()).toString());
            intent.putExtra("redirect_url", ServiceUtility.chkNull(Config.CC_URLS.REDIRECT_URL.getProduction()).toString());
            intent.putExtra("cancel_url", ServiceUtility.chkNull(Config.CC_URLS.CANCEL_URL.getProduction()).toString());
            intent.putExtra("rsa_key_url", ServiceUtility.chkNull(Config.CC_URLS.RSA_KEY_URL.getProduction()).toString());
            intent.putExtra("merchant_id", ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString());
            intent.putExtra("order_id", ServiceUtility.chkNull(bundle.getString("request_id")).toString());
            intent.putExtra("currency", ServiceUtility.chkNull("INR").toString());
            intent.putExtra("amount", ServiceUtility.chkNull(bundle.getString("amount")).toString());
            // The customer and address fields are copied unchanged, so any key missing from the
            // arguments arrives as a null extra.
            intent.putExtra("name", bundle.getString("name"));
            intent.putExtra("address", bundle.getString("address"));
            intent.putExtra("pinCode", bundle.getString("pinCode"));
            intent.putExtra("city", bundle.getString("city"));
            intent.putExtra("state", bundle.getString("state"));
            intent.putExtra("mobile", bundle.getString("mobile"));
            intent.putExtra("purpose", bundle.getString("purpose"));
            startActivity(intent);
            // Removes the top back-stack entry after the payment activity is started.
            getFragmentManager().popBackStack();
        }
    }

    @OnClick(R.id.paytm_payment)
    public void openPaytm() {
        // Re-reads the arguments on every tap, replacing the value cached in onCreateView.
        bundle = getArguments();
        if (bundle != null) {
            kProgressHUD.show();
            service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
            // The gateway name sent here is the same string that the visibility check in
            // onCreateView matches against.
            simpleResponse = service.preCheckout(bundle.getString("purpose"), "Pay Via Paytm", bundle.getString("request_id"), bundle.getString("amount"));
            simpleResponse.enqueue(new Callback<SimpleResponse>() {
                @Override
                public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                    kProgressHUD.dismiss();
                    if (response.isSuccessful()) {
                        Intent intent = new Intent(getActivity(), PayTmActivity.class);
                        intent.putExtra("amount", bundle.getString("amount"));
                        // SimpleResponse fields are reused for Paytm data: result becomes mobile,
                        // message becomes payment_id, and responseCode becomes transaction_id.
                        intent.putExtra("mobile", response.body().getResult());
                        intent.putExtra("payment_id", response.body().getMessage());
                        intent.putExtra("transaction_id", response.body().getResponseCode());
                        intent.putExtra("request_id", bundle.getString("request_id"));
                        intent.putExtra("purpose", bundle.getString("purpose"));
                        startActivity(intent);
                        // Pops this fragment synchronously once PayTmActivity has been started.
                        getFragmentManager().popBackStackImmediate();
                    } else if (response.code() == 401) {
                        // An unauthorized reply drops the stored token and replaces the host
                        // activity with the login screen.
                        tokenManager.deleteToken();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        getActivity().finish();
                    } else {
                        Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<SimpleResponse> call, Throwable t) {
                    t.printStackTrace();
                    kProgressHUD.dismiss();
                    Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                    Log.d("Fabric", " preCheckoutRequest---onFailure: Something went Wrong!");
                }
            });
        }
    }
}
