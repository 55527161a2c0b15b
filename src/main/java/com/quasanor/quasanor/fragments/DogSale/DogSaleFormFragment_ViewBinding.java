/*
 * Binds DogSaleFormFragment's annotated fields to views found by id in the inflated layout and
 * attaches debouncing click listeners that call saveDetails, uploadImage and openBuyBuyPetList.
 * The listened-to views are kept in fields so unbind can detach their listeners and release every
 * reference.
 */
package com.quasanor.quasanor.fragments.DogSale;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.textfield.TextInputLayout;

public class DogSaleFormFragment_ViewBinding implements Unbinder {
  private DogSaleFormFragment target;

  /**
   * Holds the save button so unbind can remove its listener.
   */
  private View view7f09058d;

  private View view7f09067f;

  private View view7f09008c;

  /**
   * Every lookup is "required": a missing id or a view of the wrong type fails here, naming the
   * field or method in the message.
   */
  @UiThread
  public DogSaleFormFragment_ViewBinding(final DogSaleFormFragment target, View source) {
    this.target = target;

    View view;
    target.dogSaleFormAdView = Utils.findRequiredViewAsType(source, R.id.dog_sale_form_AdView, "field 'dogSaleFormAdView'", AdView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.dog_sale_owner_name, "field 'ownerName'", TextInputLayout.class);
    target.ownerContact = Utils.findRequiredViewAsType(source, R.id.dog_sale_owner_contact, "field 'ownerContact'", TextInputLayout.class);
    target.ownerAddress = Utils.findRequiredViewAsType(source, R.id.dog_sale_owner_address, "field 'ownerAddress'", EditText.class);
    target.dsRecyclerView = Utils.findRequiredViewAsType(source, R.id.dog_sale_recycler_view, "field 'dsRecyclerView'", RecyclerView.class);
    target.imageError = Utils.findRequiredViewAsType(source, R.id.dog_sale_image_error_msg, "field 'imageError'", TextView.class);
    target.dogBreedsSpinner = Utils.findRequiredViewAsType(source, R.id.dog_breeds_spinner, "field 'dogBreedsSpinner'", Spinner.class);
    target.dogPriceTextView = Utils.findRequiredViewAsType(source, R.id.dog_sale_price_text_view, "field 'dogPriceTextView'", TextInputLayout.class);
    target.dogAge = Utils.findRequiredViewAsType(source, R.id.dog_age, "field 'dogAge'", TextInputLayout.class);
    target.ageSpinner = Utils.findRequiredViewAsType(source, R.id.age_spinner, "field 'ageSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.save_button, "method 'saveDetails'");
    view7f09058d = view;
    // The debouncing listener collapses rapid repeated taps, so a double tap does not start two
    // uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDetails();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_dog_sale_images, "method 'uploadImage'");
    view7f09067f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_home, "method 'openBuyBuyPetList'");
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBuyBuyPetList();
      }
    });
  }

  /**
   * Nulls every bound field and detaches the listeners. Unbinding a second time throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DogSaleFormFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a later call hits the guard above.
    this.target = null;

    target.dogSaleFormAdView = null;
    target.ownerName = null;
    target.ownerContact = null;
    target.ownerAddress = null;
    target.dsRecyclerView = null;
    target.imageError = null;
    target.dogBreedsSpinner = null;
    target.dogPriceTextView = null;
    target.dogAge = null;
    target.ageSpinner = null;

    view7f09058d.setOnClickListener(null);
    view7f09058d = null;
    view7f09067f.setOnClickListener(null);
    view7f09067f = null;
    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
  }
}
