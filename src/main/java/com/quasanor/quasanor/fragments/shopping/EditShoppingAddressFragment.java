/*
 * Shows a form filled from one saved shopping address, lets the user edit it, sends the changes to
 * the server and then moves on to the order review screen. getInstance passes in the address.
 * onCreateView binds the views, fills them, sets up the state spinner and letter-only checks, and
 * starts fetchShoppingAddress, whose reply decides whether the default-address box is ticked.
 * saveAddress reads the form and posts it; its reply opens ReviewOrderFragment, marks fields
 * through handleErrors, or sends the user to login on 401. The fields altAddressList,
 * defaultAddressId, addressType and isDefault carry values between these steps, and onDestroyView
 * cancels both network calls.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.app.Activity;
import android.content.Context;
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
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.StoreUserPinCode;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.Shopping.Addresses;
import com.quasanor.quasanor.entities.Shopping.AltAddress;
import com.quasanor.quasanor.entities.Shopping.ShoppingAddressResponse;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.dmoral.toasty.Toasty;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditShoppingAddressFragment extends Fragment
{
    @BindView(R.id.address_radio_group)
    RadioGroup addressRadioGrp;

    @BindView(R.id.edit_address_name)
    TextInputLayout userName;

    @BindView(R.id.edit_address_address)
    EditText userAddress;

    @BindView(R.id.edit_address_landmark)
    TextInputLayout userLandmark;

    @BindView(R.id.edit_address_mobile)
    TextInputLayout userMobile;

    @BindView(R.id.edit_address_alt_mobile)
    TextInputLayout userAltMobile;

    @BindView(R.id.edit_address_pin_code)
    TextInputLayout userPinCode;

    @BindView(R.id.edit_address_city)
    TextInputLayout userCity;

    @BindView(R.id.edit_address_state)
    Spinner userState;


    /**
     * The address being edited: its id is sent on save and compared with the default id that the
     * server returns.
     */
    AltAddress altAddressList;

    TokenManager tokenManager;
    StoreUserPinCode storeUserPinCode;
    KProgressHUD kProgressHUD;

    ApiService service;
    Call<SimpleResponse> simpleResponse;
    Call<ShoppingAddressResponse> fetchShoppingAddress;

    /**
     * Set from the checked radio button's label at save time; if no button is checked it keeps its
     * earlier value.
     */
    String addressType;
    /**
     * The server's current default address id, set by fetchShoppingAddress and passed to the
     * review screen when this address is not saved as default.
     */
    String defaultAddressId;

    @BindView(R.id.home_address)
    RadioButton homeRadioButton;

    @BindView(R.id.office_address)
    RadioButton officeRadioButton;

    /**
     * 1 means this address is, or is to be, the default and 0 means it is not; the fetch reply
     * sets it, save recomputes it from the checkbox, and each save reply resets it to 0.
     */
    int isDefault = 0;

    @BindView(R.id.address_default_checkbox)
    CheckBox addressCheckBox;

    public EditShoppingAddressFragment()
    {
        // Required empty public constructor
    }

    /**
     * The address is kept in a plain field and in the arguments Bundle, from which an instance the
     * system recreates reads it back. Most methods below read altAddressList without a null check.
     */
    public static EditShoppingAddressFragment getInstance(AltAddress altAddressList)
    {
        EditShoppingAddressFragment fragment = new EditShoppingAddressFragment();
        fragment.altAddressList = altAddressList;
        Bundle args = new Bundle();
        args.putString("altAddress", new Gson().toJson(altAddressList));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_shopping_address, container, false);
        // Binding must come before any use of the view fields below, since they stay null until
        // then.
        ButterKnife.bind(this, view);
        // The address is rebuilt from the JSON in the arguments only when the field is empty, as
        // in an instance the system recreated without getInstance.
        if (altAddressList == null && getArguments() != null)
            altAddressList = new Gson().fromJson(getArguments().getString("altAddress"), AltAddress.class);

        // token manager
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
        storeUserPinCode = StoreUserPinCode.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        kProgressHUD = new KProgressHUD(getActivity());
        // The overlay goes up at once and is dismissed just below, once the form is filled from
        // altAddressList.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Saving data")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount((float) 0.5)
                .show();


        // keyboard handling
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The stored pin code fills the field first, and the address's own pin code overwrites it
        // below when an address is present.
        userPinCode.getEditText().setText(storeUserPinCode.getPinCode());

        // The request runs in the background, so its reply can tick the default checkbox after the
        // form below is already filled.
        fetchShoppingAddress();

        if (altAddressList != null)
        {
            kProgressHUD.dismiss();
            userName.getEditText().setText(altAddressList.getName());
            userAddress.setText(altAddressList.getAddress());
            userMobile.getEditText().setText(String.valueOf(altAddressList.getMobile()));

            // The alternate mobile is written only when present, so a missing value leaves the
            // field empty instead of showing the word null.
            if (altAddressList.getAlternateMobile() != null)
                userAltMobile.getEditText().setText(String.valueOf(altAddressList.getAlternateMobile()));

            userPinCode.getEditText().setText(String.valueOf(altAddressList.getPinCode()));

            if (altAddressList.getLandMark() != null)
                userLandmark.getEditText().setText(altAddressList.getLandMark());

            userCity.getEditText().setText(altAddressList.getCity());



            // Only a type equal to the office button's label checks that button; any other value,
            // null included, checks the home button.
            if (officeRadioButton.getText().equals(altAddressList.getAddressType()))
            {
                officeRadioButton.setChecked(true);
            }
            else
            {
                homeRadioButton.setChecked(true);
            }
        }

        // The first entry of the states array acts as a hint: it cannot be chosen and is drawn
        // gray in the dropdown, while every other row is black.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                getActivity(),
                android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.states_list))
        {
            @Override
            public boolean isEnabled(int position)
            {
                if (position == 0)
                {
                    // Disable the first item from Spinner
                    // First item will be used for hint
                    return false;
                } else
                {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent)
            {
                // Rows can be recycled, so the colour is set on both branches; otherwise a reused
                // row could keep the gray of the hint.
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v;
                if (position == 0)
                {
                    // Set the hint text color gray
                    tv.setTextColor(Color.GRAY);
                } else
                {
                    tv.setTextColor(Color.BLACK);
                }
                return v;
            }
        };

        userState.setAdapter(spinnerArrayAdapter);

        // The saved state is looked up by text in a second adapter built from the same array, so
        // its index matches the spinner's; a state at index 5 in the array selects spinner item 5.
        String state = altAddressList.getState();

        ArrayAdapter<CharSequence> spinnerProductNameAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.states_list, android.R.layout.simple_spinner_item);

        //set the default according to value
        if (state != null)
        {
            int spinnerPosition = spinnerProductNameAdapter.getPosition(state);
            userState.setSelection(spinnerPosition);
        }

        // One watcher serves both the name field and the city field.
        TextWatcher usernameTextWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Emptying either field clears the errors on both fields.
                if (s.length() == 0)
                {
                    userName.setError(null);
                    userCity.setError(null);
                    return;
                }

                // Letters and spaces only, at least one character: "New Delhi" passes and "Delhi1"
                // fails.
                String validMobile = "[a-zA-Z ]+";

                if (!s.toString().matches(validMobile))
                {
                    // The field being edited is found by comparing the hash code of each field's
                    // text with the edited text, checking the name field first.
                    if (userName.getEditText().getText().hashCode() == s.hashCode())
                    {
                        userName.setError("Accept Alphabets Only.");
                    } else if (userCity.getEditText().getText().hashCode() == s.hashCode())
                    {
                        userCity.setError("Accept Alphabets Only.");
                    }
                } else
                {
                    // A valid entry clears the errors on both fields, not just the one being typed
                    // in.
                    userName.setError(null);
                    userCity.setError(null);
                }
            }
        };
        userName.getEditText().addTextChangedListener(usernameTextWatcher);
        userCity.getEditText().addTextChangedListener(usernameTextWatcher);
        return view;
    }

    private void fetchShoppingAddress()
    {
        // A new authorised service is built with the current token on every fetch.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        fetchShoppingAddress = service.fetchShoppingAddress();
        fetchShoppingAddress.enqueue(new Callback<ShoppingAddressResponse>()
        {
            @Override
            public void onResponse(Call<ShoppingAddressResponse> call, Response<ShoppingAddressResponse> response)
            {
                Log.d("Fabric", "fetchShoppingAddress()-----onResponse: " + response.code());

                if (response.isSuccessful())
                {
                    ShoppingAddressResponse shoppingAddressResponse = response.body();
                    // The reply carries a main address and a list of alternate addresses.
                    Addresses addresses = shoppingAddressResponse.getAddresses();
                    List<AltAddress> altAddress = shoppingAddressResponse.getAltAddress();

                    // With a main address, its id is the default; without one, the first
                    // alternate's id is used. When that id equals the edited address's id, the
                    // checkbox is ticked and isDefault becomes 1, so a save keeps this address as
                    // default unless the user unticks the box.
                    if (addresses != null)
                    {
                        defaultAddressId = addresses.getAddressId();

                        if (altAddressList.getAddressId().equals(defaultAddressId))
                        {
                            addressCheckBox.setChecked(true);
                            defaultAddressId = addresses.getAddressId();
                            isDefault = 1;
                        }

                    } else
                    {
                        defaultAddressId = altAddress.get(0).getAddressId();

                        if (altAddressList.getAddressId().equals(defaultAddressId))
                        {
                            addressCheckBox.setChecked(true);
                            defaultAddressId = altAddressList.getAddressId();
                            isDefault = 1;
                        }
                    }
                } else if (response.code() == 401)
                {
                    // On 401 the stored token is deleted, LoginActivity is started and this
                    // activity finishes.
                    tokenManager.deleteToken();

                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else
                {
                    Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<ShoppingAddressResponse> call, Throwable t)
            {
                Log.d("Fabric", "fetchShoppingAddress()-----onFailure: " + "Something Went Wrong");
                // A call cancelled by onDestroyView also arrives here and shows no toast.
                if (!call.isCanceled())
                    Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                t.printStackTrace();
            }
        });
    }

    @OnClick(R.id.address_save_button)
    public void saveAddress()
    {
        // keyboard handling
        if (getActivity().getCurrentFocus() != null)
        {
            // The keyboard is hidden through the window token of whichever view has focus.
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // While the hint entry is still selected, the error is put on the spinner's shown view and
        // nothing is sent.
        if (userState.getSelectedItem().toString().equals("Select State..."))
        {
            View selectedView = userState.getSelectedView();
            ((TextView) selectedView).setError("select state");

            return;
        }

        // Errors from an earlier failed save are cleared first, so only the server's new errors
        // will show.
        userName.setError(null);
        userAddress.setError(null);
        userMobile.setError(null);
        userAltMobile.setError(null);
        userPinCode.setError(null);
        userCity.setError(null);
        officeRadioButton.setError(null);


        // The user cannot cancel the overlay; both callbacks below dismiss it.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("Saving data")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount((float) 0.5)
                .show();

        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);

        // These values are captured by the callback, so the review screen receives exactly what
        // was submitted, even if the form changes while the request runs.
        String addressId = altAddressList.getAddressId();
        String name = userName.getEditText().getText().toString();
        String address = userAddress.getText().toString();
        String landmark = userLandmark.getEditText().getText().toString();
        String mobile = userMobile.getEditText().getText().toString();
        String altMobile = userAltMobile.getEditText().getText().toString();
        String pinCode = userPinCode.getEditText().getText().toString();
        String city = userCity.getEditText().getText().toString();
        String state = userState.getSelectedItem().toString();

        // -1 means no button in the group is checked.
        if (addressRadioGrp.getCheckedRadioButtonId() != -1)
        {
            // get selected radio button from radioGroup
            int selectedId = addressRadioGrp.getCheckedRadioButtonId();

            // find the radiobutton by returned id
            View radioButton = addressRadioGrp.findViewById(selectedId);

            // The checked button is found through its index in the group, and its label becomes
            // the address type sent to the server.
            int idx = addressRadioGrp.indexOfChild(radioButton);

            RadioButton r = (RadioButton) addressRadioGrp.getChildAt(idx);
            addressType = (String) r.getText();
        }

        // At save time the checkbox decides isDefault, overriding the value the fetch reply set.
        if (addressCheckBox.isChecked())
        {
            isDefault = 1;
        } else
        {
            isDefault = 0;
        }

        simpleResponse = service.EditShoppingAddress(addressId, name, address, landmark, mobile, altMobile, pinCode, city, state, addressType, isDefault);
        simpleResponse.enqueue(new Callback<SimpleResponse>()
        {
            @Override
            public void onResponse(Call<SimpleResponse> call, Response<SimpleResponse> response)
            {
                Log.d("Fabric", "saveAddress()------>onResponse: " + response.code());

                if (response.isSuccessful())
                {
                    // The review screen receives the submitted fields and the original address's
                    // phone_verified value.
                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("address", address);
                    bundle.putString("landmark", landmark);
                    bundle.putString("mobile", mobile);
                    bundle.putString("altMobile", altMobile);
                    bundle.putString("pinCode", pinCode);
                    bundle.putString("city", city);
                    bundle.putString("state", state);
                    bundle.putString("addressType", addressType);
                    bundle.putInt("phone_verified", altAddressList.getPhoneVerified());

                    // When saved as default, this address's id is the default id and isDefault is
                    // passed; otherwise the fetched default id is passed and the isDefault key is
                    // left out. Editing address 12 with the box unticked while 7 is the default
                    // sends defaultAddressId 7 and deliveryAddressId 12.
                    if (isDefault == 1)
                    {
                        bundle.putString("defaultAddressId", addressId);
                        bundle.putInt("isDefault", isDefault);
                    } else if (isDefault == 0)
                    {
                        bundle.putString("defaultAddressId", defaultAddressId);
                    }

                    bundle.putString("deliveryAddressId", addressId);

                    Fragment fragment = new ReviewOrderFragment();
                    fragment.setArguments(bundle);

                    // commitAllowingStateLoss lets the screen switch even after the activity has
                    // saved its state, but this transaction may then be lost on restore.
                    getFragmentManager().beginTransaction()
                            .replace(R.id.main_frame, fragment)
                            .commitAllowingStateLoss();
                    Toasty.success(getActivity(), "Address Successfully Saved", Toast.LENGTH_SHORT).show();
                } else if (response.code() == 422)
                {
                    // A 422 reply carries field validation errors, which are shown next to the
                    // matching inputs.
                    handleErrors(response.errorBody());
                } else if (response.code() == 401)
                {
                    tokenManager.deleteToken();

                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else
                {
                    Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }

                // isDefault is reset after every reply, success or not, before the overlay closes.
                isDefault = 0;
                kProgressHUD.dismiss();
            }

            @Override
            public void onFailure(Call<SimpleResponse> call, Throwable t)
            {
                Log.d("Fabric", "saveAddress()------>onFailure: " + "Something Went Wrong");
                t.printStackTrace();
                // A failure resets isDefault and closes the overlay in the same way as a reply
                // does.
                isDefault = 0;

                kProgressHUD.dismiss();
                if (!call.isCanceled())
                    Toasty.error(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Handle errors from server
     *
     * @param errorBody raw error body same as Response.errorBody
     */
    private void handleErrors(ResponseBody errorBody)
    {
        // Utils.convertErrors turns the body into field names mapped to message lists; only the
        // first message for each field is shown.
        Map<String, List<String>> groupedErrors = Utils.convertErrors(errorBody).getErrors();

        for (Map.Entry<String, List<String>> e : groupedErrors.entrySet())
        {

            // Keys are matched to the form's inputs and unknown keys are ignored; "state" matches
            // but sets no error.
            if (e.getKey().equals("name"))
            {
                userName.setError(e.getValue().get(0));
            }
            if (e.getKey().equals("address"))
            {
                userAddress.setError(e.getValue().get(0));
            }
            if (e.getKey().equals("mobile"))
            {
                userMobile.setError(e.getValue().get(0));
            }
            if (e.getKey().equals("alternate_mobile"))
            {
                userAltMobile.setError(e.getValue().get(0));
            }
            if (e.getKey().equals("pin_code"))
            {
                userPinCode.setError(e.getValue().get(0));
            }
            if (e.getKey().equals("city"))
            {
                userCity.setError(e.getValue().get(0));
            }
            if (e.getKey().equals("state"))
            {
            }
            if (e.getKey().equals("address_type"))
            {
                // An address type error is shown on the office radio button, since the group has
                // no error slot of its own.
                officeRadioButton.setError(e.getValue().get(0));
            }
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Replies after the screen is gone would reach a detached fragment, so both calls end
        // with the view. A new view fetches the addresses again.
        if (fetchShoppingAddress != null)
        {
            fetchShoppingAddress.cancel();
            fetchShoppingAddress = null;
        }
        if (simpleResponse != null)
        {
            simpleResponse.cancel();
            simpleResponse = null;
        }
    }
}
