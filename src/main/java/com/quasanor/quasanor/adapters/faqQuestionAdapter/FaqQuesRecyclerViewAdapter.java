/*
 * Feeds a mixed FAQ list to a RecyclerView, where each FaqWrapper is either a category heading or
 * a question. getItemViewType reads the wrapper's object type, and onCreateViewHolder inflates the
 * matching card and holder. onBindViewHolder then casts the wrapper's object to FaqCategory or Faq
 * and writes its name or title. The question click listener is stored on the adapter and copied
 * into each question holder when that holder is created.
 */
package com.quasanor.quasanor.adapters.faqQuestionAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.faq.Faq;
import com.quasanor.quasanor.entities.faq.FaqCategory;
import com.quasanor.quasanor.entities.faq.FaqWrapper;

import java.util.List;

public class FaqQuesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    FaqQuesRecyclerViewHolder.OnFaqQuestionClickListener onFaqQuestionClickListener;
    List<FaqWrapper> faqWrapperList;
    Context context;
    public static final int CATEGORY_VIEW_TYPE = 0;
    public static final int QUESTION_VIEW_TYPE = 1;



    public FaqQuesRecyclerViewAdapter(List<FaqWrapper> faqWrapperList, Context context) {
        this.faqWrapperList = faqWrapperList;
        this.context = context;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 0 picks the category card. Any other type value, not just 1, gets the question
        // card and holder.
        if(viewType == CATEGORY_VIEW_TYPE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_ques_category_card_item, parent, false);
            return new FaqQuesCategoryRecyclerViewHolder(view);

        }
        else{
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_ques_card_item, parent, false);
            FaqQuesRecyclerViewHolder faqQuesRecyclerViewHolder =  new FaqQuesRecyclerViewHolder(view);
            // The listener is copied once, at creation. Holders made before a later
            // setOnFaqQuestionClickListener call keep the earlier value, so the listener should be
            // set before the list is first laid out.
            faqQuesRecyclerViewHolder.setOnFaqQuestionClickListener(onFaqQuestionClickListener);
            return faqQuesRecyclerViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A wrapper's type and object must agree: type 0 must hold a FaqCategory, and any other
        // type a Faq, or the cast throws ClassCastException. For example, a list of one category
        // followed by two questions binds position 0 as a heading and positions 1 and 2 as
        // question titles.
        if(getItemViewType(position)!=CATEGORY_VIEW_TYPE){
            Faq faq = (Faq) faqWrapperList.get(position).getObject();
            ((FaqQuesRecyclerViewHolder)holder).faqQuestions.setText(faq.getTitle());
        }
        else{
            FaqCategory faqCategory = (FaqCategory) faqWrapperList.get(position).getObject();
            ((FaqQuesCategoryRecyclerViewHolder)holder).faqCategoryName.setText(faqCategory.getName());

        }
    }

    @Override
    public int getItemCount() {
        return faqWrapperList.size();

    }

    @Override
    public int getItemViewType(int position) {
        // This value drives both the layout choice in onCreateViewHolder and the cast in
        // onBindViewHolder.
        return faqWrapperList.get(position).getObjectType();
    }


    public void setOnFaqQuestionClickListener(FaqQuesRecyclerViewHolder.OnFaqQuestionClickListener onFaqQuestionClickListener){
        this.onFaqQuestionClickListener = onFaqQuestionClickListener;
    }
}
