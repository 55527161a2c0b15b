/*
 * Binds a CategoriesViewHolder to its card. The constructor assigns the image and name views found
 * by id and attaches a click handler on the card root that calls onCardItemClickListener with the
 * clicked view. unbind clears the fields and the handler. A missing or mistyped view makes the
 * lookup throw IllegalStateException, with the quoted field or method text in the message.
 */
package com.quasanor.quasanor.adapters.categoriesAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class CategoriesViewHolder_ViewBinding implements Unbinder {
  private CategoriesViewHolder target;

  private View categoriesCardItemView;

  @UiThread
  public CategoriesViewHolder_ViewBinding(CategoriesViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageViewCategoryCard = Utils.findRequiredViewAsType(source, R.id.image_view_category_card, "field 'imageViewCategoryCard'", ImageView.class);
    target.productNameCategoryCard = Utils.findRequiredViewAsType(source, R.id.product_name_category_card, "field 'productNameCategoryCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.categories_card_item_view, "method 'onCardItemClickListener'");
    categoriesCardItemView = view;
    // DebouncingOnClickListener ignores further clicks until a reset it posts has run on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardItemClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesViewHolder target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewCategoryCard = null;
    target.productNameCategoryCard = null;

    categoriesCardItemView.setOnClickListener(null);
    categoriesCardItemView = null;
  }
}
