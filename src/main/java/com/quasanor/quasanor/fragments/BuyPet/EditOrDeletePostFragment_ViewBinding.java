/*
 * Connects EditOrDeletePostFragment's annotated fields to the views of its inflated layout and
 * gives the edit and delete buttons click listeners that call openEditAddFragment and
 * openAlertBox. The constructor does all the binding in one pass over the source view. unbind sets
 * those fields to null, removes the two listeners, and can run only once for each binding.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditOrDeletePostFragment_ViewBinding implements Unbinder {
  private EditOrDeletePostFragment target;

  /**
   * These button views are kept so that unbind can remove their click listeners.
   */
  private View view7f090250;

  private View view7f0901f7;

  public EditOrDeletePostFragment_ViewBinding(final EditOrDeletePostFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // class, and the message names the field; one missing view therefore stops the whole binding.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.edit_or_delete_adView, "field 'mAdView'", AdView.class);
    target.diRecyclerView = Utils.findRequiredViewAsType(source, R.id.edit_or_delete_dog_images_recycler_view, "field 'diRecyclerView'", RecyclerView.class);
    target.dogImage = Utils.findRequiredViewAsType(source, R.id.edit_or_delete_dog_image, "field 'dogImage'", ImageView.class);
    target.dogTitle = Utils.findRequiredViewAsType(source, R.id.edit_or_delete_dog_title, "field 'dogTitle'", TextView.class);
    target.dogDob = Utils.findRequiredViewAsType(source, R.id.edit_or_delete_dog_dob, "field 'dogDob'", TextView.class);
    target.dogBreed = Utils.findRequiredViewAsType(source, R.id.edit_or_delete_dog_breed, "field 'dogBreed'", TextView.class);
    target.dogDescription = Utils.findRequiredViewAsType(source, R.id.edit_or_delete_dog_description, "field 'dogDescription'", TextView.class);
    target.ownerName = Utils.findRequiredViewAsType(source, R.id.edit_or_delete_owner_name, "field 'ownerName'", TextView.class);
    target.ownerAddress = Utils.findRequiredViewAsType(source, R.id.edit_or_delete_owner_address, "field 'ownerAddress'", TextView.class);
    target.ownerContact = Utils.findRequiredViewAsType(source, R.id.edit_or_delete_owner_contact, "field 'ownerContact'", TextView.class);
    target.showOwnerImage = Utils.findRequiredViewAsType(source, R.id.edit_or_delete_show_image, "field 'showOwnerImage'", CircleImageView.class);
    target.contactRow = Utils.findRequiredViewAsType(source, R.id.my_ads_contact_row, "field 'contactRow'", TableRow.class);
    target.addressRow = Utils.findRequiredViewAsType(source, R.id.my_ads_address_row, "field 'addressRow'", TableRow.class);
    view = Utils.findRequiredView(source, R.id.edit_add, "method 'openEditAddFragment'");
    view7f090250 = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // open two edit screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEditAddFragment();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_add, "method 'openAlertBox'");
    view7f0901f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAlertBox();
      }
    });
  }

  @Override
  public void unbind() {
    EditOrDeletePostFragment target = this.target;
    // target is set to null on the first call, so a second call to unbind throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.diRecyclerView = null;
    target.dogImage = null;
    target.dogTitle = null;
    target.dogDob = null;
    target.dogBreed = null;
    target.dogDescription = null;
    target.ownerName = null;
    target.ownerAddress = null;
    target.ownerContact = null;
    target.showOwnerImage = null;
    target.contactRow = null;
    target.addressRow = null;

    // Removing the listeners drops the anonymous click handlers that still hold a reference to the
    // fragment.
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
  }
}
