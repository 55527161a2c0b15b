/*
 * Wires the views of the dog registration form into a DogRegistrationFragment and releases them
 * again. The constructor finds each view in the inflated layout by id, casts it to the field's
 * type and stores it in the fragment's field. It then attaches click listeners that forward to the
 * fragment's saveData, openGallery or openDatePicker. The clickable views are also kept in this
 * object's own fields so that unbind can detach those listeners and null every field it set.
 * unbind may run only once, after construction.
 */
package com.quasanor.quasanor.fragments.MicroChip;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the bound fragment and the clickable views from construction until unbind; the target
 * field also serves as the flag that says the binding is still live.
 */
public class DogRegistrationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a second call and throws.
   */
  private DogRegistrationFragment target;

  /**
   * This field and the view fields below are read only by unbind, to remove the click listener
   * each one received; the fragment never sees them.
   */
  private View saveButton;

  private View aadhaarFrontButton;

  private View aadhaarBackButton;

  private View passportSizeImageButton;

  private View motherRegistrationButton;

  private View fatherRegistrationButton;

  private View dogImageButton;

  private View dogCertificateButton;

  /**
   * The two date views use the ids dog_dob and date_acquired, separate from the microChipDogDob
   * and microChipDogDateAcquired layouts bound as fields. Clicks reach openDatePicker only through
   * these two views.
   */
  private View dogDobView;

  private View dateAcquiredView;

  /**
   * source must be the root of the inflated form. Every lookup is required, so if the layout lacks
   * one of these ids, or holds a view of another type, the constructor throws
   * IllegalStateException at that view. Fields assigned before it stay set.
   */
  public DogRegistrationFragment_ViewBinding(final DogRegistrationFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable lookup; each result is copied into its own field before the next
    // lookup replaces it.
    View view;
    // The quoted text only names the field in the exception message when a lookup fails; the view
    // is found by its R.id value alone.
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.microchip_owner_name, "field 'ownerName'", TextInputLayout.class);
    target.ownerFatherName = Utils.findRequiredViewAsType(source, R.id.microchip_owner_father_name, "field 'ownerFatherName'", TextInputLayout.class);
    // ownerAddress is the only owner text input cast to EditText rather than TextInputLayout. The
    // layout and the fragment's field type must change together, or the cast here fails.
    target.ownerAddress = Utils.findRequiredViewAsType(source, R.id.microchip_owner_address, "field 'ownerAddress'", EditText.class);
    target.ownerEmail = Utils.findRequiredViewAsType(source, R.id.microchip_owner_email, "field 'ownerEmail'", TextInputLayout.class);
    target.ownerMobile = Utils.findRequiredViewAsType(source, R.id.micro_chip_owner_mobile, "field 'ownerMobile'", TextInputLayout.class);
    target.ownerAltMobile = Utils.findRequiredViewAsType(source, R.id.micro_chip_owner_alt_mobile, "field 'ownerAltMobile'", TextInputLayout.class);
    target.ownerPinCode = Utils.findRequiredViewAsType(source, R.id.microchip_owner_pin_code, "field 'ownerPinCode'", TextInputLayout.class);
    target.userState = Utils.findRequiredViewAsType(source, R.id.micro_chip_owner_state, "field 'userState'", Spinner.class);
    target.ownerCity = Utils.findRequiredViewAsType(source, R.id.microchip_owner_city, "field 'ownerCity'", TextInputLayout.class);
    target.ownerAadharCardNumber = Utils.findRequiredViewAsType(source, R.id.microchip_owner_aadhaar_card_number, "field 'ownerAadharCardNumber'", TextInputLayout.class);
    target.adhaarCardFrontImageView = Utils.findRequiredViewAsType(source, R.id.aadhar_card_front_image_view, "field 'adhaarCardFrontImageView'", ImageView.class);
    target.adhaarCardBackImageView = Utils.findRequiredViewAsType(source, R.id.aadhar_card_back_image_view, "field 'adhaarCardBackImageView'", ImageView.class);
    target.ownerPassportSizeImageView = Utils.findRequiredViewAsType(source, R.id.microchip_owner_passport_size_image_view, "field 'ownerPassportSizeImageView'", ImageView.class);
    target.homeAddressRadioButton = Utils.findRequiredViewAsType(source, R.id.home_address, "field 'homeAddressRadioButton'", RadioButton.class);
    target.officeAddressRadioButton = Utils.findRequiredViewAsType(source, R.id.office_address, "field 'officeAddressRadioButton'", RadioButton.class);
    target.motherBreedSpinner = Utils.findRequiredViewAsType(source, R.id.micro_chip_dog_mother_breed_spinner, "field 'motherBreedSpinner'", Spinner.class);
    target.dogMotherName = Utils.findRequiredViewAsType(source, R.id.microchip_dog_mother_name, "field 'dogMotherName'", TextInputLayout.class);
    target.dogMotherMicrochipNumber = Utils.findRequiredViewAsType(source, R.id.microchip_dog_mother_microchip_number, "field 'dogMotherMicrochipNumber'", TextInputLayout.class);
    target.motherCheckBox = Utils.findRequiredViewAsType(source, R.id.microchip_dog_mother_already_register_checkbox, "field 'motherCheckBox'", CheckBox.class);
    target.motherCertificateLayout = Utils.findRequiredViewAsType(source, R.id.if_mother_already_registered_layout, "field 'motherCertificateLayout'", RelativeLayout.class);
    target.motherCertificateImage = Utils.findRequiredViewAsType(source, R.id.mother_registration_image_view, "field 'motherCertificateImage'", ImageView.class);
    target.fatherBreedSpinner = Utils.findRequiredViewAsType(source, R.id.micro_chip_dog_father_spinner, "field 'fatherBreedSpinner'", Spinner.class);
    target.dogFatherName = Utils.findRequiredViewAsType(source, R.id.microchip_dog_father_name, "field 'dogFatherName'", TextInputLayout.class);
    target.dogFatherMicroChipNumber = Utils.findRequiredViewAsType(source, R.id.microchip_dog_father_microchip_number, "field 'dogFatherMicroChipNumber'", TextInputLayout.class);
    target.fatherCheckBox = Utils.findRequiredViewAsType(source, R.id.microchip_dog_father_already_register_checkbox, "field 'fatherCheckBox'", CheckBox.class);
    target.fatherCertificateImage = Utils.findRequiredViewAsType(source, R.id.father_registration_image_view, "field 'fatherCertificateImage'", ImageView.class);
    target.fatherCertificateLayout = Utils.findRequiredViewAsType(source, R.id.if_father_already_registered_layout, "field 'fatherCertificateLayout'", RelativeLayout.class);
    target.microChipDogImage = Utils.findRequiredViewAsType(source, R.id.microchip_dog_image, "field 'microChipDogImage'", ImageView.class);
    target.microChipDogName = Utils.findRequiredViewAsType(source, R.id.microchip_dog_name, "field 'microChipDogName'", TextInputLayout.class);
    target.microChipDogDob = Utils.findRequiredViewAsType(source, R.id.microchip_dog_dob, "field 'microChipDogDob'", TextInputLayout.class);
    target.selectGender = Utils.findRequiredViewAsType(source, R.id.micro_chip_dog_select_gender_spinner, "field 'selectGender'", Spinner.class);
    target.selectColor = Utils.findRequiredViewAsType(source, R.id.micro_chip_dog_select_color_spinner, "field 'selectColor'", Spinner.class);
    target.selectMarking = Utils.findRequiredViewAsType(source, R.id.micro_chip_dog_select_marking_spinner, "field 'selectMarking'", Spinner.class);
    target.microChipDogNickName = Utils.findRequiredViewAsType(source, R.id.microchip_dog_nickname, "field 'microChipDogNickName'", TextInputLayout.class);
    target.microChipDogDateAcquired = Utils.findRequiredViewAsType(source, R.id.microchip_dog_date_acquire, "field 'microChipDogDateAcquired'", TextInputLayout.class);
    target.microChipDogAcquiredFrom = Utils.findRequiredViewAsType(source, R.id.microchip_dog_acquire_from, "field 'microChipDogAcquiredFrom'", TextInputLayout.class);
    target.dogMicroChipNumber = Utils.findRequiredViewAsType(source, R.id.dog_info_microchip_number, "field 'dogMicroChipNumber'", TextInputLayout.class);
    target.dogCertificateImageView = Utils.findRequiredViewAsType(source, R.id.dog_registration_certificate_image_view, "field 'dogCertificateImageView'", ImageView.class);
    target.dogAlreadyRegisteredCheckbox = Utils.findRequiredViewAsType(source, R.id.microchip_dog_already_register_checkbox, "field 'dogAlreadyRegisteredCheckbox'", CheckBox.class);
    target.dogAlreadyRegisteredLayout = Utils.findRequiredViewAsType(source, R.id.is_dog_already_registered_layout, "field 'dogAlreadyRegisteredLayout'", RelativeLayout.class);
    target.termsAndConditionCheckbox = Utils.findRequiredViewAsType(source, R.id.microchip_terms_and_condition, "field 'termsAndConditionCheckbox'", CheckBox.class);
    target.termsAndConditionTextView = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions, "field 'termsAndConditionTextView'", TextView.class);
    // The label says which method the missing view was meant to trigger. saveData takes no
    // arguments, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.micro_chip_owner_save_button, "method 'saveData'");
    saveButton = view;
    // The anonymous listener captures the final target parameter, which is why target is declared
    // final. DebouncingOnClickListener drops further clicks on any such listener until a queued
    // re-enable step has run on the main thread. For example, a double tap on save in one frame
    // calls saveData once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveData();
      }
    });
    // Seven buttons share openGallery, so the clicked view v is the only thing that tells the
    // fragment which image slot was chosen. A new button wired here needs an id the fragment
    // recognises.
    view = Utils.findRequiredView(source, R.id.open_aadhaar_card_front_button, "method 'openGallery'");
    aadhaarFrontButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openGallery(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_aadhaar_card_back_button, "method 'openGallery'");
    aadhaarBackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openGallery(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.microchip_owner_passport_size_image_button, "method 'openGallery'");
    passportSizeImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openGallery(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mother_registration_button, "method 'openGallery'");
    motherRegistrationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openGallery(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.father_registration_button, "method 'openGallery'");
    fatherRegistrationButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openGallery(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.microchip_dog_image_button, "method 'openGallery'");
    dogImageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openGallery(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dog_registration_certificate_button, "method 'openGallery'");
    dogCertificateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openGallery(v);
      }
    });
    // Same pattern as openGallery: both date views call openDatePicker and pass the clicked view,
    // so the fragment can tell the birth date from the acquisition date.
    view = Utils.findRequiredView(source, R.id.dog_dob, "method 'openDatePicker'");
    dogDobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDatePicker(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_acquired, "method 'openDatePicker'");
    dateAcquiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDatePicker(v);
      }
    });
  }

  /**
   * Reads target into a local copy before clearing the field, so that a second call sees null and
   * throws instead of working on views that are already cleared.
   */
  @Override
  public void unbind() {
    DogRegistrationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so even if a later step throws, the binding already counts
    // as released.
    this.target = null;

    // Nulling the fragment's fields stops it from holding the old view tree; fragment code that
    // touches these views after unbind gets a NullPointerException.
    target.ownerName = null;
    target.ownerFatherName = null;
    target.ownerAddress = null;
    target.ownerEmail = null;
    target.ownerMobile = null;
    target.ownerAltMobile = null;
    target.ownerPinCode = null;
    target.userState = null;
    target.ownerCity = null;
    target.ownerAadharCardNumber = null;
    target.adhaarCardFrontImageView = null;
    target.adhaarCardBackImageView = null;
    target.ownerPassportSizeImageView = null;
    target.homeAddressRadioButton = null;
    target.officeAddressRadioButton = null;
    target.motherBreedSpinner = null;
    target.dogMotherName = null;
    target.dogMotherMicrochipNumber = null;
    target.motherCheckBox = null;
    target.motherCertificateLayout = null;
    target.motherCertificateImage = null;
    target.fatherBreedSpinner = null;
    target.dogFatherName = null;
    target.dogFatherMicroChipNumber = null;
    target.fatherCheckBox = null;
    target.fatherCertificateImage = null;
    target.fatherCertificateLayout = null;
    target.microChipDogImage = null;
    target.microChipDogName = null;
    target.microChipDogDob = null;
    target.selectGender = null;
    target.selectColor = null;
    target.selectMarking = null;
    target.microChipDogNickName = null;
    target.microChipDogDateAcquired = null;
    target.microChipDogAcquiredFrom = null;
    target.dogMicroChipNumber = null;
    target.dogCertificateImageView = null;
    target.dogAlreadyRegisteredCheckbox = null;
    target.dogAlreadyRegisteredLayout = null;
    target.termsAndConditionCheckbox = null;
    target.termsAndConditionTextView = null;

    // Each listener captures target, so a view that outlived the binding would otherwise keep the
    // fragment reachable and still forward clicks to it.
    saveButton.setOnClickListener(null);
    saveButton = null;
    aadhaarFrontButton.setOnClickListener(null);
    aadhaarFrontButton = null;
    aadhaarBackButton.setOnClickListener(null);
    aadhaarBackButton = null;
    passportSizeImageButton.setOnClickListener(null);
    passportSizeImageButton = null;
    motherRegistrationButton.setOnClickListener(null);
    motherRegistrationButton = null;
    fatherRegistrationButton.setOnClickListener(null);
    fatherRegistrationButton = null;
    dogImageButton.setOnClickListener(null);
    dogImageButton = null;
    dogCertificateButton.setOnClickListener(null);
    dogCertificateButton = null;
    dogDobView.setOnClickListener(null);
    dogDobView = null;
    dateAcquiredView.setOnClickListener(null);
    dateAcquiredView = null;
  }
}
