/*
 * Looks up the fragment's list, empty-notice text and bottom navigation bar in an inflated view
 * and stores them in the fragment's fields. It also wires the home, post-ad and my-ads views to
 * the fragment's navigation methods through debouncing click listeners. The three clicked views
 * are kept so unbind can remove their listeners; unbind nulls the fragment's fields and may run
 * only once.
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

public class BuyPetsChatHomeFragment_ViewBinding implements Unbinder {
  private BuyPetsChatHomeFragment target;

  /**
   * Held only so unbind can clear this view's click listener.
   */
  private View view7f09008c;

  private View view7f090094;

  private View view7f090093;

  public BuyPetsChatHomeFragment_ViewBinding(final BuyPetsChatHomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.bpChatHomeRecyclerView = Utils.findRequiredViewAsType(source, R.id.buy_pets_chat_home_recycler_View, "field 'bpChatHomeRecyclerView'", RecyclerView.class);
    target.noChatMsg = Utils.findRequiredViewAsType(source, R.id.buy_Pet_no_chat_msg, "field 'noChatMsg'", TextView.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_nav_pet_list, "field 'bottomNavigationView'", BottomNavigationView.class);
    view = Utils.findRequiredView(source, R.id.action_home, "method 'openBuyBuyPetList'");
    view7f09008c = view;
    // Debouncing drops further clicks until the main thread's next posted run, so a double tap
    // does not start two fragment transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openBuyBuyPetList();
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
  public void unbind() {
    BuyPetsChatHomeFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bpChatHomeRecyclerView = null;
    target.noChatMsg = null;
    target.bottomNavigationView = null;

    view7f09008c.setOnClickListener(null);
    view7f09008c = null;
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
  }
}
