/*
 * Holds a category card's image and name views and reports taps on the card as the item's adapter
 * position through onCardClickListener. ButterKnife.bind fills the two fields and wires the click
 * through CategoriesViewHolder_ViewBinding.
 */
package com.quasanor.quasanor.adapters.categoriesAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class CategoriesViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image_view_category_card)
    ImageView imageViewCategoryCard;
    @BindView(R.id.product_name_category_card)
    TextView productNameCategoryCard;
    onCardClickListener onCardClickListener;
    public CategoriesViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    @OnClick(R.id.categories_card_item_view)
    public void onCardItemClickListener(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the tap lands while an
        // adapter update is pending.
        onCardClickListener.onCardItemClicked(getAdapterPosition());
    }

    public void setOnCardClickListener(CategoriesViewHolder.onCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    public interface onCardClickListener{
        public void onCardItemClicked(int position);
    }
}
