/*
 * Connects the info fragment's fields to views in the inflated layout, wires one click handler,
 * and undoes both on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. The delete text view gets a listener that calls
 * openDeleteDialogBox. unbind may run only once; afterwards the fields are null and the listener
 * is removed.
 */
package com.quasanor.quasanor.fragments.DogSale;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.gms.ads.AdView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

public class DogSalePostInfoFragment_ViewBinding implements Unbinder {
  private DogSalePostInfoFragment target;

  /**
   * Kept so unbind can detach the click listener from the delete view.
   */
  private View view7f090228;

  public DogSalePostInfoFragment_ViewBinding(final DogSalePostInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is absent from the
    // source layout or the view has another type.
    target.dogSalePostsInfoAdView = Utils.findRequiredViewAsType(source, R.id.dog_sale_post_info_AdView, "field 'dogSalePostsInfoAdView'", AdView.class);
    target.dogSaleImagesViewPager = Utils.findRequiredViewAsType(source, R.id.dog_sale_info_dog_image_view_pager, "field 'dogSaleImagesViewPager'", ViewPager.class);
    target.breedName = Utils.findRequiredViewAsType(source, R.id.dog_sale_info_breed_name, "field 'breedName'", TextView.class);
    target.dogAge = Utils.findRequiredViewAsType(source, R.id.dog_sale_info_dog_age, "field 'dogAge'", TextView.class);
    target.dogPrice = Utils.findRequiredViewAsType(source, R.id.dog_sale_info_dog_price, "field 'dogPrice'", TextView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.dog_sale_info_owner_name, "field 'ownerName'", TextView.class);
    target.ownerContact = Utils.findRequiredViewAsType(source, R.id.dog_sale_info_owner_mobile, "field 'ownerContact'", TextView.class);
    target.ownerAddress = Utils.findRequiredViewAsType(source, R.id.dog_sale_info_owner_address, "field 'ownerAddress'", TextView.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.spring_dots_indicator, "field 'dotsIndicator'", SpringDotsIndicator.class);
    view = Utils.findRequiredView(source, R.id.dog_sale_info_delete_text_view, "method 'openDeleteDialogBox'");
    view7f090228 = view;
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap opens the
    // dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openDeleteDialogBox();
      }
    });
  }

  @Override
  public void unbind() {
    DogSalePostInfoFragment target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dogSalePostsInfoAdView = null;
    target.dogSaleImagesViewPager = null;
    target.breedName = null;
    target.dogAge = null;
    target.dogPrice = null;
    target.ownerName = null;
    target.ownerContact = null;
    target.ownerAddress = null;
    target.dotsIndicator = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer keeps it alive.
    view7f090228.setOnClickListener(null);
    view7f090228 = null;
  }
}
