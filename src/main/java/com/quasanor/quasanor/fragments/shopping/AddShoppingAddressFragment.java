/*
 * Shows a form for a new delivery address, posts it with the stored auth token, and on success
 * opens ReviewOrderFragment. That fragment receives the entered values plus the ids returned in
 * the reply. onCreateView binds the views, fills in the saved pin code, and sets up the
 * letters-only check on name and city and the state spinner. saveAddress runs on the save button:
 * it checks the spinner, clears old errors, shows a blocking progress HUD and enqueues the call.
 * The reply callback dismisses the HUD and routes by status code, and onDestroyView cancels a call
 * still pending.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.StoreUserPinCode;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static android.content.Context.MODE_PRIVATE;

public class AddShoppingAddressFragment extends Fragment {


    @BindView(R.id.add_address_name)
    TextInputLayout userName;
    @BindView(R.id.add_address_address)
    EditText userAddress;
    @BindView(R.id.add_address_landmark)
    TextInputLayout userLandmark;
    @BindView(R.id.add_address_mobile)
    TextInputLayout userMobile;
    @BindView(R.id.add_address_alt_mobile)
    TextInputLayout userAltMobile;
    @BindView(R.id.add_address_pin_code)
    TextInputLayout userPinCode;
    @BindView(R.id.add_address_city)
    TextInputLayout userCity;
    @BindView(R.id.add_address_state)
    Spinner userState;
    @BindView(R.id.address_radio_group)
    RadioGroup addressRadioGrp;
    @BindView(R.id.home_address)
    RadioButton homeRadioButton;
    @BindView(R.id.office_address)
    RadioButton officeRadioButton;
    @BindView(R.id.address_default_checkbox)
    CheckBox addressCheckBox;


    /**
     * One HUD is shown by saveAddress and dismissed by whichever callback, reply or failure, ends
     * the call.
     */
    KProgressHUD kProgressHUD;

    ApiService service;
    /**
     * The pending call is kept so onDestroyView can cancel it.
     */
    Call<SimpleResponse> simpleResponse;

    /**
     * Label of the checked radio button at send time; if none is checked it keeps the previous
     * save's value, or null before any save.
     */
    String addressType;
    /**
     * 1 when the default checkbox is ticked at send time; reset to 0 after every reply or failure.
     */
    int isDefault = 0;

    TokenManager tokenManager;
    StoreUserPinCode storeUserPinCode;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever the container already holds; the view below is inflated unattached
        // because the returned view is added by the fragment manager.
        if (null != container) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_add_address, container, false);

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Address");

        // Must run before any bound field below is used.
        ButterKnife.bind(this, view);

        kProgressHUD = new KProgressHUD(getActivity());

        // Token and pin code both come from the same "prefs_new" preferences file.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", MODE_PRIVATE));
        storeUserPinCode = StoreUserPinCode.getInstance(getActivity().getSharedPreferences("prefs_new", MODE_PRIVATE));


        // The window pans rather than resizes when the keyboard opens, so the form keeps its
        // layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        //by default sets home address Checked
        homeRadioButton.setChecked(true);

        //Set PinCode from Saved
        userPinCode.getEditText().setText(storeUserPinCode.getPinCode());


        // One watcher serves both the name and city fields, so it must work out which field
        // changed.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text clears the errors on both fields, not only the edited one; valid text
                // further down does the same.
                if (editable.length() == 0) {
                    userName.setError(null);
                    userCity.setError(null);
                } else {
                    // Letters and spaces only: "New Delhi" passes, "Delhi2" fails.
                    if (!editable.toString().matches("[a-zA-Z ]+")) {
                        // The edited field is found by comparing hash codes of each field's text
                        // with the edited text, name first, then city; the error goes only on the
                        // match.
                        if (userName.getEditText().getText().hashCode() == editable.hashCode()) {
                            userName.setError("Accept Alphabets Only.");
                        } else if (userCity.getEditText().getText().hashCode() == editable.hashCode()) {
                            userCity.setError("Accept Alphabets Only.");
                        }
                    } else {
                        userName.setError(null);
                        userCity.setError(null);
                    }
                }
            }
        };

        userName.getEditText().addTextChangedListener(textWatcher);
        userCity.getEditText().addTextChangedListener(textWatcher);

        //Adapter for Select States List
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.states_list)) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                // Position 0 is drawn gray and, through isEnabled below, cannot be picked from the
                // drop-down, so it acts as a prompt entry.
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }
        };

        userState.setAdapter(adapter);

        return view;
    }



    @OnClick(R.id.address_save_button)
    public void saveAddress() {

        //Hide KeyBoard before Progress Dialog
        if (getActivity().getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager)
                    getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        //Check State is Selected or Not
        String state = userState.getSelectedItem().toString();
        // The check depends on the selected text equalling this literal exactly. When it does, the
        // error is set on the spinner's selected text view and no request is sent.
        if (state.equals("Select State...")) {
            TextView errorText = (TextView) userState.getSelectedView();
            errorText.setError("select state");

        return;

      }

        // Messages from an earlier 422 reply are cleared, so only the new reply's errors show.
        userName.setError(null);
        userAddress.setError(null);
        userMobile.setError(null);
        userAltMobile.setError(null);
        userPinCode.setError(null);
        userCity.setError(null);
        officeRadioButton.setError(null);

        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Saving Address")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();


        // A fresh authenticated service is built on each save.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);

        // Values are captured as finals so the success bundle carries exactly what was sent, even
        // if the form is edited while the call runs.
        final String name = userName.getEditText().getText().toString();
        final String address = userAddress.getText().toString();
        final String landmark = userLandmark.getEditText().getText().toString();
        final String mobile = userMobile.getEditText().getText().toString();
        final String altMobile = userAltMobile.getEditText().getText().toString();
        final String pinCode = userPinCode.getEditText().getText().toString();
        final String city = userCity.getEditText().getText().toString();
        final String state1 = userState.getSelectedItem().toString();

        //Check any radio button is Checked or Not
        if (addressRadioGrp.getCheckedRadioButtonId() != -1) {
            int selectedAddress = addressRadioGrp.getCheckedRadioButtonId();
            View radioButton = addressRadioGrp.findViewById(selectedAddress);
            int idx = addressRadioGrp.indexOfChild(radioButton);
            // The index lookup resolves back to the checked button itself; its label text becomes
            // the address type sent to the server.
            RadioButton radButton = (RadioButton) addressRadioGrp.getChildAt(idx);

            addressType = (String) radButton.getText();
        }

        if (addressCheckBox.isChecked()) {
            isDefault = 1;
        } else {
            isDefault = 0;
        }

        // Retrofit runs the callback on the main thread, so the callbacks below can touch views
        // and the HUD directly.
        simpleResponse = service.CreateAddress(name,address,landmark,mobile,altMobile,pinCode,city,state1,addressType,isDefault);
        simpleResponse.enqueue(new Callback<SimpleResponse>() {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response) {
                Log.d("Fabric", "saveAddress()------>onResponse: "+response.code());
                kProgressHUD.dismiss();

                if (response.isSuccessful()) {
                    Bundle bundle = new Bundle();

                    bundle.putString("name", name);
                    bundle.putString("address",address);
                    bundle.putString("landmark", landmark);
                    bundle.putString("mobile",mobile);
                    bundle.putString("altMobile",altMobile);
                    bundle.putString("pinCode",pinCode);
                    bundle.putString("city",city);
                    bundle.putString("state",state1);
                    bundle.putString("addressType",addressType);
                    bundle.putInt("phone_verified", 0);

                    // isDefault in the bundle starts at 0 and is raised step by step. A nonzero
                    // isDefault argument is copied, and an alt_address_size argument of 0, or
                    // absent since getInt then yields 0, forces 1. A ticked checkbox also forces
                    // 1. Example: isDefault 0, alt_address_size 2, checkbox off gives 0; changing
                    // alt_address_size to 0 gives 1.
                    bundle.putInt("isDefault",0);

                    if (getArguments() != null) {
                        int defaultAddress = getArguments().getInt("isDefault");
                        if (defaultAddress != 0) {
                            bundle.putInt("isDefault", defaultAddress);
                        }

                        if (getArguments().getInt("alt_address_size") == 0) {
                            bundle.putInt("isDefault", 1);
                        }
                    }

                    if (addressCheckBox.isChecked()) {
                        bundle.putInt("isDefault", 1);
                    }

                    // The reply's message, when present, is passed on as the default address id.
                    if (response.body().getMessage() != null) {
                        bundle.putString("defaultAddressId",response.body().getMessage());
                    }

                    // The reply's response code field is passed on as the id of the address just
                    // created.
                    bundle.putString("deliveryAddressId", response.body().getResponseCode());

                    Fragment fragment = new ReviewOrderFragment();
                    fragment.setArguments(bundle);

                    // The replacement is allowed even after the activity saved its state, at the
                    // cost of possibly losing it on restore.
                    getFragmentManager().beginTransaction()
                            .replace(R.id.main_frame, fragment)
                            .commitAllowingStateLoss();

                    Toasty.success(getActivity(),"Address Successfully Saved",Toast.LENGTH_SHORT).show();

                } else if (response.code() == 422) {
                    // 422 carries per-field validation messages that are shown on the form.
                    handleErrors(response.errorBody());
                } else if (response.code() == 401) {
                    // 401 drops the stored token and sends the user to login, closing this
                    // activity.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toasty.error(getActivity(),"Something Went Wrong",Toast.LENGTH_LONG).show();
                }

                // The flag is reset so the next save starts from 0 whatever the outcome.
                isDefault = 0;

            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t) {
                Log.d("Fabric", "saveAddress()------>onFailure: Something Went Wrong");
                isDefault = 0;

                // A cancel from onDestroyView also ends up here; the error toast is skipped in
                // that case.
                if (!call.isCanceled())
                    Toasty.error(getActivity(),"Something Went Wrong",Toast.LENGTH_LONG).show();
                t.printStackTrace();
                kProgressHUD.dismiss();
            }
        });
    }

    /**
     * Converts the error body into a map from field name to messages and shows the first message
     * of each known key on its input, with address_type going to the office radio button. Other
     * keys are ignored, and each listed key's list must hold at least one message.
     */
    private void handleErrors(ResponseBody response) {

        for (Map.Entry<String,List<String>> entry : Utils.convertErrors(response).getErrors().entrySet()) {

            if (entry.getKey().equals("name")) {
                userName.setError(entry.getValue().get(0));
            }
            if (entry.getKey().equals("address")) {
                userAddress.setError(entry.getValue().get(0));
            }
            if (entry.getKey().equals("mobile")) {
                userMobile.setError(entry.getValue().get(0));
            }
            if (entry.getKey().equals("alternate_mobile")) {
                userAltMobile.setError(entry.getValue().get(0));
            }
            if (entry.getKey().equals("pin_code")) {
                userPinCode.setError(entry.getValue().get(0));
            }
            if (entry.getKey().equals("city")) {
                userCity.setError(entry.getValue().get(0));
            }
            if (entry.getKey().equals("state")) {
            }
            if (entry.getKey().equals("address_type")) {
                officeRadioButton.setError(entry.getValue().get(0));
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply after the screen is gone would reach a detached fragment, so the save ends with
        // the view.
        if (simpleResponse != null) {
            simpleResponse.cancel();
            simpleResponse = null;
        }
    }

}
