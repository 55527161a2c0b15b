/*
 * Links a category view holder to its row view and later releases that link. The constructor looks
 * up the required faq_category_name view as a TextView and stores it in the holder. unbind clears
 * that field.
 */
package com.quasanor.quasanor.adapters.faqQuestionAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class FaqQuesCategoryRecyclerViewHolder_ViewBinding implements Unbinder {
  private FaqQuesCategoryRecyclerViewHolder target;

  @UiThread
  public FaqQuesCategoryRecyclerViewHolder_ViewBinding(FaqQuesCategoryRecyclerViewHolder target,
      View source) {
    this.target = target;

    target.faqCategoryName = Utils.findRequiredViewAsType(source, R.id.faq_category_name, "field 'faqCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqQuesCategoryRecyclerViewHolder target = this.target;
    // The target is nulled on the first unbind, so a second call finds null here and throws, and
    // each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqCategoryName = null;
  }
}
