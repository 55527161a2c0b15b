/*
 * Holds the views of one order item row, bound by ButterKnife. Taps on the cancel and return
 * buttons become calls on OnOrderItemCancelListener and OnOrderItemReturnListener with the
 * holder's adapter position. The adapter sets both listeners when it creates the holder, and on
 * each bind it sets the button visibility that decides which taps are possible.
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
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class ShoppingOrderItemsDetailsRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.orders_image)
    ImageView orderImage;

    @BindView(R.id.orders_brand_name)
    TextView brandName;

    @BindView(R.id.orders_product_name)
    TextView productName;

    @BindView(R.id.orders_qty)
    TextView orderQty;

    @BindView(R.id.orders_discount)
    TextView orderDiscount;

    @BindView(R.id.orders_product_price)
    TextView orderPrice;

    @BindView(R.id.orders_sales_price)
    TextView salePrice;

    @BindView(R.id.orders_variation_layout)
    LinearLayout variationLayout;

    /**
     * cancelItemButton, returnOrderItem and orderItemStatus are shown or hidden per item on every
     * bind.
     */
    @BindView(R.id.cancel_item_button)
    TextView cancelItemButton;

    @BindView(R.id.return_item_button)
    TextView returnOrderItem;

    @BindView(R.id.order_item_status)
    TextView orderItemStatus;

    OnOrderItemCancelListener onOrderItemCancelListener;
    OnOrderItemReturnListener onOrderItemReturnListener;

    public interface OnOrderItemCancelListener{
        void OnOrderItemCancelClicked(int orderItemPosition);
    }

    public interface OnOrderItemReturnListener{
        void OnReturnOrderItemClicked(int orderItemReturnPosition);
    }

    public ShoppingOrderItemsDetailsRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Reads the listener at tap time; getAdapterPosition returns -1 (RecyclerView.NO_POSITION) if
     * the row no longer has a place in the adapter, and callers receive that value unchanged.
     */
    @OnClick(R.id.cancel_item_button)
    public void OnOrderItemCancel(){

        onOrderItemCancelListener.OnOrderItemCancelClicked(getAdapterPosition());
    }

    public void setOnOrderItemCancelListener(OnOrderItemCancelListener onOrderItemCancelListener) {
        this.onOrderItemCancelListener = onOrderItemCancelListener;
    }

    @OnClick(R.id.return_item_button)
    public void OnOrderItemReturnClickListener(){
        onOrderItemReturnListener.OnReturnOrderItemClicked(getAdapterPosition());
    }

    public void setOnOrderItemReturnListener(OnOrderItemReturnListener onOrderItemReturnListener) {
        this.onOrderItemReturnListener = onOrderItemReturnListener;
    }
}
