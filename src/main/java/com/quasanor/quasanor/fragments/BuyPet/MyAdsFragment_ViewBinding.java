/*
 * Connects MyAdsFragment to its layout by looking up three required views into the fragment's
 * fields and attaching debounced click listeners that call its three @OnClick methods. It keeps
 * the clicked views in fields so unbind can later remove those listeners and clear the references.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MyAdsFragment_ViewBinding implements Unbinder {
  private MyAdsFragment target;

  private View view7f09008c;

  private View view7f090087;

  private View view7f090094;

  /**
   * Each findRequired call fails at once if the id is missing from source or the view has the
   * wrong type, so the fragment never sees a null binding.
   */
  public MyAdsFragment_ViewBinding(final MyAdsFragment target, View source) {
    this.target = target;

    View view;
    target.myAdsRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_ads_recycler_view, "field 'myAdsRecyclerView'", RecyclerView.class);
    target.myAdsMsg = Utils.findRequiredViewAsType(source, R.id.my_ads_msg, "field 'myAdsMsg'", TextView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav_pet_list, "field 'bottomNavigationView'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.action_home, "method 'openBuyBuyPetList'");
    view7f09008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBuyBuyPetList();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_chat, "method 'openBuyPetsChatHome'");
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBuyPetsChatHome();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_post_add, "method 'openPostAddFragment'");
    view7f090094 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPostAddFragment();
      }
    });
  }

  @Override
  public void unbind() {
    MyAdsFragment target = this.target;
    // unbind may run only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so even a partial failure below leaves no way to
    // unbind twice.
    this.target = null;

    target.myAdsRecyclerView = null;
    target.myAdsMsg = null;
    target.bottomNavigationView = null;

    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
  }
}
