/*
 * Connects the post holder to its layout for ButterKnife.bind. Three views are looked up by id
 * into the holder's fields, and the delete icon and the card get click listeners that call
 * onDeleteImageClicked and onPostClicked; unbind reverses all of this. Each lookup throws if its
 * id is missing from the inflated layout, and the quoted string names the field or method in the
 * error message.
 */
package com.quasanor.quasanor.adapters.DogOnSale.myDogSalePosts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class MyDogSalePostsRecyclerViewHolder_ViewBinding implements Unbinder {
  private MyDogSalePostsRecyclerViewHolder target;

  private View deleteView;

  private View cardView;

  @UiThread
  public MyDogSalePostsRecyclerViewHolder_ViewBinding(final MyDogSalePostsRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    target.dogImage = Utils.findRequiredViewAsType(source, R.id.my_dog_sale_post_image, "field 'dogImage'", ImageView.class);
    target.dogBreed = Utils.findRequiredViewAsType(source, R.id.my_dog_sale_post_breed, "field 'dogBreed'", TextView.class);
    target.dogPrice = Utils.findRequiredViewAsType(source, R.id.my_dog_sale_post_price, "field 'dogPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_dog_sale_post_delete, "method 'onDeleteImageClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteImageClicked();
      }
    });
    // The local view variable is reused for the card; deleteView has already kept the delete icon
    // so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.my_dog_sale_post_card, "method 'onPostClicked'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDogSalePostsRecyclerViewHolder target = this.target;
    // A second unbind throws. On the first call the target is cleared before the fields are nulled
    // and the listeners removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dogImage = null;
    target.dogBreed = null;
    target.dogPrice = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    cardView.setOnClickListener(null);
    cardView = null;
  }
}
