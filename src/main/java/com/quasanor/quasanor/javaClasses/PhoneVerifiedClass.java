/*
 * Runs a dialog that checks the customer's mobile number with a one-time code before a
 * pay-on-delivery order. setUpListener must be called before the view is created, because
 * onCreateView shows the amount straight away. sendOtp and verifyOtp each put one request in
 * otpCall and share OtpCallback for the progress HUD, field errors and sign-out. Only a successful
 * verify closes the dialog and calls OnConfirmButtonClicked().
 */
package com.quasanor.quasanor.javaClasses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pay-on-delivery phone check: sends a code to the mobile number ("send-otp"), checks the typed
 * code ("verify-otp"), and only then closes and tells the listener to confirm the order.
 */
public class PhoneVerifiedClass extends DialogFragment {

    private OnConfirmCodButton onConfirmCodButton;
    /**
     * Shown in the dialog; it stays 0 if setUpListener was not called before onCreateView.
     */
    private double amount;
    private TextInputLayout mobileTil;
    private TextInputLayout otpTil;
    private Button confirmButton;
    private TokenManager tokenManager;
    private KProgressHUD kProgressHUD;
    /**
     * Holds the latest send or verify request; only that one is cancelled in onDestroyView.
     */
    private Call<SimpleResponse> otpCall;

    public void setUpListener(OnConfirmCodButton onConfirmCodButton, double amount) {
        this.onConfirmCodButton = onConfirmCodButton;
        this.amount = amount;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.phone_verified_dialog, container, false);
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        mobileTil = view.findViewById(R.id.phone_verify_mobile);
        otpTil = view.findViewById(R.id.phone_verify_otp);
        confirmButton = view.findViewById(R.id.phone_verify_confirm);
        ((TextView) view.findViewById(R.id.phone_verify_amount)).setText("Amount to pay on delivery: Rs." + Utils.format(amount));
        // Pre-filled from the saved user; it stays editable before the code is sent.
        mobileTil.getEditText().setText(UserManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE)).getUser().getMobile());

        kProgressHUD = new KProgressHUD(getActivity());
        // Not cancellable, so the user can't close the spinner and start another request while one
        // is running.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        view.findViewById(R.id.phone_verify_send_otp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendOtp();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyOtp();
            }
        });
        return view;
    }

    /**
     * Read fresh on each call, so the success toast shows the field's current text.
     */
    private String mobile() {
        return mobileTil.getEditText().getText().toString().trim();
    }

    private void sendOtp() {
        mobileTil.setError(null);
        kProgressHUD.setDetailsLabel("Sending OTP").show();
        otpCall = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager).sendOtp(mobile());
        otpCall.enqueue(new OtpCallback() {
            @Override
            void onSuccess(SimpleResponse body) {
                // The code field and confirm button are made visible only after a send succeeds.
                otpTil.setVisibility(View.VISIBLE);
                confirmButton.setVisibility(View.VISIBLE);
                Toasty.success(getActivity(), "OTP sent to " + mobile(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void verifyOtp() {
        mobileTil.setError(null);
        otpTil.setError(null);
        kProgressHUD.setDetailsLabel("Verifying OTP").show();
        // Sends the current number with the typed code; an empty code is sent as is, and the
        // server's 422 reply reports it.
        otpCall = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager)
                .verifyOtp(mobile(), otpTil.getEditText().getText().toString().trim());
        otpCall.enqueue(new OtpCallback() {
            @Override
            void onSuccess(SimpleResponse body) {
                // Read into a local before dismiss(), so the listener runs after the dialog has
                // closed.
                OnConfirmCodButton listener = onConfirmCodButton;
                dismiss();
                if (listener != null)
                    listener.OnConfirmButtonClicked();
            }
        });
    }

    /**
     * Shared handling: 422 puts the first message under its field, 401 signs out.
     */
    private abstract class OtpCallback implements Callback<SimpleResponse> {
        abstract void onSuccess(SimpleResponse body);

        @Override
        public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
            // The HUD is dismissed first on every path, even when the fragment is detached.
            kProgressHUD.dismiss();
            // With no activity the fragment is detached; the toasts, getString and field errors
            // below all need it.
            if (getActivity() == null)
                return;
            if (response.isSuccessful()) {
                onSuccess(response.body());
            } else if (response.code() == 422) {
                SimpleResponse errors = Utils.convertErrors(response.errorBody());
                // Example: {"otp": ["Invalid OTP"]} puts "Invalid OTP" under the code field; keys
                // other than mobile and otp are not shown.
                for (Map.Entry<String, List<String>> error : errors.getErrors().entrySet()) {
                    if (error.getKey().equals("mobile"))
                        mobileTil.setError(error.getValue().get(0));
                    if (error.getKey().equals("otp"))
                        otpTil.setError(error.getValue().get(0));
                }
                // With no field errors, it shows the server's message, or the default text when
                // there is none.
                if (errors.getErrors().isEmpty())
                    Toasty.error(getActivity(), errors.getMessage() != null ? errors.getMessage() : getString(R.string.exception_message), Toast.LENGTH_LONG).show();
            } else if (response.code() == 401) {
                // A 401 deletes the token and sends the user to login, finishing the host
                // activity.
                tokenManager.deleteToken();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
            } else {
                Toasty.error(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(Call<SimpleResponse> call, Throwable t) {
            kProgressHUD.dismiss();
            // Cancelled calls come from onDestroyView, so they stay silent.
            if (getActivity() != null && !call.isCanceled())
                Toasty.error(getActivity(), getString(R.string.exception_message), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroyView() {
        // A reply that would arrive after the view is gone is cancelled; its onFailure then skips
        // the toast.
        if (otpCall != null)
            otpCall.cancel();
        super.onDestroyView();
    }

    public interface OnConfirmCodButton {
        /**
         * Called once, only after verify-otp succeeds and the dialog has been dismissed.
         */
        void OnConfirmButtonClicked();
    }
}
