/*
 * Shows the shopping cart, binding each Cart into the row layout the caller supplies. Each bind
 * shows the prices, the discount badge, one text line per variation attribute, the stock message
 * and the current quantity. While binding it records in orderItemStatus whether each cart id is
 * unavailable. Quantity changes from the spinner and removals go into spinnerQtyValue by cart id,
 * then to OnCartQuantityChangeListener with the whole map, a removal flag and the shipping
 * charges. isCartItemMsgVisible lets the owner ask whether any bound row showed a stock warning.
 */
package com.quasanor.quasanor.adapters.shoppingCart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.Shopping.StockVariationMeta;
import com.quasanor.quasanor.entities.Shopping.cart.Cart;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CartRecyclerViewAdapter extends RecyclerView.Adapter<CartRecyclerViewHolder> {

    /**
     * One layout is used for every row, so it must contain all the ids that CartRecyclerViewHolder
     * binds.
     */
    Integer layoutResId;
    List<Cart> cartList;
    Context context;

    CartRecyclerViewHolder.onCartRemoveTextListener onCartRemoveTextListener;

    OnCartQuantityChangeListener onCartQuantityChangeListener;

    int[] spinnerQty;
    /**
     * Only passed on to OnCartQuantityChangeListener; it is 0 until initializeShippingCharges is
     * called.
     */
    int shippingCharges;

    /**
     * Cart id to 1 if the row was shown as unavailable, or 0 if it was available. It fills only as
     * rows bind, so it covers only the rows bound so far.
     */
    Map<String, Integer> orderItemStatus = new HashMap<>();

    //Map<cartId,quantity>
    Map<String, Integer> spinnerQtyValue = new HashMap<>();


    public CartRecyclerViewAdapter(List<Cart> cartList, Context context, Integer resId) {
        this.cartList = cartList;
        this.context = context;
        this.layoutResId = resId;
    }

    public void initializeArray(int size) {
        spinnerQty = new int[size];
    }

    public void initializeShippingCharges(int shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    @NonNull
    @Override
    public CartRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        View cartView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);

        CartRecyclerViewHolder holder = new CartRecyclerViewHolder(cartView);

        // This callback is given to the holder only when the holder is created, so
        // setOnCartRemoveTextListener must run before the RecyclerView first creates rows.
        holder.setOnCartRemoveTextListener(onCartRemoveTextListener);

        // The spinner and remove handlers read onCartQuantityChangeListener when an event fires,
        // so that listener, unlike the remove-text one, can be set at any time.
        holder.setOnCartSpinnerClickListener(new CartRecyclerViewHolder.OnCartSpinnerClickListener() {
            @Override
            public void onCartSpinnerClicked(int position, int selectedItemQty) {

                // put replaces any earlier choice for the same cart id; the listener gets the
                // adapter's own map, not a copy.
                spinnerQtyValue.put(cartList.get(position).getCartId(), selectedItemQty);
                if (onCartQuantityChangeListener != null)
                    onCartQuantityChangeListener.onCartQuantityChanged(position, spinnerQtyValue, false, shippingCharges);
            }
        });
        holder.setOnCartRemoveClickListener(new CartRecyclerViewHolder.OnCartRemoveClickListener() {
            @Override
            public void onCartRemoveClicked(int position) {


                // Both maps lose the cart id before the listener is told, so the map it gets with
                // ifRemoved true already leaves out the removed item.
                orderItemStatus.remove(cartList.get(position).getCartId());
                spinnerQtyValue.remove(cartList.get(position).getCartId());
                if (onCartQuantityChangeListener != null)
                    onCartQuantityChangeListener.onCartQuantityChanged(position, spinnerQtyValue, true, shippingCharges);

            }
        });

        return holder;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull CartRecyclerViewHolder holder, int i) {


        // Any exception while filling the row is caught here and ends binding for this row only.
        try {
            Glide.with(context).load("https://media.shop.example/" + cartList.get(i).getStockVariation().getImage()).into(holder.cartImage);
            holder.productName.setText(cartList.get(i).getStock().getName());
            holder.brandName.setText(cartList.get(i).getStock().getBrand());
            // The shown price is the sale price minus the discount; for example, 500 and 100 give
            // "Rs." followed by Utils.format of 400.
            holder.productPrice.setText("Rs." + Utils.format(cartList.get(i).getBillItem().getSalePrice().floatValue() - cartList.get(i).getBillItem().getDiscount().floatValue()));
            holder.productSalePrice.setText("Rs." + Utils.format(cartList.get(i).getBillItem().getSalePrice().floatValue()));
            // OR-ing in the flag keeps the view's other paint flags and adds a strike-through on
            // the original sale price.
            holder.productSalePrice.setPaintFlags(holder.productSalePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            double discount = Utils.discountPercentage(cartList.get(i).getBillItem().getSalePrice().floatValue(), cartList.get(i).getBillItem().getDiscount().floatValue());

            // A zero discount hides the badge with INVISIBLE, which keeps its space so the row
            // layout does not shift.
            if (discount == 0) {
                holder.productDiscount.setVisibility(View.INVISIBLE);
            } else {
                holder.productDiscount.setVisibility(View.VISIBLE);
                // "%.0f" rounds to a whole number, so 19.6 shows as "20%OFF".
                holder.productDiscount.setText(String.format("%.0f", discount) + "%OFF");
            }

            int variationListSize = cartList.get(i).getStockVariation().getStockVariationMetas().size();
            if (holder.cartVariationLayout != null) {
                // Holders are reused, so the variation lines from the previous item must be
                // removed or each rebind would add duplicates.
                holder.cartVariationLayout.removeAllViews();

            }
            for (int variationIndex = 0; variationIndex < variationListSize; variationIndex++) {

                List<StockVariationMeta> stockVariationMetaList = cartList.get(i).getStockVariation().getStockVariationMetas();

                TextView textView = new TextView(context);
                // Each variation meta becomes one line, "attribute name: term name".
                textView.setText(stockVariationMetaList.get(variationIndex).getAttribute().getName() + ": " + stockVariationMetaList.get(variationIndex).getAttributeTerm().getName());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.ef_font_medium));
                holder.cartVariationLayout.addView(textView);
            }

            // An unavailable item shows the stock message and marks its cart id with 1, which
            // isCartItemMsgVisible later reports.
            if (!cartList.get(i).getAvailability()) {
                holder.cartItemMsg.setVisibility(View.VISIBLE);
                orderItemStatus.put(cartList.get(i).getCartId(), 1);
                // Wording follows the count: 3 gives "Only 3 items are left…", 1 gives the
                // singular form, and 0 gives "Out Of Stock".
                if (cartList.get(i).getAvailableQuantity() > 1) {
                    holder.cartItemMsg.setText("Only " + cartList.get(i).getAvailableQuantity() + " items are left in stock. please update your bag");
                } else if (cartList.get(i).getAvailableQuantity() == 1) {
                    holder.cartItemMsg.setText("Only " + cartList.get(i).getAvailableQuantity() + " item is left in stock. please update your bag");
                } else if (cartList.get(i).getAvailableQuantity() == 0) {
                    holder.cartItemMsg.setText("Out Of Stock");
                }
            } else {
                holder.cartItemMsg.setVisibility(View.GONE);
                orderItemStatus.put(cartList.get(i).getCartId(), 0);
            }


            holder.cartQtySpinner.setPrompt("Select Quantity");
            // The index is the quantity minus one, so quantity 3 selects entry 2; this matches
            // spinner entries that count up from 1.
            holder.cartQtySpinner.setSelection(cartList.get(i).getQuantity() - 1);
            holder.cartQty.setText(String.valueOf(cartList.get(i).getQuantity()));
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns 1 as soon as any recorded cart id has status 1, and 0 otherwise, which includes the
     * case where no rows have been bound.
     */
    public int isCartItemMsgVisible() {
        for (Map.Entry<String, Integer> eachOrderItemStatus : orderItemStatus.entrySet()) {

            if (eachOrderItemStatus.getValue() == 1) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    public void setOnCartRemoveTextListener(CartRecyclerViewHolder.onCartRemoveTextListener onCartRemoveTextListener) {
        this.onCartRemoveTextListener = onCartRemoveTextListener;
    }

    public void setOnCartQuantityChangeListener(OnCartQuantityChangeListener onCartQuantityChangeListener) {
        this.onCartQuantityChangeListener = onCartQuantityChangeListener;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Releases the Context reference when the adapter is detached from its RecyclerView.
        if (context != null) {
            context = null;
        }
    }


    /**
     * ifRemoved is true for a removal and false for a quantity change; cartQty is the adapter's
     * live map keyed by cart id.
     */
    public interface OnCartQuantityChangeListener {
        void onCartQuantityChanged(int pos, Map<String, Integer> cartQty, boolean ifRemoved, int shippingCharges);
    }
}
