/*
 * Shows the user's orders as a list. Each row has the order id, creation time, latest status, a
 * track button when a tracking URL exists, and a nested RecyclerView listing that order's items.
 * The setters store the details and track listeners, and onCreateViewHolder copies them into each
 * new holder. They therefore need to be set before the RecyclerView creates its rows, because
 * holders created earlier keep the old values. Every bind builds a fresh
 * ShoppingOrderItemsRecyclerViewAdapter and LinearLayoutManager for the nested list.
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
import com.quasanor.quasanor.entities.Shopping.myOrders.Order;
import com.quasanor.quasanor.utils.Utils;

import java.util.List;

public class ShoppingOrdersRecyclerViewAdapter extends RecyclerView.Adapter<ShoppingOrdersRecyclerViewHolder> {

    List<Order> ordersList;
    Context context;
    /**
     * Overwritten on every bind, so it refers only to the layout manager of the most recently
     * bound row.
     */
    private LinearLayoutManager linearLayoutManager;
    ShoppingOrdersRecyclerViewHolder.OnOrderDetailsClickListener onOrderDetailsClickListener;
    ShoppingOrdersRecyclerViewHolder.OnOrderTrackListener onOrderTrackListener;

    public ShoppingOrdersRecyclerViewAdapter(List<Order> ordersList, Context context) {
        this.ordersList = ordersList;
        this.context = context;
    }

    @NonNull
    @Override
    public ShoppingOrdersRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.orders_cart_item, parent, false);
        // Listeners are copied into the holder here, once per holder, not on each bind.
        ShoppingOrdersRecyclerViewHolder shoppingOrdersRecyclerViewHolder = new ShoppingOrdersRecyclerViewHolder(view);
        shoppingOrdersRecyclerViewHolder.setOnOrderDetailsClickListener(onOrderDetailsClickListener);
        shoppingOrdersRecyclerViewHolder.setOnOrderTrackListener(onOrderTrackListener);
        return shoppingOrdersRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShoppingOrdersRecyclerViewHolder holder, int position) {

        holder.orderId.setText("ORDER ID: " + ordersList.get(position).getOrderId());
        // How createdAt is turned into display text is left to Utils.formatTime.
        holder.orderPlacedOn.setText("PLACED ON: " + Utils.formatTime(ordersList.get(position).getCreatedAt()));
        // The last element of getOrderStatuses is taken as the current status, so with three
        // statuses the third is shown. An empty list makes get(-1) throw.
        holder.orderStatus.setText(ordersList.get(position).getOrderStatuses().get(ordersList.get(position).getOrderStatuses().size()-1).getStatus());

        // When the count of item cancels equals the item count minus one, the status text becomes
        // "Order Cancelled" in myRedColor. Other orders get the layout's myDiscountColor back.
        if(ordersList.get(position).getOrderItems().size()-1==ordersList.get(position).getOrderItemCancels().size()){
            holder.orderStatus.setText("Order Cancelled");
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color.myRedColor));
        } else {
            holder.orderStatus.setTextColor(context.getResources().getColor(R.color.myDiscountColor));
        }


        // Both branches set visibility because recycled rows keep the previous order's state, and
        // a row without a tracking URL would otherwise show a stale button.
        if (ordersList.get(position).getTrackingUrl() != null)
            holder.trackOrderButton.setVisibility(View.VISIBLE);
        else
            holder.trackOrderButton.setVisibility(View.GONE);

        // A new inner adapter and layout manager are built on each bind, replacing whatever the
        // recycled row's nested list showed before.
        ShoppingOrderItemsRecyclerViewAdapter ShoppingOrderItemsRecyclerViewAdapter = new ShoppingOrderItemsRecyclerViewAdapter(ordersList.get(position).getOrderItems(), context);
        linearLayoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false);
        holder.orderItemsRecyclerView.setLayoutManager(linearLayoutManager);
        holder.orderItemsRecyclerView.setAdapter(ShoppingOrderItemsRecyclerViewAdapter);
    }

    @Override
    public int getItemCount() {
        return ordersList.size();
    }

    public void setOnOrderDetailsClickListener(ShoppingOrdersRecyclerViewHolder.OnOrderDetailsClickListener onOrderDetailsClickListener){
        this.onOrderDetailsClickListener = onOrderDetailsClickListener;
    }
    public void setOnOrderTrackListener(ShoppingOrdersRecyclerViewHolder.OnOrderTrackListener onOrderTrackListener){
        this.onOrderTrackListener = onOrderTrackListener;
    }
}
