/*
 * Holds one FAQ question row. The constructor binds faq_questions. A click on faq_ques_layout
 * passes the holder's current adapter position to the listener that the adapter injects through
 * setOnFaqQuestionClickListener.
 */
package com.quasanor.quasanor.adapters.faqQuestionAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class FaqQuesRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.faq_questions)
    TextView faqQuestions;
    OnFaqQuestionClickListener onFaqQuestionClickListener;

    public FaqQuesRecyclerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }

    @OnClick(R.id.faq_ques_layout)
    public void OnFaqQuestionItemClickListener(){
        // getAdapterPosition reflects any moves since binding. It can be RecyclerView.NO_POSITION
        // while the item is being removed, and the listener receives that value unchanged.
        onFaqQuestionClickListener.onFaqQuestionClicked(getAdapterPosition());
    }

    public void setOnFaqQuestionClickListener(OnFaqQuestionClickListener onFaqQuestionClickListener){
        this.onFaqQuestionClickListener = onFaqQuestionClickListener;
    }


    public interface OnFaqQuestionClickListener{
        void onFaqQuestionClicked(int position);
    }
}
