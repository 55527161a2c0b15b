/*
 * Holds the single ImageView of a full-screen picture card, which ButterKnife.bind fills in when
 * the holder is constructed so the adapter can load images into it.
 */
package com.quasanor.quasanor.adapters.shoppingFullScreenImagesAdapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;

public class ShoppingFullScreenViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.free_dog_related_images)
    ImageView shoppingImages;

    public ShoppingFullScreenViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
