/*
 * Fills a RecyclerView with the items of one order, one ShoppingOrderItemsRecyclerViewHolder per
 * item, inflated from shoppping_order_items_card_item. Each row shows brand, name, a product image
 * loaded by Glide, quantity, a struck-through sale price, the price after discount, a discount
 * percentage and one text line per stock variation attribute. onCreateViewHolder copies the cancel
 * listener field into each holder when the holder is created, so each holder keeps whatever value
 * the field had at that moment. ShoppingOrdersRecyclerViewAdapter builds one of these adapters for
 * each order row.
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

public class ShoppingOrderItemsRecyclerViewAdapter extends RecyclerView.Adapter<ShoppingOrderItemsRecyclerViewHolder> {

    List<OrderItem> orderItemList;
    Context context;
    ShoppingOrderItemsRecyclerViewHolder.OnOrderItemCancelListener onOrderItemCancelListener;

    public ShoppingOrderItemsRecyclerViewAdapter(List<OrderItem> orderItemList, Context context) {
        this.orderItemList = orderItemList;
        this.context = context;
    }

    @NonNull
    @Override
    public ShoppingOrderItemsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shoppping_order_items_card_item, parent, false);
        ShoppingOrderItemsRecyclerViewHolder shoppingOrderItemsRecyclerViewHolder = new ShoppingOrderItemsRecyclerViewHolder(view);
        shoppingOrderItemsRecyclerViewHolder.setOnOrderItemCancelListener(onOrderItemCancelListener);

        return shoppingOrderItemsRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingOrderItemsRecyclerViewHolder holder, int position) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.bs_default_img);
        holder.brandName.setText(orderItemList.get(position).getStock().getBrand());
        holder.productName.setText(orderItemList.get(position).getStock().getName());
        // Glide loads the image asynchronously into the ImageView and shows bs_default_img until
        // it arrives. The variation's image path is appended to a fixed base address.
        Glide.with(context).load("https://quasanor.s3.ap-south-1.amazonaws.com/" + orderItemList.get(position).getStockVariation().getImage()).apply(requestOptions).into(holder.orderImage);
        holder.orderQty.setText(String.valueOf(orderItemList.get(position).getQuantity()));
        Datum billItem = orderItemList.get(position).getBillItem();
        // The displayed price is sale price minus discount, computed in float: a sale price of 500
        // with a discount of 100 gives "Rs." followed by Utils.format(400.0).
        holder.orderPrice.setText("Rs." + Utils.format(billItem.getSalePrice().floatValue() - billItem.getDiscount().floatValue()));
        // OR-ing the flag keeps the view's other paint flags, and applying it again to a recycled
        // row changes nothing because the bit is already set.
        holder.salePrice.setPaintFlags(holder.salePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.salePrice.setText("Rs." + Utils.format(billItem.getSalePrice().floatValue()));
        double discoutpercentage = Utils.discountPercentage(billItem.getSalePrice().floatValue(), billItem.getDiscount().floatValue());
        // Only an exact 0 hides the label, and INVISIBLE rather than GONE keeps the label's space
        // in the layout.
        if (discoutpercentage == 0)
            holder.orderDiscount.setVisibility(View.INVISIBLE);
        else {
            holder.orderDiscount.setVisibility(View.VISIBLE);
            // %.0f rounds half up in the default locale, so 12.5 displays as "13%OFF", and a value
            // such as 0.3 displays as "0%OFF".
            holder.orderDiscount.setText(String.format("%.0f", discoutpercentage) + "%OFF");
        }

        // This replaces the bare number set above, so the row ends up showing text such as "Qty:
        // 2".
        holder.orderQty.setText("Qty: " + orderItemList.get(position).getQuantity());

        int sVSize = orderItemList.get(position).getStockVariation().getStockVariationMetas().size();
        List<StockVariationMeta> stockVariationMetas = orderItemList.get(position).getStockVariation().getStockVariationMetas();

        // Holders are recycled, so variation lines from the previously bound item must be cleared
        // or they would pile up alongside the new ones.
        holder.variationLayout.removeAllViews();
        for (int i = 0; i < sVSize; i++) {
            TextView textView = new TextView(context);
            // Each meta becomes one "attribute: term" line, for example "Size: M", at text size 15
            // sp.
            textView.setText(stockVariationMetas.get(i).getAttribute().getName() + ": " + stockVariationMetas.get(i).getAttributeTerm()
                    .getName());
            textView.setTextSize(15);

            holder.variationLayout.addView(textView);
        }

    }

    @Override
    public int getItemCount() {
        return orderItemList.size() - 1;
    }
}
