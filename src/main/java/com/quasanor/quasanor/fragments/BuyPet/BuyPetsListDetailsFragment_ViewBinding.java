/*
 * Connects the fragment's annotated view fields to the views in its inflated layout, and wires the
 * chat panel tap to showAd and the report link tap to openReportAddFragment. Each lookup is
 * required, so the constructor throws if an id is missing from the layout or has the wrong view
 * type. unbind undoes all of this: it nulls the fragment's fields and detaches both click
 * listeners.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.gms.ads.AdView;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyPetsListDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null value is how a second unbind is detected.
   */
  private BuyPetsListDetailsFragment target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View chatBottomPanelView;

  private View reportAddView;

  public BuyPetsListDetailsFragment_ViewBinding(final BuyPetsListDetailsFragment target,
      View source) {
    this.target = target;

    // This local is reused for both clickable views, the chat panel first and then the report
    // link.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.spring_dots_indicator, "field 'dotsIndicator'", SpringDotsIndicator.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.buy_pet_details_adView, "field 'mAdView'", AdView.class);
    target.ownerImage = Utils.findRequiredViewAsType(source, R.id.buy_pets_details_show_image, "field 'ownerImage'", CircleImageView.class);
    target.dogTitle = Utils.findRequiredViewAsType(source, R.id.buy_pets_details_dog_title, "field 'dogTitle'", TextView.class);
    target.dogDob = Utils.findRequiredViewAsType(source, R.id.buy_pets_details_dog_dob, "field 'dogDob'", TextView.class);
    target.dogBreed = Utils.findRequiredViewAsType(source, R.id.buy_pets_details_dog_breed, "field 'dogBreed'", TextView.class);
    target.dogDescription = Utils.findRequiredViewAsType(source, R.id.buy_pets_details_dog_description, "field 'dogDescription'", TextView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.buy_pets_details_owner_name, "field 'ownerName'", TextView.class);
    target.ownerAddress = Utils.findRequiredViewAsType(source, R.id.buy_pets_details_owner_address, "field 'ownerAddress'", TextView.class);
    target.ownerContact = Utils.findRequiredViewAsType(source, R.id.buy_pets_details_owner_contact, "field 'ownerContact'", TextView.class);
    // The description string names both the field and the click method, so an error message points
    // at both bindings when the view is missing.
    view = Utils.findRequiredView(source, R.id.chat_bottom_panel, "field 'chatBottom' and method 'showAd'");
    target.chatBottom = Utils.castView(view, R.id.chat_bottom_panel, "field 'chatBottom'", LinearLayout.class);
    chatBottomPanelView = view;
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled, so a quick double tap does not call showAd twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAd();
      }
    });
    // Bound in the same way as the chat panel: one lookup serves both the field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.report_add, "field 'reportAdd' and method 'openReportAddFragment'");
    target.reportAdd = Utils.castView(view, R.id.report_add, "field 'reportAdd'", TextView.class);
    reportAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openReportAddFragment();
      }
    });
    // The table rows are plain field bindings with no click handling, looked up after the
    // clickable views.
    target.contactRow = Utils.findRequiredViewAsType(source, R.id.contact_row, "field 'contactRow'", TableRow.class);
    target.addressRow = Utils.findRequiredViewAsType(source, R.id.address_row, "field 'addressRow'", TableRow.class);
  }

  @Override
  public void unbind() {
    BuyPetsListDetailsFragment target = this.target;
    // A second call throws instead of failing silently, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.dotsIndicator = null;
    target.mAdView = null;
    target.ownerImage = null;
    target.dogTitle = null;
    target.dogDob = null;
    target.dogBreed = null;
    target.dogDescription = null;
    target.ownerName = null;
    target.ownerAddress = null;
    target.ownerContact = null;
    target.chatBottom = null;
    target.reportAdd = null;
    target.contactRow = null;
    target.addressRow = null;

    // Removing the listeners stops the views from calling back into the fragment after unbinding.
    chatBottomPanelView.setOnClickListener(null);
    chatBottomPanelView = null;
    reportAddView.setOnClickListener(null);
    reportAddView = null;
  }
}
