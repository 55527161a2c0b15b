/*
 * Binds BuyPetsListFragment's annotated fields to views found under a given root view and routes
 * clicks on four views to its handler methods. The constructor looks up each view by id, fails if
 * one is missing, and attaches a debouncing click listener. unbind undoes this by clearing the
 * fragment's fields and the listeners, and throws if it is called twice.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BuyPetsListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BuyPetsListFragment target;

  /**
   * view7f090445 and the three fields below keep the clicked views only so unbind can remove their
   * listeners.
   */
  private View view7f090445;

  private View view7f090087;

  private View view7f090094;

  private View view7f090093;

  @UiThread
  public BuyPetsListFragment_ViewBinding(final BuyPetsListFragment target, View source) {
    this.target = target;

    View view;
    // One lookup supplies both the button field and its click handler; the string describes the
    // binding in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.number_of_dogs_button, "field 'numberOfDogsButton' and method 'moveToTop'");
    target.numberOfDogsButton = Utils.castView(view, R.id.number_of_dogs_button, "field 'numberOfDogsButton'", Button.class);
    view7f090445 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moveToTop();
      }
    });
    target.asListRecyclerView = Utils.findRequiredViewAsType(source, R.id.buy_pets_list_dog_images_recycler_view, "field 'asListRecyclerView'", RecyclerView.class);
    target.noAddFound = Utils.findRequiredViewAsType(source, R.id.buy_pet_search_result, "field 'noAddFound'", TextView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav_pet_list, "field 'bottomNavigationView'", BottomNavigationView.class);
    // These three views are bound for clicks only and have no matching field in the fragment.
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
    view = Utils.findRequiredView(source, R.id.action_my_add, "method 'openMyAddFragment'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMyAddFragment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyPetsListFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberOfDogsButton = null;
    target.asListRecyclerView = null;
    target.noAddFound = null;
    target.bottomNavigationView = null;

    // Removing the listeners drops their references back to the fragment.
    view7f090445.setOnClickListener(null);
    view7f090445 = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
