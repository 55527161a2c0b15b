/*
 * Binds FaqAnswerFragment's annotated fields to views in its inflated layout and routes taps on
 * the play and pause images to playAudioSource and pauseSong. The constructor looks up each view
 * by id and throws, naming the field, if a view is missing or has another type. unbind undoes this
 * by nulling the target's fields and detaching both click listeners. The two image views are also
 * kept here, so their listeners can be removed after the target's fields are cleared.
 */
package com.quasanor.quasanor.fragments.Faq;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class FaqAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private FaqAnswerFragment target;

  private View faqAnsPlayImageView;

  private View faqAnsPauseImageView;

  public FaqAnswerFragment_ViewBinding(final FaqAnswerFragment target, View source) {
    this.target = target;

    View view;
    target.faqQuesTitle = Utils.findRequiredViewAsType(source, R.id.faq_ques_title, "field 'faqQuesTitle'", TextView.class);
    target.faqQuesDesc = Utils.findRequiredViewAsType(source, R.id.faq_ques_description, "field 'faqQuesDesc'", TextView.class);
    target.faqAnsRecyclerView = Utils.findRequiredViewAsType(source, R.id.faq_answer_recycler_view, "field 'faqAnsRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.faq_ans_play_image, "field 'faqAnsPLayAudio' and method 'playAudioSource'");
    target.faqAnsPLayAudio = Utils.castView(view, R.id.faq_ans_play_image, "field 'faqAnsPLayAudio'", ImageView.class);
    faqAnsPlayImageView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first is handled, so
    // a quick double tap runs playAudioSource once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAudioSource();
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_ans_pause_image, "field 'faqAnsPauseAudio' and method 'pauseSong'");
    target.faqAnsPauseAudio = Utils.castView(view, R.id.faq_ans_pause_image, "field 'faqAnsPauseAudio'", ImageView.class);
    faqAnsPauseImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pauseSong();
      }
    });
    target.faqAnsSeekBar = Utils.findRequiredViewAsType(source, R.id.faq_ans_seek_bar, "field 'faqAnsSeekBar'", SeekBar.class);
    target.faqAnsProgressBar = Utils.findRequiredViewAsType(source, R.id.faq_ans_audio_progress, "field 'faqAnsProgressBar'", ProgressBar.class);
    target.languageSpinner = Utils.findRequiredViewAsType(source, R.id.language_spinner, "field 'languageSpinner'", Spinner.class);
  }

  @Override
  public void unbind() {
    FaqAnswerFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faqQuesTitle = null;
    target.faqQuesDesc = null;
    target.faqAnsRecyclerView = null;
    target.faqAnsPLayAudio = null;
    target.faqAnsPauseAudio = null;
    target.faqAnsSeekBar = null;
    target.faqAnsProgressBar = null;
    target.languageSpinner = null;

    // Uses the views kept in this class, because the target's fields were set to null above.
    faqAnsPlayImageView.setOnClickListener(null);
    faqAnsPlayImageView = null;
    faqAnsPauseImageView.setOnClickListener(null);
    faqAnsPauseImageView = null;
  }
}
