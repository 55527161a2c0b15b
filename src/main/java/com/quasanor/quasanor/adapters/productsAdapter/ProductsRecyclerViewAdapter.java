/*
 * Binds a list of shop product records to product cards inside a RecyclerView. onCreateViewHolder
 * inflates a card and hands it the click listener the adapter holds at that moment, so
 * setOnProductClickListener must run before any holders are created. onBindViewHolder first resets
 * the recycled card. It then starts a Glide image load with a placeholder picked through the color
 * array, and fills in the brand, name, prices and badges from the record at that position. The
 * Context given at construction serves image loads until the adapter is detached, when it is
 * released.
 */
package com.quasanor.quasanor.adapters.productsAdapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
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

public class ProductsRecyclerViewAdapter extends RecyclerView.Adapter<ProductsViewHolder> {

    List<Datum> productList;
    Context context;

    /**
     * Nine slots passed to Utils.setColorBackground on every bind; the entry at the index it
     * returns is handed to requestOptions.placeholder.
     */
    private int[] color = new int[9];
    private Random random = new Random();
    /**
     * One RequestOptions instance is shared by every bind, and each bind sets a new placeholder on
     * it before applying it to that bind's load.
     */
    private RequestOptions requestOptions = new RequestOptions();

    /**
     * Used only to hand on to holders as they are created; replacing it later does not reach
     * holders that already exist.
     */
    ProductsViewHolder.onProductClickListener onProductClickListener;

    public ProductsRecyclerViewAdapter(List<Datum> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    @NonNull
    @Override
    public ProductsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the card itself, while parent still
        // supplies the layout params used when inflating.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_card_item, parent, false);
        ProductsViewHolder productsViewHolder = new ProductsViewHolder(view);
        productsViewHolder.setOnProductClickListener(onProductClickListener);
        return productsViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductsViewHolder holder, int position) {
        // random.nextInt(color.length - 1) yields an int from 0 to 7. Utils.setColorBackground
        // receives the array and that number, and its result indexes the array again.
        requestOptions.placeholder(color[Utils.setColorBackground(color, random.nextInt(color.length - 1))]);
        // Any exception, such as a null stock, variation or warehouse, is printed and binding
        // stops there. The card's image, text and badges are cleared first, so views not yet
        // reached show nothing left over from what the recycled holder showed before.
        Glide.with(holder.productImage).clear(holder.productImage);
        holder.productBrand.setText("");
        holder.productName.setText("");
        holder.productPrice.setText("");
        holder.productSalePrice.setText("");
        holder.productDiscount.setVisibility(View.INVISIBLE);
        holder.sameDayDelivery.setVisibility(View.GONE);
        holder.productFewItemsLeft.setVisibility(View.GONE);
        try {
            String imageURL;
            // The image path comes from the stock variation, not the stock, and is appended to the
            // fixed image host. A null variation throws here, and the card keeps the cleared state
            // set above.
            imageURL = "https://images.shop.example/" + productList.get(position).getStockVariation().getImage();
            Glide.with(context).load(imageURL)
                    .apply(requestOptions)
                    .into(holder.productImage);

            holder.productBrand.setText(productList.get(position).getStock().getBrand());
            // The stock name is parsed as HTML, so markup and entities in it are rendered rather
            // than shown literally.
            holder.productName.setText(Html.fromHtml(productList.get(position).getStock().getName()));
            // The displayed price is sale price minus discount. For example, a sale price of 1000
            // and a discount of 150 show "Rs." followed by Utils.format(850.0f).
            holder.productPrice.setText("Rs." + Utils.format(productList.get(position).getSalePrice().floatValue() -
                    productList.get(position).getDiscount().floatValue()));
            // OR-ing keeps the view's other paint flags, and a recycled card that already has
            // strike-through simply keeps it set.
            holder.productSalePrice.setPaintFlags(holder.productSalePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.productSalePrice.setText("Rs." + Utils.format(productList.get(position).getSalePrice().floatValue()));
            //now setting up the discount
            double discount = Utils.discountPercentage(productList.get(position).getSalePrice().floatValue(), productList.get(position).getDiscount().floatValue());
            // Only an exact zero hides the badge. INVISIBLE keeps the badge's space in the layout,
            // unlike the GONE used for the other badges.
            if (discount == 0) {
                //making discount text view invisible as not needed it
                holder.productDiscount.setVisibility(View.INVISIBLE);
            } else {
                holder.productDiscount.setVisibility(View.VISIBLE);
                holder.productDiscount.setText(String.format("%.0f", discount) + "%OFF");
            }
            //setting same day delivery
            if (productList.get(position).getWarehouse().getSameDayDelivery()) {
                holder.sameDayDelivery.setVisibility(View.VISIBLE);
            } else {
                holder.sameDayDelivery.setVisibility(View.GONE);
            }

            //seting few items left
            if (productList.get(position).getFewItemsLeft()) {
                holder.productFewItemsLeft.setVisibility(View.VISIBLE);
            } else {
                holder.productFewItemsLeft.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // The failure is only printed, and the card keeps everything set before the failing
            // step.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    public void setOnProductClickListener(ProductsViewHolder.onProductClickListener onProductClickListener) {
        this.onProductClickListener = onProductClickListener;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {

        // Releases the Context held since construction once the RecyclerView stops observing this
        // adapter; image loads in onBindViewHolder read this field.
        if (context != null) {
            context = null;
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }
}
