/*
 * Holds the views of one cart row, which ButterKnife binds to the fields below. A tap on the
 * remove control calls two listeners in turn with the same adapter position: first the owner's
 * remove-text listener, then the adapter's internal remove handler. A spinner selection sends the
 * position and the chosen quantity to the adapter's spinner listener. The adapter sets the remove
 * and spinner listeners when it creates each holder.
 */
package com.quasanor.quasanor.adapters.shoppingCart;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class CartRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.cart_brand_name)
    TextView brandName;
    @BindView(R.id.cart_product_name)
    TextView productName;
    @BindView(R.id.cart_image)
    ImageView cartImage;
    @BindView(R.id.cart_product_price)
    TextView productPrice;
    @BindView(R.id.cart_item_purchasable_msg)
    TextView purchasableMsg;
    @BindView(R.id.cart_item_availability_msg)
    TextView cartItemMsg;
    @BindView(R.id.cart_quantity_spinner)
    Spinner cartQtySpinner;
    @BindView(R.id.cart_discount)
    TextView productDiscount;
    @BindView(R.id.cart_sales_price)
    TextView productSalePrice;
    @BindView(R.id.cart_qty)
    TextView cartQty;
    @BindView(R.id.cart_variation_layout)
    LinearLayout cartVariationLayout;

    onCartRemoveTextListener onCartRemoveTextListener;

    OnCartRemoveClickListener onCartRemoveClickListener;
    OnCartSpinnerClickListener onCartSpinnerClickListener;

    public CartRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);

        // ButterKnife assigns the fields and links the remove click and spinner selection to the
        // methods below.
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.cart_qty_remove)
    public void onCartRemoveItemClickListener() {
        // The owner's listener runs before the adapter clears this cart id from its maps and
        // reports the removal.
        onCartRemoveTextListener.onCartItemRemoveClicked(getAdapterPosition());
        onCartRemoveClickListener.onCartRemoveClicked(getAdapterPosition());
    }

    public void setOnCartRemoveTextListener(onCartRemoveTextListener onCartRemoveTextListener) {
        this.onCartRemoveTextListener = onCartRemoveTextListener;
    }

    public void setOnCartRemoveClickListener(OnCartRemoveClickListener onCartRemoveClickListener) {
        this.onCartRemoveClickListener = onCartRemoveClickListener;
    }

    /**
     * CartRecyclerViewHolder_ViewBinding calls this from the spinner's item-selected listener. It
     * parses the selected spinner entry as an int, so the entries must be numeric text.
     */
    public void OnCartSpinnerClickedListener() {
        onCartSpinnerClickListener.onCartSpinnerClicked(getAdapterPosition(), Integer.parseInt(cartQtySpinner.getSelectedItem().toString()));
    }

    public void setOnCartSpinnerClickListener(OnCartSpinnerClickListener onCartSpinnerClickListener) {
        this.onCartSpinnerClickListener = onCartSpinnerClickListener;
    }

    /**
     * The remove-text callback is supplied by the adapter's owner, while the other two interfaces
     * are implemented inside CartRecyclerViewAdapter.
     */
    public interface onCartRemoveTextListener {
        void onCartItemRemoveClicked(int pos);
    }

    public interface OnCartRemoveClickListener {
        void onCartRemoveClicked(int pos);
    }

    public interface OnCartSpinnerClickListener {
        void onCartSpinnerClicked(int pos, int selectedItemQty);
    }
}
