/*
 * Shows the items of one order. Each row gets a brand, name, image, quantity, price with a
 * struck-through sale price, a discount badge, variation attributes and cancel/return controls.
 * Cancel and return listeners set on the adapter are copied into each holder when it is created,
 * so they must be set before the list lays out; taps then report the item's adapter position.
 * Every bind sets the visibility of the cancel button, return button and status line, because
 * recycled holders would otherwise keep the previous item's state.
 */
package com.quasanor.quasanor.adapters.ordersAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.Shopping.Datum;
import com.quasanor.quasanor.entities.Shopping.StockVariationMeta;
import com.quasanor.quasanor.entities.Shopping.myOrders.OrderItem;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ShoppingOrderItemsDetailsRecyclerViewAdapter extends RecyclerView.Adapter<ShoppingOrderItemsDetailsRecyclerViewHolder> {

    List<OrderItem> orderItemList;
    Context context;
    ShoppingOrderItemsDetailsRecyclerViewHolder.OnOrderItemCancelListener onOrderItemCancelListener;
    ShoppingOrderItemsDetailsRecyclerViewHolder.OnOrderItemReturnListener onOrderItemReturnListener;

    public ShoppingOrderItemsDetailsRecyclerViewAdapter(List<OrderItem> orderItemList, Context context) {
        this.orderItemList = orderItemList;
        this.context = context;
    }

    @NonNull
    @Override
    public ShoppingOrderItemsDetailsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_details_order_item_card_item, parent, false);
        ShoppingOrderItemsDetailsRecyclerViewHolder shoppingOrderItemsDetailsRecyclerViewHolder = new ShoppingOrderItemsDetailsRecyclerViewHolder(view);
        shoppingOrderItemsDetailsRecyclerViewHolder.setOnOrderItemCancelListener(onOrderItemCancelListener);
        shoppingOrderItemsDetailsRecyclerViewHolder.setOnOrderItemReturnListener(onOrderItemReturnListener);
        return shoppingOrderItemsDetailsRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingOrderItemsDetailsRecyclerViewHolder holder, int position) {

        // A new options object is made per bind, always with the default image as the placeholder.
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.bs_default_img);

        // Start from a neutral state: no cancel button and an empty, hidden status line.
        holder.cancelItemButton.setVisibility(View.GONE);
        holder.orderItemStatus.setText("");
        holder.orderItemStatus.setVisibility(View.GONE);
        // A cancellable item shows the cancel button; otherwise the first entry of its
        // cancel-status list, if there is one, becomes the status text.
        if (orderItemList.get(position).getIsCancellable()){
            holder.cancelItemButton.setVisibility(View.VISIBLE);
        }
        else if (orderItemList.get(position).getOrderItemCancelStatus().size() != 0){
            holder.orderItemStatus.setText(orderItemList.get(position).getOrderItemCancelStatus().get(0).getStatus());
            holder.orderItemStatus.setVisibility(View.VISIBLE);
            holder.cancelItemButton.setVisibility(View.GONE);
        }

        // The return branch runs after the cancel branch and may overwrite the status. An item
        // that has both a cancel status and a return status but is not returnable shows its first
        // return status. When the item is returnable, the button shows and any cancel status set
        // above stays.
        if (orderItemList.get(position).getIsReturnable()){
            holder.returnOrderItem.setVisibility(View.VISIBLE);
        }
        else {
            if (orderItemList.get(position).getOrderItemReturnStatus().size() != 0){
                holder.orderItemStatus.setText(orderItemList.get(position).getOrderItemReturnStatus().get(0).getStatus());
                holder.orderItemStatus.setVisibility(View.VISIBLE);
                holder.returnOrderItem.setVisibility(View.GONE);
            }
            else {
                holder.returnOrderItem.setVisibility(View.GONE);
            }

        }

        holder.brandName.setText(orderItemList.get(position).getStock().getBrand());
        holder.productName.setText(orderItemList.get(position).getStock().getName());
        Glide.with(context).load("https://assets.shop.example/" + orderItemList.get(position).getStockVariation().getImage())
                .apply(requestOptions).into(holder.orderImage);
        holder.orderQty.setText(String.valueOf(orderItemList.get(position).getQuantity()));

        Datum product = orderItemList.get(position).getBillItem();

        // The shown price is sale price minus discount: a sale price of 1000 with a discount of
        // 200 shows Rs. followed by Utils.format(800).
        holder.orderPrice.setText("Rs." + Utils.format(product.getSalePrice() - product.getDiscount()));
        // OR-ing keeps the view's other paint flags, and the flag stays set across repeated binds.
        holder.salePrice.setPaintFlags(holder.salePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.salePrice.setText("Rs." + Utils.format(product.getSalePrice()));

        double discount = Utils.discountPercentage(product.getSalePrice(), product.getDiscount());
        // INVISIBLE rather than GONE keeps the badge's space in the layout when there is no
        // discount.
        if (discount == 0.0){
            holder.orderDiscount.setVisibility(View.INVISIBLE);
        }
        else {
            holder.orderDiscount.setVisibility(View.VISIBLE);
            // %.0f prints no decimals, so a value of 20.0 shows as 20%OFF.
            holder.orderDiscount.setText((String.format("%.0f", discount) + "%OFF"));
        }

        // Replaces the bare number set above, so the row shows, for example, Qty: 3.
        holder.orderQty.setText("Qty: " + orderItemList.get(position).getQuantity());

        int variationsSize = orderItemList.get(position).getStockVariation().getStockVariationMetas().size();
        List<StockVariationMeta> stockVariationMetaList = orderItemList.get(position).getStockVariation().getStockVariationMetas();

        // Clears attribute lines left from the item this holder showed before; without this, lines
        // would pile up on each rebind.
        holder.variationLayout.removeAllViews();
        for (int i=0;i<variationsSize;i++){
            TextView variationTextView = new TextView(context);

            // Each line reads the attribute name, a colon, then the term name, for example Size:
            // M.
            variationTextView.setText(stockVariationMetaList.get(i).getAttribute().getName() + ": " + stockVariationMetaList.get(i).getAttributeTerm().getName());

            variationTextView.setTextSize(15.0f);
            holder.variationLayout.addView(variationTextView);
        }
    }

    @Override
    public int getItemCount() {
        return (orderItemList.size() - 1);
    }

    public void setOnOrderItemCancelListener(ShoppingOrderItemsDetailsRecyclerViewHolder.OnOrderItemCancelListener onOrderItemCancelListener) {
        this.onOrderItemCancelListener = onOrderItemCancelListener;
    }

    public void setOnOrderItemReturnListener(ShoppingOrderItemsDetailsRecyclerViewHolder.OnOrderItemReturnListener onOrderItemReturnListener) {
        this.onOrderItemReturnListener = onOrderItemReturnListener;
    }
}
