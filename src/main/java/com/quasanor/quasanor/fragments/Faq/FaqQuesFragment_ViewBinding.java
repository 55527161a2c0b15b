/*
 * Assigns FaqQuesFragment's three annotated view fields from its inflated layout by id and clears
 * them again in unbind. Each lookup throws, naming the field, if its view is missing or has
 * another type. A second unbind throws IllegalStateException. No click handlers are bound, so
 * unbind only nulls fields.
 */
package com.quasanor.quasanor.fragments.Faq;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class FaqQuesFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private FaqQuesFragment target;

  public FaqQuesFragment_ViewBinding(FaqQuesFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.faqRecyclerView = Utils.findRequiredViewAsType(source, R.id.faq_ques_recycler_view, "field 'faqRecyclerView'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FaqQuesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.faqRecyclerView = null;
    target.relativeLayout = null;
  }
}
