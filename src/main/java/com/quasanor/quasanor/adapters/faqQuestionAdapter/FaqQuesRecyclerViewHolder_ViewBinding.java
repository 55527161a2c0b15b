/*
 * Links a question holder to its row view. The constructor stores the required faq_questions
 * TextView in the holder and attaches a debouncing click handler to faq_ques_layout that calls the
 * holder's click method. unbind reverses both steps, clearing the field and removing the handler.
 */
package com.quasanor.quasanor.adapters.faqQuestionAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class FaqQuesRecyclerViewHolder_ViewBinding implements Unbinder {
  private FaqQuesRecyclerViewHolder target;

  /**
   * Kept so that unbind can detach the click handler from the same view it was attached to.
   */
  private View faqQuesLayout;

  @UiThread
  public FaqQuesRecyclerViewHolder_ViewBinding(final FaqQuesRecyclerViewHolder target,
      View source) {
    this.target = target;

    target.faqQuestions = Utils.findRequiredViewAsType(source, R.id.faq_questions, "field 'faqQuestions'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.faq_ques_layout, "method 'OnFaqQuestionItemClickListener'");
    faqQuesLayout = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable step, posted to the
    // main thread, has run. Rapid repeated taps therefore reach the holder once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFaqQuestionItemClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FaqQuesRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqQuestions = null;

    faqQuesLayout.setOnClickListener(null);
    faqQuesLayout = null;
  }
}
