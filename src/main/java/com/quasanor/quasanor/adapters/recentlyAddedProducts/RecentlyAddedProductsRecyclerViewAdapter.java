/*
 * Fills recently-added product cards in a RecyclerView from a list of shop product records. Each
 * created holder receives the adapter's current click callback. Each bind loads the stock image
 * through Glide, with a placeholder chosen through the color array. It then sets the name, final
 * price, struck-through sale price, discount badge and same-day-delivery badge from the record at
 * that position.
 */
package com.quasanor.quasanor.adapters.recentlyAddedProducts;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.Shopping.Datum;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

public class RecentlyAddedProductsRecyclerViewAdapter extends RecyclerView.Adapter<RecentlyAddedProductsRecyclerViewHolder> {

    private Context context;
    private List<Datum> recentlyAddedProductList;

    /**
     * Nine slots passed to Utils.setColorBackground; the entry at the returned index becomes the
     * placeholder.
     */
    private int[] color = new int[9];
    private Random random = new Random();
    /**
     * Shared by all binds; each bind sets its placeholder on this instance before applying it.
     */
    private RequestOptions requestOptions = new RequestOptions();

    /**
     * Passed to each holder in onCreateViewHolder, so it must be set before the list creates
     * holders; later changes do not reach existing holders.
     */
    RecentlyAddedProductsRecyclerViewHolder.OnRecentlyAddedItemInterface onRecentlyAddedItemInterface;

    public RecentlyAddedProductsRecyclerViewAdapter(List<Datum> recentlyAddedProductList, Context context) {
        this.recentlyAddedProductList = recentlyAddedProductList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecentlyAddedProductsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recently_added_products_card_item, parent, false);
        RecentlyAddedProductsRecyclerViewHolder recentlyAddedProductsRecyclerViewHolder = new RecentlyAddedProductsRecyclerViewHolder(view);
        recentlyAddedProductsRecyclerViewHolder.setOnRecentlyAddedItemInterface(onRecentlyAddedItemInterface);
        return recentlyAddedProductsRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecentlyAddedProductsRecyclerViewHolder holder, int position) {

        // getItemCount is the list size, so an empty list produces no binds at all. Nothing here
        // catches exceptions, so every record needs a non-null stock, warehouse, sale price and
        // discount.
        if (!recentlyAddedProductList.isEmpty()) {
            // random.nextInt(color.length - 1) yields 0 to 7, which is passed with the array to
            // Utils.setColorBackground.
            requestOptions.placeholder(color[Utils.setColorBackground(color, random.nextInt(color.length - 1))]);
            // Uses the stock's own image, whereas the products adapter uses the stock variation's
            // image.
            String imageUrl = "https://images.shop.example/" + recentlyAddedProductList.get(position).getStock().getImage();

            Glide
                    .with(context)
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(holder.productImage);

            // The name is set as plain text and is not parsed as HTML.
            holder.productName.setText(recentlyAddedProductList.get(position).getStock().getName());
            // Sale price minus discount: for example, 499 and 99 show "Rs." followed by
            // Utils.format(400.0f).
            holder.productPrice.setText("Rs." +
                    Utils.format(recentlyAddedProductList.get(position).getSalePrice().floatValue()
                            - recentlyAddedProductList.get(position).getDiscount().floatValue()));

            holder.salePrice.setText("RS." + Utils.format(recentlyAddedProductList.get(position).getSalePrice().floatValue()));
            // The strike-through flag is OR-ed into the existing flags, so repeated binds leave it
            // set once.
            holder.salePrice.setPaintFlags(holder.salePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            double discount = Utils.discountPercentage(recentlyAddedProductList.get(position).getSalePrice().floatValue(), recentlyAddedProductList.get(position).getDiscount().floatValue());
            // GONE takes the badge out of the layout entirely. A nonzero result such as 20.0 shows
            // as "20%OFF".
            if (discount == 0) {
                holder.productDiscount.setVisibility(View.GONE);
            } else {
                holder.productDiscount.setVisibility(View.VISIBLE);
                holder.productDiscount.setText(String.format("%.0f", discount) + "%OFF");
            }

            // Both branches set visibility because a recycled holder may still show the previous
            // record's badge.
            if (recentlyAddedProductList.get(position).getWarehouse().getSameDayDelivery()) {
                holder.sameDayDeliveryTextView.setVisibility(View.VISIBLE);
            } else {
                holder.sameDayDeliveryTextView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return recentlyAddedProductList.size();
    }

    public void setOnRecentlyAddedItemInterface(RecentlyAddedProductsRecyclerViewHolder.OnRecentlyAddedItemInterface onRecentlyAddedItemInterface) {
        this.onRecentlyAddedItemInterface = onRecentlyAddedItemInterface;
    }
}
