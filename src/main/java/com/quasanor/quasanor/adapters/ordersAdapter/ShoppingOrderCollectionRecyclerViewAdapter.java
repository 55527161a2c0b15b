/*
 * Lists order collections, with each row holding its own nested RecyclerView of orders. On every
 * bind a fresh ShoppingOrdersRecyclerViewAdapter is built for that collection's orders. Its
 * listeners add the collection position to the order position and forward both to this adapter's
 * two outer listeners. A click therefore travels from the inner order row to
 * onOrderCollectionClickListener or onOrderCollectionTrackListener as a pair of indices.
 */
package com.quasanor.quasanor.adapters.ordersAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.Shopping.myOrders.Datum;

import java.util.List;

public class ShoppingOrderCollectionRecyclerViewAdapter extends RecyclerView.Adapter<ShoppingOrderCollectionRecyclerViewHolder> {

    List<Datum> ordersCollectionList;
    Context context;
    /**
     * Replaced on every bind, so it only refers to the manager of the most recently bound row.
     */
    private LinearLayoutManager linearLayoutManager;
    /**
     * Both outer listeners are read at click time, not at bind time, so they can be set any time
     * before the first tap inside a row.
     */
    OnOrderCollectionClickListener onOrderCollectionClickListener;
    OnOrderCollectionTrackListener onOrderCollectionTrackListener;

    /**
     * Receives the outer row index first and the index inside that row's order list second.
     */
    public interface OnOrderCollectionClickListener{
        void onOrderCollectionClicked(int collectionPosition, int orderPosition);
    }

    public interface OnOrderCollectionTrackListener{
        void OnOrderCollectionTrackClicked(int collectionTrackingPosition, int orderTrackingPosition);
    }

    public ShoppingOrderCollectionRecyclerViewAdapter(List<Datum> ordersCollectionList, Context context) {
        this.ordersCollectionList = ordersCollectionList;
        this.context = context;
    }

    @NonNull
    @Override
    public ShoppingOrderCollectionRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shopping_order_collection_card_item, parent, false);

        return new ShoppingOrderCollectionRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingOrderCollectionRecyclerViewHolder holder, int positionCollection) {

        if (!ordersCollectionList.isEmpty()) {
            ShoppingOrdersRecyclerViewAdapter shoppingOrdersRecyclerViewAdapter =
                    new ShoppingOrdersRecyclerViewAdapter(ordersCollectionList.get(positionCollection).getOrders(), context);
            // positionCollection is captured here; for example, tapping order 2 in the row bound
            // at position 4 calls onOrderCollectionClicked(4, 2).
            shoppingOrdersRecyclerViewAdapter.setOnOrderDetailsClickListener(new ShoppingOrdersRecyclerViewHolder.OnOrderDetailsClickListener() {
                @Override
                public void onOrderDetailsClicked(int orderPosition) {
                    onOrderCollectionClickListener.onOrderCollectionClicked(positionCollection, orderPosition);
                }
            });
            shoppingOrdersRecyclerViewAdapter.setOnOrderTrackListener(new ShoppingOrdersRecyclerViewHolder.OnOrderTrackListener() {
                @Override
                public void OnOrderTrackClicked(int orderTrackingPosition) {
                    onOrderCollectionTrackListener.OnOrderCollectionTrackClicked(positionCollection, orderTrackingPosition);
                }
            });
            // Each bound row gets a new vertical, non-reversed layout manager and adapter,
            // replacing whatever the recycled holder showed before.
            linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            holder.orderCollectionRv.setLayoutManager(linearLayoutManager);
            holder.orderCollectionRv.setAdapter(shoppingOrdersRecyclerViewAdapter);
        }
    }

    @Override
    public int getItemCount() {
        return ordersCollectionList.size();
    }

    public void setOnOrderCollectionClickListener(OnOrderCollectionClickListener onOrderCollectionClickListener) {
        this.onOrderCollectionClickListener = onOrderCollectionClickListener;
    }

    public void setOnOrderCollectionTrackListener(OnOrderCollectionTrackListener onOrderCollectionTrackListener) {
        this.onOrderCollectionTrackListener = onOrderCollectionTrackListener;
    }
}
