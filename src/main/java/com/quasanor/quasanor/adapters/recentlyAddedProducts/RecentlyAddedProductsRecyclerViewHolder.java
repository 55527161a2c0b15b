/*
 * Holds the views of one recently-added product card, filled in by ButterKnife.bind. Presses of
 * its buy-now button are reported to a callback along with the holder's adapter position, and the
 * adapter supplies that callback when it creates the holder.
 */
package com.quasanor.quasanor.adapters.recentlyAddedProducts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class RecentlyAddedProductsRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.product_image)
    ImageView productImage;

    @BindView(R.id.product_name)
    TextView productName;

    @BindView(R.id.product_price)
    TextView productPrice;

    @BindView(R.id.product_sales_price)
    TextView salePrice;

    @BindView(R.id.product_discount)
    TextView productDiscount;

    @BindView(R.id.same_day_delivery_text_view)
    TextView sameDayDeliveryTextView;

    OnRecentlyAddedItemInterface onRecentlyAddedItemInterface;

    public RecentlyAddedProductsRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);

        // ButterKnife.bind constructs RecentlyAddedProductsRecyclerViewHolder_ViewBinding, which
        // assigns the fields and wires the button.
        ButterKnife.bind(this, itemView);
    }

    /**
     * Only the buy-now button is wired, not the whole card. The callback is invoked without a null
     * check, and the position can be RecyclerView.NO_POSITION while an update is pending.
     */
    @OnClick(R.id.buy_now_button)
    public void onRecentlyAddedItemClickListener() {
        onRecentlyAddedItemInterface.onRecentlyAddedItemClicked(getAdapterPosition());
    }

    public void setOnRecentlyAddedItemInterface(OnRecentlyAddedItemInterface onRecentlyAddedItemInterface) {
        this.onRecentlyAddedItemInterface = onRecentlyAddedItemInterface;
    }

    /**
     * Callback receiving the adapter position of the card whose buy-now button was pressed.
     */
    public interface OnRecentlyAddedItemInterface {
        void onRecentlyAddedItemClicked(int position);
    }
}
