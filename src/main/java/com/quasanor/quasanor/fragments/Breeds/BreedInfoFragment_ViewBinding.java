/*
 * Wires the views of a breed-info layout into the fields of a BreedInfoFragment and later releases
 * them. The constructor looks up each view by its layout id in the given root view, checks its
 * type, and assigns it straight to the target's package-visible field. unbind then sets the same
 * fields back to null. The constructor must run after the layout is inflated, and unbind may run
 * only once per binding.
 */
package com.quasanor.quasanor.fragments.Breeds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.codesgood.views.JustifiedTextView;
import com.google.android.gms.ads.AdView;

public class BreedInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already released.
   */
  private BreedInfoFragment target;

  public BreedInfoFragment_ViewBinding(BreedInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception whose message names the field, such as field 'mAdView', when
    // the id is absent or the view has another type, so a layout missing any of these sixteen
    // views cannot be bound.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.breed_info_adView, "field 'mAdView'", AdView.class);
    target.dogImage = Utils.findRequiredViewAsType(source, R.id.breed_info_image, "field 'dogImage'", ImageView.class);
    target.dogName = Utils.findRequiredViewAsType(source, R.id.breed_info_name, "field 'dogName'", TextView.class);
    target.maleMinPrice = Utils.findRequiredViewAsType(source, R.id.male_min_price, "field 'maleMinPrice'", TextView.class);
    target.maleMaxPrice = Utils.findRequiredViewAsType(source, R.id.male_max_price, "field 'maleMaxPrice'", TextView.class);
    target.maleWeight = Utils.findRequiredViewAsType(source, R.id.male_weight, "field 'maleWeight'", TextView.class);
    target.maleHeight = Utils.findRequiredViewAsType(source, R.id.male_height, "field 'maleHeight'", TextView.class);
    target.femaleMinPrice = Utils.findRequiredViewAsType(source, R.id.female_min_price, "field 'femaleMinPrice'", TextView.class);
    target.femaleMixPrice = Utils.findRequiredViewAsType(source, R.id.female_max_price, "field 'femaleMixPrice'", TextView.class);
    target.femaleWeight = Utils.findRequiredViewAsType(source, R.id.female_weight, "field 'femaleWeight'", TextView.class);
    target.femaleHeight = Utils.findRequiredViewAsType(source, R.id.female_height, "field 'femaleHeight'", TextView.class);
    target.matingAge = Utils.findRequiredViewAsType(source, R.id.breed_mating_age, "field 'matingAge'", TextView.class);
    target.dogLife = Utils.findRequiredViewAsType(source, R.id.breed_life, "field 'dogLife'", TextView.class);
    target.dogSpeciality = Utils.findRequiredViewAsType(source, R.id.breed_speciality, "field 'dogSpeciality'", TextView.class);
    target.dogOrigin = Utils.findRequiredViewAsType(source, R.id.breed_origin, "field 'dogOrigin'", TextView.class);
    // The description is bound as a JustifiedTextView, so the layout must declare that view type
    // for this id or the lookup fails.
    target.breedDescription = Utils.findRequiredViewAsType(source, R.id.breed_description, "field 'breedDescription'", JustifiedTextView.class);
  }

  @Override
  public void unbind() {
    BreedInfoFragment target = this.target;
    // Reading the field into a local and clearing it before the views turns a second unbind call
    // into an IllegalStateException instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdView = null;
    target.dogImage = null;
    target.dogName = null;
    target.maleMinPrice = null;
    target.maleMaxPrice = null;
    target.maleWeight = null;
    target.maleHeight = null;
    target.femaleMinPrice = null;
    target.femaleMixPrice = null;
    target.femaleWeight = null;
    target.femaleHeight = null;
    target.matingAge = null;
    target.dogLife = null;
    target.dogSpeciality = null;
    target.dogOrigin = null;
    target.breedDescription = null;
  }
}
