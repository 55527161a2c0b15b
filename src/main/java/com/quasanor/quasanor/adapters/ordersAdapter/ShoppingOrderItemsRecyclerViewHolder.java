/*
 * Holds the views of one order item row, which ButterKnife fills from itemView. OnOrderItemCancel
 * forwards a cancel request to a listener together with the row's position. The listener is set
 * through setOnOrderItemCancelListener, which the adapter calls right after constructing the
 * holder.
 */
package com.quasanor.quasanor.adapters.ordersAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;

public class ShoppingOrderItemsRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.orders_image)
    ImageView orderImage;
    @BindView(R.id.orders_brand_name)
    TextView brandName;
    @BindView(R.id.orders_variation_layout)
    LinearLayout variationLayout;
    @BindView(R.id.orders_product_name)
    TextView productName;
    @BindView(R.id.orders_product_price)
    TextView orderPrice;
    @BindView(R.id.orders_sales_price)
    TextView salePrice;
    @BindView(R.id.orders_discount)
    TextView orderDiscount;
    @BindView(R.id.orders_qty)
    TextView orderQty;
    @BindView(R.id.order_item_status)
    TextView orderItemStatus;

    OnOrderItemCancelListener onOrderItemCancelListener;

    public ShoppingOrderItemsRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding fills the annotated fields, and doing it in the constructor ensures they are
        // ready before onBindViewHolder writes to them.
        ButterKnife.bind(this,itemView);
    }

    public void OnOrderItemCancel(){
        // getAdapterPosition gives the item's current index in the adapter, or
        // RecyclerView.NO_POSITION (-1) if the row is no longer bound, and that value is passed on
        // unchanged.
        onOrderItemCancelListener.OnOrderItemCancelClicked(getAdapterPosition());
    }
    public void setOnOrderItemCancelListener(OnOrderItemCancelListener onOrderItemCancelListener){
        this.onOrderItemCancelListener = onOrderItemCancelListener;
    }
    /**
     * Implemented by whoever handles cancels; position indexes the adapter's item list.
     */
    public interface OnOrderItemCancelListener{
        void OnOrderItemCancelClicked(int position);
    }
}
