/*
 * Form for requesting a call. It collects contact and address details, which may be prefilled from
 * an address chosen in AltAddressFragment, and submits them with a fixed "Pay Online" mode.
 * onCreateView binds the views, copies the argument bundle into the inputs and into some fields,
 * and fills a state spinner whose first entry is a disabled hint. saveRequestACallData reads every
 * input into fields and posts them. On 200 it passes those fields, plus the server's request id
 * and amount, to DynamicPaymentFragment, and 422 replies go to handleErrors, which marks one
 * input.
 */
package com.quasanor.quasanor.fragments.ReqCall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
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
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.DynamicPaymentGateway.DynamicGatewayResponse;
import com.quasanor.quasanor.fragments.shopping.DynamicPaymentFragment;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;
import com.quasanor.quasanor.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestACallFragment extends Fragment {

    private static final String TAG = "RequestACallFragment";

    @BindView(R.id.req_a_call_mobile)
    TextInputLayout reqCallMobile;
    @BindView(R.id.req_a_call_name)
    TextInputLayout userName;
    @BindView(R.id.req_a_call_city)
    TextInputLayout userCity;
    @BindView(R.id.req_a_call_phone_number)
    TextInputLayout userPhoneNumber;
    @BindView(R.id.req_a_call_landmark)
    TextInputLayout userLandmark;
    @BindView(R.id.req_a_call_alt_number)
    TextInputLayout userAltMobile;
    @BindView(R.id.req_a_call_address)
    TextView userAddress;
    @BindView(R.id.req_a_call_pin_code)
    TextInputLayout userPinCode;
    @BindView(R.id.req_a_call_state_spinner)
    Spinner userState;
    @BindView(R.id.home_address)
    RadioButton homeAddressRadioButton;
    @BindView(R.id.office_address)
    RadioButton officeAddressRadioButton;

    TokenManager tokenManager;
    /**
     * Stays empty unless the form was opened with an address_id argument; it is sent as-is with
     * every request.
     */
    String addressId = "";
    /**
     * These fields are set on submit and read back in the success callback to build the payment
     * arguments; name and mobileNumber are also seeded from the arguments.
     */
    String name;
    String address;
    String pincode;
    String city;
    String state;
    String mobileForCall;
    String mobileNumber;

    /**
     * Pending submit call, cancelled in onDestroyView.
     */
    Call<DynamicGatewayResponse> dynamicGatewayResponse;
    ApiService service;

    /**
     * Configured without show(); saveRequestACallData shows it and each callback dismisses it.
     */
    KProgressHUD kProgressHUD;


    public RequestACallFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Empties the host container before inflating, so the previous screen's views are not left
        // behind.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_request_a_call, container, false);
        ButterKnife.bind(this, view);

        //Set active fragment
        Config.activeFragment = RequestACallFragment.this;

        //Set Activity Title
        MainActivity activity = (MainActivity) getActivity();
        // The host must be MainActivity with a support action bar for this cast and call to
        // succeed.
        activity.getSupportActionBar().setTitle("Request A Call");

        //Initialize TokenManager
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        kProgressHUD = new KProgressHUD(getActivity());
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("saving Address")
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);

        //Pan the window instead of resizing the layout when the keyboard appears
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        /**
         * Getting the extra information with the bundle
         * from the Alternate Address recycler view.
         */
        Bundle bundle = getArguments();
        // Arguments exist only when the form is opened by selecting a saved address; the add-new
        // path leaves every input blank.
        if (bundle != null) {
            addressId = bundle.getString("address_id");     //To get data, if the user wants to update the Address
            userName.getEditText().setText(bundle.getString("name"));
            name = bundle.getString("name");
            userAddress.setText(bundle.getString("address"));
            userCity.getEditText().setText(bundle.getString("city"));
            userPinCode.getEditText().setText(bundle.getString("pinCode"));
            userPhoneNumber.getEditText().setText(bundle.getString("mobile"));
            mobileNumber = bundle.getString("mobile");
            String altMobile = bundle.getString("altMobile");
            // The selection screen turns a null alternate number into the text "null", so both
            // null and that text are skipped.
            if (altMobile != null && !altMobile.equals("null") && !userAltMobile.equals(""))
                userAltMobile.getEditText().setText(altMobile);
            String landmark = bundle.getString("landmark");
            if (landmark != null && !landmark.equals("")) {
                userLandmark.getEditText().setText(landmark);
            }
            // The address type is matched against the home button's label; any other value,
            // including a missing one, checks the office button.
            if (homeAddressRadioButton.getText().equals(bundle.getString("addressType"))) {
                homeAddressRadioButton.setChecked(true);
            } else {
                officeAddressRadioButton.setChecked(true);
            }
        }

        // Index 0 of states_list is a hint: it is drawn gray in the drop-down and reported as
        // disabled so it cannot be picked from the list.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.states_list)) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                if (position == 0) {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else {
                    tv.setTextColor(Color.BLACK);
                }
                return view;
            }

            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else {
                    return true;
                }
            }
        };

        userState.setAdapter(adapter);

        // A second adapter over the same array serves only to find the saved state's index;
        // getPosition gives -1 for a name not in the array.
        if (bundle != null) {
            String state = bundle.getString("state");
            ArrayAdapter<CharSequence> stateAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.states_list, android.R.layout.simple_spinner_item);
            if (state != null) {
                int spinnerPosition = stateAdapter.getPosition(state);
                userState.setSelection(spinnerPosition);
            }
        }else{
            // A new form defaults to Home.
            homeAddressRadioButton.setChecked(true);
        }


        return view;
    }

    /**
     * Clears every earlier error mark first, so only the latest server complaint shows, then
     * copies each input into a field before posting.
     */
    @OnClick(R.id.req_a_call_submit)
    public void saveRequestACallData() {
        kProgressHUD.show();
        userName.setError(null);
        reqCallMobile.setError(null);
        userPhoneNumber.setError(null);
        userAltMobile.setError(null);
        userPinCode.setError(null);
        userAddress.setError(null);
        userLandmark.setError(null);
        userCity.setError(null);
        state = "";
        name = userName.getEditText().getText().toString();
        mobileForCall = reqCallMobile.getEditText().getText().toString();
        mobileNumber = userPhoneNumber.getEditText().getText().toString();
        String altMobile = userAltMobile.getEditText().getText().toString();
        pincode = userPinCode.getEditText().getText().toString();
        address = userAddress.getText().toString();
        String landmark = userLandmark.getEditText().getText().toString();
        city = userCity.getEditText().getText().toString();
        // state is sent empty while the hint entry is still selected.
        if (!userState.getSelectedItem().toString().equals("Select State..."))
            state = userState.getSelectedItem().toString();
        // Office only when its button is checked; in every other case Home, even when neither
        // button is checked.
        String addressType = officeAddressRadioButton.isChecked() ? "Office" : "Home";
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // The argument order must match ApiService.requestACall; "Pay Online" and "Android" are
        // fixed values.
        dynamicGatewayResponse = service.requestACall(addressId, mobileForCall, "Pay Online", name, mobileNumber, altMobile, pincode, address, landmark, city, state, addressType, "Android");
        dynamicGatewayResponse.enqueue(new Callback<DynamicGatewayResponse>() {
            @Override
            public void onResponse(Call<DynamicGatewayResponse> call, Response<DynamicGatewayResponse> response) {
                Log.d(TAG, "saveRequestACallData()-------onResponse: " + response.code());
                kProgressHUD.dismiss();
                // Only exactly 200 counts as success, not any other 2xx; the output's message
                // becomes request_id, its result becomes amount, and the gateway list goes to
                // getInstance.
                if (response.code() == 200) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("address", address);
                    bundle.putString("pinCode", pincode);
                    bundle.putString("city", city);
                    bundle.putString("state", state);
                    bundle.putString("mobile", mobileNumber);
                    bundle.putString("request_id", response.body().getOutput().getMessage());
                    bundle.putString("amount", response.body().getOutput().getResult());
                    bundle.putString("purpose", "Request A Call");
                    Fragment fragment = DynamicPaymentFragment.getInstance(response.body().getPaymentGateways());
                    fragment.setArguments(bundle);
                    // commitAllowingStateLoss lets the switch happen even if the activity saved
                    // its state before the reply arrived; this transaction is not added to the
                    // back stack.
                    getFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).commitAllowingStateLoss();
                } else {
                    // 422 is read as a validation reply and 401 clears the token and opens
                    // LoginActivity; any other code only shows a warning.
                    if (response.code() == 422) {
                        handleErrors(response.errorBody());
                    } else {
                        if (response.code() == 401) {
                            tokenManager.deleteToken();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        } else {
                            Toasty.warning(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<DynamicGatewayResponse> call, Throwable t) {
                // A failure dismisses the spinner and logs, but shows no message.
                kProgressHUD.dismiss();
                Log.d(TAG, "saveRequestACallData()-----onFailure: ");
            }
        });
    }

    /**
     * Parses the validation body with Utils.convertErrors and marks only the first entry the
     * iterator yields, using its first message; later entries and keys not listed below are
     * dropped.
     */
    private void handleErrors(ResponseBody response) {

        Map<String, List<String>> errors = Utils.convertErrors(response).getErrors();

        // Only the first error is shown
        Iterator<Map.Entry<String, List<String>>> iterator = errors.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry<String, List<String>> error = iterator.next();
            if (error.getKey().equals("mobile_for_call")) {
                reqCallMobile.setError(error.getValue().get(0));
            } else if (error.getKey().equals("name")) {
                userName.setError(error.getValue().get(0));
            } else if (error.getKey().equals("address")) {
                userAddress.setError(error.getValue().get(0));
            } else if (error.getKey().equals("mobile")) {
                userPhoneNumber.setError(error.getValue().get(0));
            } else if (error.getKey().equals("alternate_mobile")) {
                userAltMobile.setError(error.getValue().get(0));
            } else if (error.getKey().equals("pin_code")) {
                userPinCode.setError(error.getValue().get(0));
            } else if (error.getKey().equals("city")) {
                userCity.setError(error.getValue().get(0));
            } else if (error.getKey().equals("state")) {
                // A Spinner has no error slot, so a fixed "select state" error is set on its
                // selected TextView instead of using the server's message.
                TextView errorText = (TextView) userState.getSelectedView();
                errorText.setError("select state");
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply after the screen is gone would reach a detached fragment, so the call ends with
        // the view.
        if (dynamicGatewayResponse != null) {
            dynamicGatewayResponse.cancel();
            dynamicGatewayResponse = null;
        }
    }
}
