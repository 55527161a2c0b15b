/*
 * Collects an owner's contact details, the dog's details, its parents' details and up to seven
 * photos, then uploads them in one multipart registration request and on success opens a payment
 * screen. onCreateView binds the views, sets up the progress HUD and checkbox toggles, and fills
 * the five spinners through a chain of setHint calls. Each image button starts the Pix picker with
 * the view's tag as request code, and onActivityResult stores the returned path in the matching
 * list and shows a preview. saveData reads every field and list and sends them with the stored
 * token. Its callback opens DynamicPaymentFragment, shows server validation errors through
 * handleErrors, or goes back to login on 401.
 */
package com.quasanor.quasanor.fragments.MicroChip;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.bumptech.glide.Glide;
import com.fxn.pix.Pix;
import com.google.android.material.textfield.TextInputLayout;
import com.kaopiz.kprogresshud.KProgressHUD;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DogRegistrationFragment extends Fragment {
    @BindView(R.id.aadhar_card_front_image_view)
    ImageView adhaarCardFrontImageView;
    @BindView(R.id.aadhar_card_back_image_view)
    ImageView adhaarCardBackImageView;
    @BindView(R.id.microchip_owner_passport_size_image_view)
    ImageView ownerPassportSizeImageView;
    @BindView(R.id.mother_registration_image_view)
    ImageView motherCertificateImage;
    @BindView(R.id.father_registration_image_view)
    ImageView fatherCertificateImage;
    @BindView(R.id.micro_chip_dog_father_spinner)
    Spinner fatherBreedSpinner;
    @BindView(R.id.micro_chip_dog_mother_breed_spinner)
    Spinner motherBreedSpinner;

    /**
     * Most owner and dog text inputs are TextInputLayouts: saveData reads them through
     * getEditText() and handleErrors sets errors on the layout itself.
     */
    @BindView(R.id.microchip_owner_name)
    TextInputLayout ownerName;
    @BindView(R.id.microchip_owner_father_name)
    TextInputLayout ownerFatherName;
    /**
     * The address is a plain EditText, unlike its neighbours, so it is read with getText()
     * directly and its error shows on the field.
     */
    @BindView(R.id.microchip_owner_address)
    EditText ownerAddress;
    @BindView(R.id.microchip_owner_email)
    TextInputLayout ownerEmail;
    @BindView(R.id.micro_chip_owner_mobile)
    TextInputLayout ownerMobile;

    @BindView(R.id.micro_chip_owner_alt_mobile)
    TextInputLayout ownerAltMobile;
    @BindView(R.id.microchip_owner_pin_code)
    TextInputLayout ownerPinCode;

    @BindView(R.id.microchip_owner_aadhaar_card_number)
    TextInputLayout ownerAadharCardNumber;

    @BindView(R.id.microchip_dog_mother_name)
    TextInputLayout dogMotherName;
    @BindView(R.id.microchip_dog_father_name)
    TextInputLayout dogFatherName;
    @BindView(R.id.microchip_dog_mother_microchip_number)
    TextInputLayout dogMotherMicrochipNumber;
    @BindView(R.id.microchip_dog_father_microchip_number)
    TextInputLayout dogFatherMicroChipNumber;

    /**
     * Position 0 of this spinner, and of the other four spinners, is a hint row that setHint makes
     * unselectable in the dropdown.
     */
    @BindView(R.id.micro_chip_owner_state)
    Spinner userState;
    /**
     * onCreateView checks Home by default; saveData sends "Office" only when the office button is
     * checked and "Home" in every other case.
     */
    @BindView(R.id.home_address)
    RadioButton homeAddressRadioButton;
    @BindView(R.id.office_address)
    RadioButton officeAddressRadioButton;

    @BindView(R.id.microchip_owner_city)
    TextInputLayout ownerCity;
    /**
     * Shown only while motherCheckBox is checked, and likewise for the father layout with
     * fatherCheckBox.
     */
    @BindView(R.id.if_mother_already_registered_layout)
    RelativeLayout motherCertificateLayout;
    @BindView(R.id.if_father_already_registered_layout)
    RelativeLayout fatherCertificateLayout;
    @BindView(R.id.microchip_dog_mother_already_register_checkbox)
    CheckBox motherCheckBox;
    @BindView(R.id.microchip_dog_father_already_register_checkbox)
    CheckBox fatherCheckBox;
    @BindView(R.id.micro_chip_dog_select_gender_spinner)
    Spinner selectGender;
    @BindView(R.id.micro_chip_dog_select_marking_spinner)
    Spinner selectMarking;
    @BindView(R.id.micro_chip_dog_select_color_spinner)
    Spinner selectColor;
    @BindView(R.id.dog_info_microchip_number)
    TextInputLayout dogMicroChipNumber;
    @BindView(R.id.microchip_dog_acquire_from)
    TextInputLayout microChipDogAcquiredFrom;
    @BindView(R.id.microchip_dog_date_acquire)
    TextInputLayout microChipDogDateAcquired;
    @BindView(R.id.microchip_dog_dob)
    TextInputLayout microChipDogDob;
    @BindView(R.id.microchip_dog_nickname)
    TextInputLayout microChipDogNickName;
    @BindView(R.id.microchip_dog_image)
    ImageView microChipDogImage;
    @BindView(R.id.dog_registration_certificate_image_view)
    ImageView dogCertificateImageView;
    @BindView(R.id.microchip_dog_name)
    TextInputLayout microChipDogName;
    @BindView(R.id.terms_and_conditions)
    TextView termsAndConditionTextView;
    @BindView(R.id.microchip_terms_and_condition)
    CheckBox termsAndConditionCheckbox;
    @BindView(R.id.is_dog_already_registered_layout)
    RelativeLayout dogAlreadyRegisteredLayout ;
    @BindView(R.id.microchip_dog_already_register_checkbox)
    CheckBox dogAlreadyRegisteredCheckbox;
    /**
     * Each list holds the paths Pix returned for one image slot. onActivityResult replaces the
     * whole list, so picking again overwrites the earlier choice. Only element 0 is previewed and
     * uploaded, and an empty list means saveData builds no part for that slot.
     */
    ArrayList<String> aadharCardFrontList = new ArrayList<>();
    ArrayList<String> aadharCardBackList = new ArrayList<>();
    ArrayList<String> passportSizeImageList = new ArrayList<>();
    ArrayList<String> dogMotherRegistrationCertificateList = new ArrayList<>();
    ArrayList<String> dogFatherRegistrationCertificateList = new ArrayList<>();
    ArrayList<String> dogMainImageList = new ArrayList<>();
    ArrayList<String> dogCertificateList = new ArrayList<>();
    /**
     * Records which date field the open picker should fill: 0 for date of birth, 1 for date
     * acquired. It is a field so that the listener can read it when the user sets the date.
     */
    int tag;
    /**
     * Rebuilt on every save with the current token manager.
     */
    ApiService service;
    Call<DynamicGatewayResponse> dynamicGatewayResponse;
    TokenManager tokenManager;
    /**
     * Shown at the start of saveData and dismissed in both onResponse and onFailure.
     */
    KProgressHUD kProgressHUD;
    /**
     * These six values are fields, not locals, because the asynchronous callback copies them into
     * the payment bundle after saveData has returned. state is reset to "" on every save.
     */
    String name;
    String address;
    String pinCode;
    String state;
    String city;
    String mobile;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removes any views already in the container before this layout is inflated, so the new
        // form is not drawn over an earlier screen. Inflating with attachToRoot false leaves
        // attaching the view to the fragment manager.
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_microchip_owner_info, container, false);
        ButterKnife.bind(this, view);
        // Records this fragment as the active one in the shared static Config field.
        Config.activeFragment = this;

        // The token manager is backed by the "prefs_new" shared preferences. The same instance
        // later authorises the upload and has its token deleted on a 401.
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Dog Registration");
        // Makes Home the default address type.
        homeAddressRadioButton.setChecked(true);

        // ADJUST_PAN pans the window so the focused field stays above the keyboard instead of
        // resizing this long form.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


        kProgressHUD = new KProgressHUD(getActivity());

        // The HUD is configured once here. setCancellable(false) keeps the user from dismissing it
        // while the upload runs, so only the network callbacks close it.
        kProgressHUD.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setDetailsLabel("saving data")
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);


        // The mother's certificate section shows while the box is checked and collapses with GONE
        // when unchecked, so it takes no space. The father and dog checkboxes below behave the
        // same way.
        motherCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    motherCertificateLayout.setVisibility(View.VISIBLE);
                } else {
                    motherCertificateLayout.setVisibility(View.GONE);
                }
            }
        });


        fatherCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    fatherCertificateLayout.setVisibility(View.VISIBLE);
                } else {
                    fatherCertificateLayout.setVisibility(View.GONE);
                }
            }
        });


        dogAlreadyRegisteredCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    dogAlreadyRegisteredLayout.setVisibility(View.VISIBLE);
                }
                else{
                    dogAlreadyRegisteredLayout.setVisibility(View.GONE);
                }
            }
        });

        // The terms text is static. The listener below reveals it only while the terms checkbox is
        // checked.
        termsAndConditionTextView.setText("• Anybody having a dog can apply for their dog's registration \n" +
                "•  The fee schedule for the registration process is 999 rupees in India and $99 outside India. \n" +
                "•  After registration the dog may be eligible to participate in regional and global dog shows and competitions. \n" +
                "•  The registration process may take up to 10-30 working days from the date of completing all the necessary steps.");

        // Checking the box also clears the error that handleErrors puts on it for the "i_agree"
        // key.
        termsAndConditionCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    termsAndConditionCheckbox.setError(null);
                    termsAndConditionTextView.setVisibility(View.VISIBLE);
                } else {
                    termsAndConditionTextView.setVisibility(View.GONE);
                }
            }
        });

        // Starts the spinner chain: each setHint stage assigns one adapter and then calls the next
        // stage.
        setHint(getResources().getStringArray(R.array.states_list), 1);


        return view;
    }

    /**
     * Builds an adapter whose row 0 is a grey, unselectable hint, assigns it to the spinner or
     * spinners for this stage, then recurses with the next string array. The trace runs as
     * follows: stage 1 puts states on userState, 2 puts breeds on both parent breed spinners, 3
     * sets gender, 4 sets colour, and 5 sets marking and stops. Any other stage value assigns
     * nothing and ends the chain.
     */
    private void setHint(final String[] list, int stage) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, list) {
            @Override
            public boolean isEnabled(int position) {
                // Returning false for row 0 stops the user from picking the hint in the dropdown.
                // A spinner still starts with row 0 selected, so saveData compares the selected
                // text with the hint text.
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {
                // simple_list_item_1 rows are TextViews, so the cast holds. Row 0 is grey to read
                // as a hint, and every other row is reset to black because dropdown views can be
                // recycled between positions.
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
        };

        if (stage == 1) {
            userState.setAdapter(arrayAdapter);
            setHint(getResources().getStringArray(R.array.dog_breeds), 2);
        } else if (stage == 2) {
            motherBreedSpinner.setAdapter(arrayAdapter);
            // One adapter instance is shared by both parent breed spinners, so they show the same
            // list while each keeps its own selection.
            fatherBreedSpinner.setAdapter(arrayAdapter);
            setHint(getResources().getStringArray(R.array.gender), 3);
        } else if (stage == 3) {
            selectGender.setAdapter(arrayAdapter);
            setHint(getResources().getStringArray(R.array.breed_color), 4);
        } else if (stage == 4) {
            selectColor.setAdapter(arrayAdapter);
            setHint(getResources().getStringArray(R.array.breed_marking), 5);
        } else if (stage == 5) {
            selectMarking.setAdapter(arrayAdapter);
        }
    }

    @OnClick({R.id.microchip_dog_mother_pick_file, R.id.microchip_dog_father_registration_certificate, R.id.microchip_owner_aadhar_card_front_select_image_button, R.id.microchip_owner_aadhar_card_back_select_image_button, R.id.microchip_owner_passport_size_pick_file, R.id.microchip_dog_image_pick_file, R.id.microchip_dog_registration_certificate})
    public void openGallery(View view) {
        // The clicked view's tag must be an integer string, because Integer.parseInt throws
        // otherwise. The same number is both logged and used as the picker's request code.
        Log.d("Fabric", "openGallery: " + Integer.parseInt(view.getTag().toString()));
        // The tag value becomes the requestCode that onActivityResult matches against 0 to 6 to
        // decide which image slot to fill.
        Pix.start(getActivity(), Integer.parseInt(view.getTag().toString()));
    }

    @OnClick({R.id.microchip_dog_date_acquire, R.id.microchip_dog_dob})
    public void openDatePicker(View view) {
        // The tag is stored in a field so the listener, which runs later, knows whether to fill
        // date of birth (0) or date acquired (1).
        tag = Integer.parseInt(view.getTag().toString());
        // The picker opens on today's date.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                if (tag == 0) {
                    // DatePicker months are zero-based, so 1 is added before formatting as
                    // day-month-year. For example, day 9 with month index 0 is written as "9-1-"
                    // followed by the year.
                    microChipDogDob.getEditText().setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                } else if (tag == 1) {
                    microChipDogDateAcquired.getEditText().setText(dayOfMonth + "-" + (month + 1) + "-" + year);
                }
            }
        };
        // Uses the Holo light dialog theme with a transparent window background so that only the
        // picker itself is drawn.
        final DatePickerDialog dialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, listener, year, month, day);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The maximum date is set to now, so neither date of birth nor date acquired can be a
        // future date.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK, so a cancelled pick leaves that slot's list and preview
        // as they were. The request codes map as follows: 0 is Aadhaar front, 1 Aadhaar back, 2
        // passport photo, 3 mother certificate, 4 father certificate, 5 dog photo and 6 dog
        // certificate.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            aadharCardFrontList = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
            // Only the first returned path is previewed, which matches the single path saveData
            // uploads for the slot.
            Glide.with(getActivity()).load(aadharCardFrontList.get(0)).into(adhaarCardFrontImageView);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            aadharCardBackList = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
            Glide.with(getActivity()).load(aadharCardBackList.get(0)).into(adhaarCardBackImageView);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            passportSizeImageList = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
            Glide.with(getActivity()).load(passportSizeImageList.get(0)).into(ownerPassportSizeImageView);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            dogMotherRegistrationCertificateList = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
            Glide.with(getActivity()).load(dogMotherRegistrationCertificateList.get(0)).into(motherCertificateImage);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 4) {
            dogFatherRegistrationCertificateList = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
            Glide.with(getActivity()).load(dogFatherRegistrationCertificateList.get(0)).into(fatherCertificateImage);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 5) {
            dogMainImageList = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
            Glide.with(getActivity()).load(dogMainImageList.get(0)).into(microChipDogImage);
        } else if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            dogCertificateList = data.getStringArrayListExtra(Pix.IMAGE_RESULTS);
            Glide.with(getActivity()).load(dogCertificateList.get(0)).into(dogCertificateImageView);
        }
    }

    @OnClick(R.id.microchip_owner_info_save_button)
    public void saveData() {

        // The HUD is shown before anything else because the image compression below runs on this
        // thread before the request is queued.
        kProgressHUD.show();

        // Clears errors left by a previous submission so only errors from this response are shown.
        // Spinner errors are not cleared here, and the terms checkbox error is cleared by its own
        // listener.
        ownerName.setError(null);
        ownerFatherName.setError(null);
        ownerAddress.setError(null);
        ownerEmail.setError(null);
        ownerMobile.setError(null);
        ownerAltMobile.setError(null);
        ownerPinCode.setError(null);
        ownerCity.setError(null);
        ownerAadharCardNumber.setError(null);
        microChipDogName.setError(null);
        microChipDogDob.setError(null);

        // Each image part stays null when the user picked nothing for that slot.
        MultipartBody.Part aadharCardFront = null;
        MultipartBody.Part aadharCardBack = null;
        MultipartBody.Part passportSizeImage = null;
        MultipartBody.Part motherCertificate = null;
        MultipartBody.Part fatherCertificate = null;
        MultipartBody.Part dogImage = null;
        MultipartBody.Part dogCertificate = null;

        if (!aadharCardFrontList.isEmpty()) {
            // The second argument becomes the multipart field name. The same names appear as error
            // keys in handleErrors; for example, "aadhaar_card_front" is shown there as a toast.
            aadharCardFront = multipartImage(aadharCardFrontList.get(0), "aadhaar_card_front");
        }

        if (!aadharCardBackList.isEmpty()) {
            aadharCardBack = multipartImage(aadharCardBackList.get(0), "aadhaar_card_back");
        }

        if (!passportSizeImageList.isEmpty()) {
            passportSizeImage = multipartImage(passportSizeImageList.get(0), "passport_size_image");
        }

        if (!dogMotherRegistrationCertificateList.isEmpty()) {
            motherCertificate = multipartImage(dogMotherRegistrationCertificateList.get(0), "mother_certificate");
        }

        if (!dogFatherRegistrationCertificateList.isEmpty()) {
            fatherCertificate = multipartImage(dogFatherRegistrationCertificateList.get(0), "father_certificate");
        }

        if (!dogMainImageList.isEmpty()) {
            dogImage = multipartImage(dogMainImageList.get(0), "dog_image");
        }

        if (!dogCertificateList.isEmpty()) {
            dogCertificate = multipartImage(dogCertificateList.get(0), "dog_certificate");
        }

        // Reset on every save so a state chosen earlier does not linger if the spinner is back on
        // its hint.
        state = "";

        name = ownerName.getEditText().getText().toString();
        String fatherName = ownerFatherName.getEditText().getText().toString();
        address = ownerAddress.getText().toString();
        String email = ownerEmail.getEditText().getText().toString();
        mobile = ownerMobile.getEditText().getText().toString();
        String altMobile = ownerAltMobile.getEditText().getText().toString();
        pinCode = ownerPinCode.getEditText().getText().toString();
        city = ownerCity.getEditText().getText().toString();
        String adhaarNumber = ownerAadharCardNumber.getEditText().getText().toString();

        // If the selection is still the hint text, state is sent as an empty string. The breed,
        // gender, colour and marking spinners below follow the same rule with their own hint
        // texts.
        if (!userState.getSelectedItem().toString().equals("Select State...")) {
            state = userState.getSelectedItem().toString();
        }

        String addressType;

        // Only office sets "Office"; any other radio state, including neither checked, sends
        // "Home".
        if (officeAddressRadioButton.isChecked()){
            addressType = "Office";
        }else{
            addressType = "Home";
        }

        String motherBreed = "";
        String dogMotherNameText = dogMotherName.getEditText().getText().toString();
        String motherMicrochip = dogMotherMicrochipNumber.getEditText().getText().toString();
        String fatherBreed = "";
        String dogFatherNameText = dogFatherName.getEditText().getText().toString();
        String fatherMicrochip = dogFatherMicroChipNumber.getEditText().getText().toString();
        String dogName = microChipDogName.getEditText().getText().toString();
        String dogGender = "";
        String dogColor = "";
        String dogMarking = "";
        String dogDob = microChipDogDob.getEditText().getText().toString();
        String dogNickName = microChipDogNickName.getEditText().getText().toString();
        String dogDateAcquired = microChipDogDateAcquired.getEditText().getText().toString();
        String dogAcquiredFrom = microChipDogAcquiredFrom.getEditText().getText().toString();
        String dogMicrochipNumber = dogMicroChipNumber.getEditText().getText().toString();

        if (!motherBreedSpinner.getSelectedItem().toString().equals("Select Breed...")){
            motherBreed = motherBreedSpinner.getSelectedItem().toString();
        }

        if (!fatherBreedSpinner.getSelectedItem().toString().equals("Select Breed...")){
            fatherBreed = fatherBreedSpinner.getSelectedItem().toString();
        }


        if (!selectGender.getSelectedItem().toString().equals("Select Gender...")){
            dogGender = selectGender.getSelectedItem().toString();
        }

        if (!selectColor.getSelectedItem().toString().equals("Select Color...")){
            dogColor = selectColor.getSelectedItem().toString();
        }

        // Marking is the only spinner marked optional, and handleErrors has no branch for it.
        if (!selectMarking.getSelectedItem().toString().equals("Select Marking(optional)...")){
            dogMarking = selectMarking.getSelectedItem().toString();
        }

        // Agreement is sent as the string "1" when the terms box is checked and "0" otherwise.
        String iAgree = "0";

        if (termsAndConditionCheckbox.isChecked()){
            iAgree = "1";
        }



        //creating request bodies for the form fields
        RequestBody requestName = Utils.createPartFromString(name);
        RequestBody requestFatherName = Utils.createPartFromString(fatherName);
        RequestBody requestAddress = Utils.createPartFromString(address);
        RequestBody requestEmail = Utils.createPartFromString(email);
        // Country is always sent as "India"; no field on this form sets it.
        RequestBody requestCountry = Utils.createPartFromString("India");
        RequestBody requestMobile = Utils.createPartFromString(mobile);
        RequestBody requestAltMobile = Utils.createPartFromString(altMobile);
        RequestBody requestPinCode = Utils.createPartFromString(pinCode);
        RequestBody requestState = Utils.createPartFromString(state);
        RequestBody requestCity = Utils.createPartFromString(city);
        RequestBody requestAdhaarNumber = Utils.createPartFromString(adhaarNumber);
        RequestBody requestAddressType = Utils.createPartFromString(addressType);
        RequestBody requestMotherBreed = Utils.createPartFromString(motherBreed);
        RequestBody requestMotherName = Utils.createPartFromString(dogMotherNameText);
        RequestBody requestMotherMicrochip = Utils.createPartFromString(motherMicrochip);
        RequestBody requestFatherBreed = Utils.createPartFromString(fatherBreed);
        RequestBody requestDogFatherName = Utils.createPartFromString(dogFatherNameText);
        RequestBody requestFatherMicrochip = Utils.createPartFromString(fatherMicrochip);
        RequestBody requestDogName = Utils.createPartFromString(dogName);
        RequestBody requestDogDOB = Utils.createPartFromString(dogDob);
        RequestBody requestDogGender = Utils.createPartFromString(dogGender);
        RequestBody requestDogColor = Utils.createPartFromString(dogColor);
        RequestBody requestDogMarking = Utils.createPartFromString(dogMarking);
        RequestBody requestDogNickName = Utils.createPartFromString(dogNickName);
        RequestBody requestDogDateAcquired = Utils.createPartFromString(dogDateAcquired);
        RequestBody requestDogAcquiredFrom = Utils.createPartFromString(dogAcquiredFrom);
        RequestBody requestDogMicrochip = Utils.createPartFromString(dogMicrochipNumber);
        RequestBody requestIAgree = Utils.createPartFromString(iAgree);
        // Tags the request as coming from the Android client.
        RequestBody requestFrom = Utils.createPartFromString("Android");


        // The service is built with the token manager so the request carries the stored auth
        // token.
        service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        // The arguments are positional, so their order must match dogRegistration's parameter list
        // exactly. Text parts and image parts are interleaved in the order the method declares
        // them.
        dynamicGatewayResponse = service.dogRegistration(requestName, requestFatherName, requestAddress, requestEmail, requestCountry,
                requestMobile, requestAltMobile, requestPinCode, requestState, requestCity, requestAdhaarNumber, requestAddressType, aadharCardFront,
                aadharCardBack, passportSizeImage, requestMotherBreed, requestMotherName, requestMotherMicrochip, motherCertificate, requestFatherBreed, requestDogFatherName, requestFatherMicrochip, fatherCertificate,
                dogImage, requestDogName, requestDogDOB, requestDogGender, requestDogColor, requestDogMarking, requestDogNickName, requestDogDateAcquired, requestDogAcquiredFrom, requestDogMicrochip, dogCertificate,
                requestIAgree, requestFrom);

        // enqueue runs the request in the background. Retrofit on Android delivers these callbacks
        // on the main thread, which lets them touch views directly.
        dynamicGatewayResponse.enqueue(new Callback<DynamicGatewayResponse>() {
            @Override
            public void onResponse(Call<DynamicGatewayResponse> call, Response<DynamicGatewayResponse> response) {
                Log.d("Fabric", "onResponse: " + response.code());
                // The HUD is dismissed before branching so it closes for every status code.
                kProgressHUD.dismiss();

                // Only exactly 200 counts as success; any other code not handled below, including
                // other 2xx codes, falls through to the generic toast.
                if (response.code() == 200) {

                    Bundle bundle = new Bundle();
                    bundle.putString("name", name);
                    bundle.putString("address", address);
                    bundle.putString("pinCode", pinCode);
                    bundle.putString("city", city);
                    bundle.putString("state", state);
                    bundle.putString("mobile", mobile);
                    // The payment amount comes from the response's output result, and the
                    // registration's request id comes from its output message.
                    bundle.putString("amount", response.body().getOutput().getResult());
                    bundle.putString("request_id", response.body().getOutput().getMessage());
                    bundle.putString("purpose","Dog Registration");

                    // The payment fragment receives the available gateways from the response, and
                    // the bundle carries the owner's contact details, amount, request id and
                    // purpose.
                    Fragment fragment = DynamicPaymentFragment.getInstance(response.body().getPaymentGateways());
                    fragment.setArguments(bundle);

                    // commitAllowingStateLoss lets the switch to payment still happen if the
                    // response arrives after the activity has saved its state, for example while
                    // the app is in the background.
                    getFragmentManager().beginTransaction()
                            .replace(R.id.main_frame, fragment)
                            .commitAllowingStateLoss();


                } else if (response.code() == 422) {
                    // 422 carries per-field validation messages, which handleErrors maps back onto
                    // the form.
                    handleErrors(response.errorBody());
                } else if (response.code() == 401) {
                    // On 401 the stored token is deleted and login is started. finish() removes
                    // this activity so Back cannot return to the form.
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DynamicGatewayResponse> call, Throwable t) {
                // Network or parsing failures only dismiss the HUD and log. The form keeps its
                // input, so the user can press save again.
                kProgressHUD.dismiss();
                t.printStackTrace();
                Log.d("Fabric", "onFailure: Something went wrong in dog registration");
            }
        });
    }

    private void handleErrors(ResponseBody errorBody) {

        // Utils.convertErrors yields a map from field key to a list of messages, and only the
        // first message for each key is used.
        Map<String, List<String>> map = Utils.convertErrors(errorBody).getErrors();

        for (Map.Entry<String, List<String>> error : map.entrySet()) {
            Log.d("Fabric", "handleErrors: " + error.getValue().get(0));
            // Server keys are matched to widgets one by one. Keys with no branch, including
            // address_type, are only logged.
            if (error.getKey().equals("name")) {
                ownerName.setError(error.getValue().get(0));
            } else if (error.getKey().equals("f_name")) {
                // This key gets a fixed message instead of the server's text.
                ownerFatherName.setError("The father name field is required");

            } else if (error.getKey().equals("address")) {
                ownerAddress.setError(error.getValue().get(0));

            } else if (error.getKey().equals("email")) {
                ownerEmail.setError(error.getValue().get(0));

            } else if (error.getKey().equals("mobile")) {
                ownerMobile.setError(error.getValue().get(0));

            } else if (error.getKey().equals("alternate_mobile")) {
                ownerAltMobile.setError(error.getValue().get(0));

            } else if (error.getKey().equals("pin_code")) {
                ownerPinCode.setError(error.getValue().get(0));

            } else if (error.getKey().equals("state")) {
                // Spinners have no error display of their own, so the error goes on the selected
                // row's TextView. The cast holds because setHint uses simple_list_item_1 rows.
                TextView errorText = (TextView)userState.getSelectedView();
                errorText.setError("Select State");
            } else if (error.getKey().equals("city")) {
                ownerCity.setError(error.getValue().get(0));

            } else if (error.getKey().equals("aadhaar_card_number")) {
                ownerAadharCardNumber.setError(error.getValue().get(0));

            } else if (error.getKey().equals("address_type")) {

            } else if (error.getKey().equals("aadhaar_card_front")) {
                // Image views cannot show an error, so image-related messages appear as short
                // toasts instead.
                Toast.makeText(getActivity(), error.getValue().get(0), Toast.LENGTH_SHORT).show();
            } else if (error.getKey().equals("aadhaar_card_back")) {
                Toast.makeText(getActivity(), error.getValue().get(0), Toast.LENGTH_SHORT).show();
            } else if (error.getKey().equals("passport_size_image")) {
                Toast.makeText(getActivity(), error.getValue().get(0), Toast.LENGTH_SHORT).show();
            } else if (error.getKey().equals("mother_breed")) {
                TextView errorText = (TextView)motherBreedSpinner.getSelectedView();
                errorText.setError("Select Breed");
            } else if (error.getKey().equals("father_breed")) {
                TextView errorText = (TextView)fatherBreedSpinner.getSelectedView();
                errorText.setError("Select Breed");
            } else if (error.getKey().equals("dog_image")) {
                Toast.makeText(getActivity(), error.getValue().get(0), Toast.LENGTH_SHORT).show();
            } else if (error.getKey().equals("dog_name")) {
                microChipDogName.setError(error.getValue().get(0));
            } else if (error.getKey().equals("dob")) {
                microChipDogDob.setError(error.getValue().get(0));
            } else if (error.getKey().equals("gender")) {
                TextView errorText = (TextView)selectGender.getSelectedView();
                errorText.setError("Select Gender");

            } else if (error.getKey().equals("color")) {
                TextView errorText = (TextView)selectColor.getSelectedView();
                errorText.setError("Select Color");
            }else if (error.getKey().equals("i_agree")){
                // This error stays on the checkbox until the user checks it, at which point the
                // checkbox listener clears it.
                termsAndConditionCheckbox.setError(error.getValue().get(0));
            }
        }
    }

    /**
     * Turns a picked image path into a form-data part named by key, compressing the file first.
     */
    @NonNull
    private MultipartBody.Part multipartImage(String path, String key) {
        File imageFile = new File(path);
        try {
            // If compression throws an IOException, imageFile still points to the original file,
            // so the uncompressed image is uploaded instead.
            imageFile = new Compressor(getActivity()).compressToFile(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The part's body streams the file's bytes, labelled with the "text/plain" media type.
        RequestBody requestName = RequestBody
                .create(MediaType.parse("text/plain"), imageFile);

        // The part takes the file name of the compressed file, or of the original if compression
        // failed.
        return MultipartBody.Part.createFormData(key, imageFile.getName(), requestName);
    }
}
