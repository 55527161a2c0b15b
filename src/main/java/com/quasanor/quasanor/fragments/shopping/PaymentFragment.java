/*
 * Bottom sheet where the user chooses how to pay: on delivery, online through CcAvenueActivity, or
 * through PayTmActivity. onCreateView reads the delivery details, total, pay-on-delivery limit and
 * eligibility from the arguments, then hides any option that paymentGatewayList marks as disabled.
 * Each option leads to preCheckoutCall with its label, which sends the delivery address id and
 * payment method to the authenticated API. On success, pay on delivery resets the cart size and
 * shows ConfirmOrderFragment. The two online methods instead start their payment activity with
 * order data from the response and then pop the back stack. Pay on delivery first goes through
 * PhoneVerifiedClass, whose confirm callback sends the request.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.PayTmActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.ccAvenue.CcAvenueActivity;
import com.quasanor.quasanor.entities.DynamicPaymentGateway.PaymentGateway;
import com.quasanor.quasanor.entities.Shopping.preCheckout.PreCheckout;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.javaClasses.PhoneVerifiedClass;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utility.ServiceUtility;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentFragment extends BottomSheetDialogFragment implements PhoneVerifiedClass.OnConfirmCodButton{

    private ApiService service;
    private Call<SimpleResponse> simpleResponse;
    private Call<PreCheckout> preCheckout;
    private String deliveryName, deliveryAddress, deliveryPinCode, deliveryCity,
            deliveryState;
    private double totalAmount;
    private TokenManager tokenManager;
    /**
     * Upper limit for pay on delivery, compared against totalAmount in PayOnDeliveryCheckout.
     */
    private int maxOrderAmountValue;
    /**
     * Set by getInstance directly on the instance rather than through the arguments bundle; it
     * stays null when the public constructor is used, and then no option is hidden.
     */
    List<PaymentGateway> paymentGatewayList;
    private KProgressHUD kProgressHUD;

    /**
     * These labels do three jobs: they are matched against gateway names, used as the action key
     * in preCheckoutCall, and sent to the server as the payment method.
     */
    private static final String PAY_ONLINE = "Pay Online";
    private static final String PAY_VIA_PAYTM = "Pay Via Paytm";
    private static final String PAY_ON_DELIVERY = "Pay On Delivery";

    @BindView(R.id.payment_layout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.cash_on_delivery_payment)
    TextView cashOnDeliveryTextView;

    @BindView(R.id.paytm_payment)
    TextView paytmTextView;

    @BindView(R.id.pay_online)
    TextView payOnlineTextView;


    public PaymentFragment() {
        // Required empty public constructor
    }


    /**
     * The caller must still supply the arguments bundle that onCreateView and preCheckoutCall
     * read.
     */
    public static PaymentFragment getInstance(List<PaymentGateway> paymentGatewayList) {

        PaymentFragment paymentFragment = new PaymentFragment();
        paymentFragment.paymentGatewayList = paymentGatewayList;

        return paymentFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Clears any views already in the container before this layout is inflated.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_payment, container, false);
        ButterKnife.bind(this, view);
        Config.activeFragment = this;

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Payment Options");

        SharedPreferences preferences = getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(preferences);

        kProgressHUD = new KProgressHUD(getActivity());
        setHasOptionsMenu(true);

        // Without arguments the whole layout is hidden and a warning is shown; totalAmount and
        // maxOrderAmountValue then stay 0.
        if (getArguments() == null){
            coordinatorLayout.setVisibility(View.GONE);
            Toasty.warning(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
        } else {
            Bundle bundle = getArguments();
            deliveryName = bundle.getString("name");
            deliveryAddress = bundle.getString("address");
            deliveryPinCode = bundle.getString("pinCode");
            deliveryCity = bundle.getString("city");
            deliveryState = bundle.getString("state");
            totalAmount = getArguments().getDouble("total_amount");
            maxOrderAmountValue = bundle.getInt("max_amount");

            // A missing key counts as not eligible, so the pay-on-delivery option is hidden.
            boolean codEligible = bundle.getBoolean("cod_eligible", false);
            if (codEligible){
                cashOnDeliveryTextView.setVisibility(View.VISIBLE);
            } else {
                cashOnDeliveryTextView.setVisibility(View.GONE);
            }
        }

        // Only entries that match a label and are disabled hide a view. Enabled entries, unknown
        // names and pay-on-delivery entries leave the layout's visibility as it is.
        if (paymentGatewayList != null && !paymentGatewayList.isEmpty()){
            for (PaymentGateway paymentGateway: paymentGatewayList){
               if (paymentGateway.getPgName().equals(PAY_ONLINE) && !paymentGateway.getEnabled()){
                   payOnlineTextView.setVisibility(View.GONE);
               }
               if (paymentGateway.getPgName().equals(PAY_VIA_PAYTM) && !paymentGateway.getEnabled()){
                   paytmTextView.setVisibility(View.GONE);
               }
            }
        }

        // When online payment is hidden, the Paytm option takes the "Pay Online" label, but its
        // click still sends PAY_VIA_PAYTM.
        if (payOnlineTextView.getVisibility() == View.GONE) {
            paytmTextView.setText(PAY_ONLINE);
        }

        return view;
    }

    @OnClick(R.id.cash_on_delivery_payment)
    public void PayOnDeliveryCheckout() {

        // The comparison is strict: with a limit of 5000, a total of 5000.0 proceeds, while
        // 5000.01 only shows the limit message.
        if (totalAmount > maxOrderAmountValue){
            Toasty.info(getActivity(), "Maximum order amount limit for pay on delivery is below - " + Utils.format(maxOrderAmountValue), Toast.LENGTH_LONG).show();
        } else {
            // This fragment is registered as the listener, so confirming in the phone dialog calls
            // OnConfirmButtonClicked, which starts the pay-on-delivery request.
            PhoneVerifiedClass phoneActivity = new PhoneVerifiedClass();
            phoneActivity.show(getFragmentManager(), "");
            phoneActivity.setUpListener(this, totalAmount);
        }
    }


    @Override
    public void OnConfirmButtonClicked() {
        preCheckoutCall(PAY_ON_DELIVERY);
    }


    @OnClick(R.id.pay_online)
    public void openCCAvenueActivity() {
        preCheckoutCall(PAY_ONLINE);
    }


    @OnClick(R.id.paytm_payment)
    public void openPaytmActivity() {
        preCheckoutCall(PAY_VIA_PAYTM);
    }


    private void preCheckoutCall(final String action) {
        // The HUD is configured and shown again on every call and dismissed in each callback path.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("While processing")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // Read at click time from the arguments; an empty id shows a message and sends no request.
        final String deliveryAddressId = getArguments().getString("deliveryAddressId");

        if (deliveryAddressId.equals("")){
            kProgressHUD.dismiss();
            Toasty.info(getActivity(), "Oops! please try after sometime", Toast.LENGTH_SHORT).show();
            return;
        }

        // Every caller passes one of these three constants, so one branch always assigns
        // preCheckout before it is enqueued.
        if (action.equals(PAY_ON_DELIVERY)){
            preCheckout = service.preCheckoutResponse(deliveryAddressId, PAY_ON_DELIVERY, "Android");
        } else if (action.equals(PAY_ONLINE)){
            preCheckout = service.preCheckoutResponse(deliveryAddressId, PAY_ONLINE, "Android");
        } else if (action.equals(PAY_VIA_PAYTM)){
            preCheckout = service.preCheckoutResponse(deliveryAddressId, PAY_VIA_PAYTM, "Android");
        }

        preCheckout.enqueue(new Callback<PreCheckout>() {
            @Override
            public void onResponse(Call<PreCheckout> call, Response<PreCheckout> response) {
                kProgressHUD.dismiss();
                if (response.isSuccessful()){

                    if (action.equals(PAY_ON_DELIVERY)){

                        // The order is placed with this response, so the shared cart count is set
                        // to "0".
                        Config.cartSize = "0";

                        ConfirmOrderFragment confirmOrderFragment = new ConfirmOrderFragment();

                        // commitAllowingStateLoss lets the replace go ahead even if the response
                        // arrives after the activity has saved its state; no back-stack entry is
                        // added.
                        getFragmentManager()
                                .beginTransaction()
                                .replace(R.id.main_frame, confirmOrderFragment)
                                .commitAllowingStateLoss();

                    } else if (action.equals(PAY_ONLINE)) {

                        // Each CcAvenue extra passes through ServiceUtility.chkNull and toString.
                        // The order id and amount come from the response and the address fields
                        // from this fragment's arguments.
                        Intent intent = new Intent(getActivity(), CcAvenueActivity.class);
                        intent.putExtra("access_code", ServiceUtility.chkNull(Config.CC_URLS.ACCESS_CODE.getProduction()).toString());
                        intent.putExtra("redirect_url", ServiceUtility.chkNull(Config.CC_URLS.REDIRECT_URL.getProduction()).toString());
                        intent.putExtra("cancel_url", ServiceUtility.chkNull(Config.CC_URLS.CANCEL_URL.getProduction()).toString());
                        intent.putExtra("rsa_key_url", ServiceUtility.chkNull(Config.CC_URLS.RSA_KEY_URL.getProduction()).toString());
                        intent.putExtra("merchant_id", ServiceUtility.chkNull("YOUR_MERCHANT_ID").toString());
                        intent.putExtra("order_id", ServiceUtility.chkNull(response.body().getOrderCollection().getOrderCollectionId()).toString());
                        intent.putExtra("currency", ServiceUtility.chkNull("INR").toString());
                        intent.putExtra("amount", ServiceUtility.chkNull(response.body().getOrderCollection().getAmount()).toString());
                        intent.putExtra("name", deliveryName);
                        intent.putExtra("address", deliveryAddress);
                        intent.putExtra("pinCode", deliveryPinCode);
                        intent.putExtra("city", deliveryCity);
                        intent.putExtra("state", deliveryState);
                        intent.putExtra("mobile", response.body().getOrderCollection().getAuthUserMobile());
                        intent.putExtra("purpose", "Shopping");

                        startActivity(intent);
                        // Pops the top back-stack entry once the payment activity has been
                        // started.
                        getFragmentManager().popBackStack();

                    } else if (action.equals(PAY_VIA_PAYTM)){
                        // Unlike the CcAvenue path, Paytm also receives the transaction id from
                        // getOrderTransaction, and its amount and order id are passed without
                        // string conversion.
                        Intent data = new Intent(getActivity(), PayTmActivity.class);
                        data.putExtra("name", deliveryName);
                        data.putExtra("mobile", response.body().getOrderCollection().getAuthUserMobile());
                        data.putExtra("amount", response.body().getOrderCollection().getAmount());
                        data.putExtra("transaction_id", response.body().getOrderTransaction().getTransactionId());
                        data.putExtra("order_collection_id", response.body().getOrderCollection().getOrderCollectionId());
                        data.putExtra("purpose", "Shopping");
                        startActivity(data);
                        getFragmentManager().popBackStack();
                    }

                } else if (response.code() == 401){
                    // On 401 the stored token is deleted and the login screen opens in place of
                    // the hosting activity.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();

                } else {
                    Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<PreCheckout> call, Throwable t) {
                t.printStackTrace();
                kProgressHUD.dismiss();
                // No error toast is shown for a request cancelled in onDestroyView or when the
                // fragment is detached, but the HUD is always dismissed.
                if (!call.isCanceled() && getActivity() != null) {
                    Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
                Log.d("Fabric", " preCheckoutRequest---onFailure: Something went Wrong!");
            }
        });
    }


    /**
     * Shows a non-cancellable dialog with the given heading. Both buttons close it, and the
     * pay-online button also shows a short toast.
     */
    private void openDialog(String heading) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.cod_eligible_dialog_box);
        dialog.setCancelable(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        Button okButton = dialog.findViewById(R.id.post_add_ok_button);
        TextView textView = dialog.findViewById(R.id.post_add_heading);
        Button payOnlineButton = dialog.findViewById(R.id.post_add_pay_online_button);

        textView.setText(heading);

        payOnlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(getActivity(), "pay Online", Toast.LENGTH_SHORT).show();

                dialog.dismiss();

            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Hides the home search menu group while this screen is shown; setHasOptionsMenu in
        // onCreateView makes this callback run.
        menu.setGroupVisible(R.id.home_search_grp, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelled calls reach onFailure with isCanceled true, which keeps that callback from
        // showing an error toast.
        if (simpleResponse != null){
            simpleResponse.cancel();
            simpleResponse = null;
        }

        if (preCheckout != null){
            preCheckout.cancel();
            preCheckout = null;
        }

        Config.activeFragment = null;
    }
}
