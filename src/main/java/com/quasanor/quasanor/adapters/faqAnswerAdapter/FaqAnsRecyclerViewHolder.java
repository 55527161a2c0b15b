/*
 * Holds a FAQ answer card's title, description and thumbnail views, filled by ButterKnife.bind in
 * the constructor, and forwards thumbnail taps to OnFaqAnsVideoClickListener with the row's
 * adapter position.
 */
package com.quasanor.quasanor.adapters.faqAnswerAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;
import com.codesgood.views.JustifiedTextView;

public class FaqAnsRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.faq_ans_title)
    TextView faqAnsTitle;
    @BindView(R.id.faq_ans_description)
    JustifiedTextView faqAnsDesc;
    @BindView(R.id.faq_video)
    ImageView faqAnsVideo;

    OnFaqAnsVideoClickListener onFaqAnsVideoClickListener;
    public FaqAnsRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.faq_video)
    public void OnFaqAnsVideoItemClickListener(){
        // The position can be RecyclerView.NO_POSITION (-1) while an adapter update is pending, so
        // receivers should check it before indexing the list.
        onFaqAnsVideoClickListener.OnFaqVideoAnsClicked(getAdapterPosition());
    }

    public void setOnFaqAnsVideoClickListener(OnFaqAnsVideoClickListener onFaqAnsVideoClickListener) {
        this.onFaqAnsVideoClickListener = onFaqAnsVideoClickListener;
    }

    public interface OnFaqAnsVideoClickListener{
        void OnFaqVideoAnsClicked(int position);
    }
}
