/*
 * Connects a FaqAnsRecyclerViewHolder's title, description and thumbnail views to its fields and
 * sets a debounced click listener on the thumbnail that calls the holder's click method. unbind
 * clears the fields and the listener, and it can succeed only once, because a second call throws.
 */
package com.quasanor.quasanor.adapters.faqAnswerAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.codesgood.views.JustifiedTextView;

public class FaqAnsRecyclerViewHolder_ViewBinding implements Unbinder {
  private FaqAnsRecyclerViewHolder target;

  private View view2131296955;

  @UiThread
  public FaqAnsRecyclerViewHolder_ViewBinding(final FaqAnsRecyclerViewHolder target, View source) {
    this.target = target;

    View view;
    target.faqAnsTitle = Utils.findRequiredViewAsType(source, R.id.faq_ans_title, "field 'faqAnsTitle'", TextView.class);
    target.faqAnsDesc = Utils.findRequiredViewAsType(source, R.id.faq_ans_description, "field 'faqAnsDesc'", JustifiedTextView.class);
    // The thumbnail is both a field and a click target, so it is looked up once as a View, cast to
    // ImageView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.faq_video, "field 'faqAnsVideo' and method 'OnFaqAnsVideoItemClickListener'");
    target.faqAnsVideo = Utils.castView(view, R.id.faq_video, "field 'faqAnsVideo'", ImageView.class);
    view2131296955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFaqAnsVideoItemClickListener();
      }
    });
  }

  @Override
  public void unbind() {
    FaqAnsRecyclerViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqAnsTitle = null;
    target.faqAnsDesc = null;
    target.faqAnsVideo = null;

    view2131296955.setOnClickListener(null);
    view2131296955 = null;
  }
}
