/*
 * Holds the image view for one picked photo and turns a tap on the cross icon into a callback
 * carrying the holder's current adapter position; the adapter sets that callback on each bind.
 */
package com.quasanor.quasanor.adapters.DogOnSale.dogSaleImagesAdapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

/**
 * A picked photo with a cross that reports the photo's position for removal.
 */
public class DogSaleImagesRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.dog_sale_image)
    ImageView dogImage;
    OnCrossImageClickInterface onCrossImageClickInterface;

    public DogSaleImagesRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.dog_sale_image_cross_icon)
    public void onCrossImageClicked() {
        // The tap is dropped when no callback is set, or when the holder has no position, as while
        // it is being removed or laid out anew, so the receiver never gets NO_POSITION (-1).
        if (onCrossImageClickInterface != null && getAdapterPosition() != RecyclerView.NO_POSITION)
            onCrossImageClickInterface.OnCrossImageClicked(getAdapterPosition());
    }

    public void setOnCrossImageClickInterface(OnCrossImageClickInterface onCrossImageClickInterface) {
        this.onCrossImageClickInterface = onCrossImageClickInterface;
    }

    public interface OnCrossImageClickInterface {
        void OnCrossImageClicked(int position);
    }
}
