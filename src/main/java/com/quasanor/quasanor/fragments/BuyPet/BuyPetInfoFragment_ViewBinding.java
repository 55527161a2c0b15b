/*
 * Binds the eight views of the free-dog detail layout into a BuyPetInfoFragment: the image strip,
 * the main picture and six text views. unbind releases them again.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class BuyPetInfoFragment_ViewBinding implements Unbinder {
  private BuyPetInfoFragment target;

  public BuyPetInfoFragment_ViewBinding(BuyPetInfoFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws with the quoted
    // field name in its message, so the layout and these fields must change together.
    target.fdiRecyclerView = Utils.findRequiredViewAsType(source, R.id.free_dog_images_recycler_view, "field 'fdiRecyclerView'", RecyclerView.class);
    target.freeDogInfoTitle = Utils.findRequiredViewAsType(source, R.id.free_dog_info_title, "field 'freeDogInfoTitle'", TextView.class);
    target.freeDogInfoImage = Utils.findRequiredViewAsType(source, R.id.free_dog_info_image, "field 'freeDogInfoImage'", ImageView.class);
    target.freeDogInfoAge = Utils.findRequiredViewAsType(source, R.id.free_dog_info_age, "field 'freeDogInfoAge'", TextView.class);
    target.freeDogInfoDesc = Utils.findRequiredViewAsType(source, R.id.free_dog_info_description, "field 'freeDogInfoDesc'", TextView.class);
    target.freeDogInfoName = Utils.findRequiredViewAsType(source, R.id.free_dog_info_name, "field 'freeDogInfoName'", TextView.class);
    target.freeDogInfoAddress = Utils.findRequiredViewAsType(source, R.id.free_dog_info_address, "field 'freeDogInfoAddress'", TextView.class);
    target.freeDogInfoContact = Utils.findRequiredViewAsType(source, R.id.free_dog_info_contact, "field 'freeDogInfoContact'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyPetInfoFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException rather
    // than null the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fdiRecyclerView = null;
    target.freeDogInfoTitle = null;
    target.freeDogInfoImage = null;
    target.freeDogInfoAge = null;
    target.freeDogInfoDesc = null;
    target.freeDogInfoName = null;
    target.freeDogInfoAddress = null;
    target.freeDogInfoContact = null;
  }
}
