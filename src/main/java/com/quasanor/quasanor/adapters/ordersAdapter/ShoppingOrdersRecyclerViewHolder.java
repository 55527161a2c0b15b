/*
 * Holds the views of one order row and turns clicks on the details area and on the track button
 * into listener calls carrying the row's adapter position. ButterKnife.bind in the constructor
 * fills the fields and attaches the @OnClick handlers. The adapter sets both listeners right after
 * construction, before any click can arrive. Callers implement the two nested interfaces to
 * receive the positions.
 */
package com.quasanor.quasanor.adapters.ordersAdapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class ShoppingOrdersRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.order_id)
    TextView orderId;
    @BindView(R.id.order_item_status)
    TextView orderStatus;
    @BindView(R.id.order_created_at)
    TextView orderPlacedOn;
    @BindView(R.id.order_item_recycler_view)
    RecyclerView orderItemsRecyclerView;
    @BindView(R.id.track_order_button)
    TextView trackOrderButton;
    OnOrderDetailsClickListener onOrderDetailsClickListener;
    OnOrderTrackListener onOrderTrackListener;

    public ShoppingOrdersRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.order_details)
    public void showOrderDetails(View view) {
        onOrderDetailsClickListener.onOrderDetailsClicked(getAdapterPosition());
    }

    public void setOnOrderDetailsClickListener(OnOrderDetailsClickListener onOrderDetailsClickListener) {
        this.onOrderDetailsClickListener = onOrderDetailsClickListener;
    }

    @OnClick(R.id.track_order_button)
    public void OnOrderTrackClickListener(){
        onOrderTrackListener.OnOrderTrackClicked(getAdapterPosition());
    }

    public void setOnOrderTrackListener(OnOrderTrackListener onOrderTrackListener){
        this.onOrderTrackListener = onOrderTrackListener;
    }

    public interface OnOrderDetailsClickListener {
        void onOrderDetailsClicked(int position);

    }
    public interface OnOrderTrackListener {
        void OnOrderTrackClicked(int position);
    }
}
