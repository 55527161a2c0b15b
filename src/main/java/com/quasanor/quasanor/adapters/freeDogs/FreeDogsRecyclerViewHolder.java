/*
 * Holds one free dog card with status, title and image views. It forwards a click on
 * free_dog_card_view to the listener set by the adapter, passing the holder's current adapter
 * position.
 */
package com.quasanor.quasanor.adapters.freeDogs;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class FreeDogsRecyclerViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.free_dog_status)
    TextView freeDogStatus;
    @BindView(R.id.free_dog_title)
    TextView freeDogTitle;
    @BindView(R.id.free_dog_image)
    ImageView freeDogImage;

    OnFreeDogClickListener onFreeDogClickListener;
    // Status text colours as inflated from the layout
    ColorStateList defaultStatusColors;

    public FreeDogsRecyclerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
        // Must follow ButterKnife.bind, since freeDogStatus is null until then. Capturing the
        // colours here, before the adapter first sets a colour, is what lets the available branch
        // undo a colour set for an earlier adopted item.
        defaultStatusColors = freeDogStatus.getTextColors();
    }
    @OnClick(R.id.free_dog_card_view)
    public void OnFreeDogClickedItem(){
        // The listener is called directly, so it must be set before any click. The position passed
        // is the holder's current one, which can differ from the position it was bound at if items
        // have moved.
        onFreeDogClickListener.OnFreeDogClicked(getAdapterPosition());
    }
    public void setOnFreeDogClickListener(OnFreeDogClickListener onFreeDogClickListener){
        this.onFreeDogClickListener = onFreeDogClickListener;
    }

    public interface OnFreeDogClickListener{
        void OnFreeDogClicked(int position);
    }
}
