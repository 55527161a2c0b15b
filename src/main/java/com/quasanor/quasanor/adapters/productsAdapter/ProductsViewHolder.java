/*
 * Holds the views of one product card, filled in by ButterKnife.bind, and reports taps on the card
 * to a listener along with the holder's adapter position. The adapter sets that listener when it
 * creates the holder.
 */
package com.quasanor.quasanor.adapters.productsAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class ProductsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_product_fragment)
    ImageView productImage;

    @BindView(R.id.brand_product_fragment)
    TextView productBrand;

    @BindView(R.id.title_product_fragment)
    TextView productName;

    @BindView(R.id.product_price_product_fragment)
    TextView productPrice;

    @BindView(R.id.sales_price_product_fragment)
    TextView productSalePrice;

    @BindView(R.id.discount_product_fragment)
    TextView productDiscount;

    @BindView(R.id.product_few_items_left)
    TextView productFewItemsLeft;

    @BindView(R.id.product_same_day_delivery)
    TextView sameDayDelivery;

    onProductClickListener onProductClickListener;

    public ProductsViewHolder(@NonNull View itemView) {
        super(itemView);

        // ButterKnife.bind constructs the matching ProductsViewHolder_ViewBinding, which assigns
        // every @BindView field and wires the click handler below.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Called on a card tap. The listener is used without a null check, so it must be set first,
     * and getAdapterPosition can return RecyclerView.NO_POSITION while an adapter update is
     * pending.
     */
    @OnClick(R.id.products_card_item_view)
    public void onProductItemClickListener() {
        onProductClickListener.onProductItemClicked(getAdapterPosition());
    }

    public void setOnProductClickListener(ProductsViewHolder.onProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    /**
     * Callback that receives the adapter position of the tapped card.
     */
    public interface onProductClickListener {
        void onProductItemClicked(int position);
    }
}
