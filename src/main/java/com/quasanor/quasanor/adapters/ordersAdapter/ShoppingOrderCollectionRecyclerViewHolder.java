/*
 * Holds one order-collection row and binds, through ButterKnife, the nested RecyclerView into
 * which the collection adapter places that row's orders.
 */
package com.quasanor.quasanor.adapters.ordersAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;

public class ShoppingOrderCollectionRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.shopping_order_collection_rv)
    RecyclerView orderCollectionRv;

    public ShoppingOrderCollectionRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
