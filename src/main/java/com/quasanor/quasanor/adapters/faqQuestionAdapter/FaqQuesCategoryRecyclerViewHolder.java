/*
 * Holds the category heading row of the FAQ list. The constructor binds the faq_category_name text
 * view from the inflated row, and the adapter later writes the category name into it.
 */
package com.quasanor.quasanor.adapters.faqQuestionAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;

class FaqQuesCategoryRecyclerViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.faq_category_name)
    TextView faqCategoryName;


    public FaqQuesCategoryRecyclerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
