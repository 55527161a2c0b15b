/*
 * Holds the image and name views of one brand card and passes a tap on the card to a listener that
 * the adapter sets. ButterKnife fills the views in the constructor. If no listener is set, taps
 * are dropped.
 */
package com.quasanor.quasanor.adapters.TopBrands;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

/**
 * One brand card. A tap on the card reports its adapter position.
 */
public class TopBrandsRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.brand_card_image)
    ImageView brandImage;
    @BindView(R.id.brand_card_name)
    TextView brandName;
    OnBrandsClickedListener onBrandsClickedListener;

    public TopBrandsRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        // This must run before brandImage or brandName is read. It fills them through the
        // generated binding, which throws if the layout lacks one of the bound ids.
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.brand_card_view)
    public void onBrandCardClicked() {
        // NO_POSITION (-1) is returned while the row is being removed or its layout is pending.
        // Passing it on would index the adapter's list at -1.
        if (onBrandsClickedListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
            onBrandsClickedListener.onBrandItemClicked(getAdapterPosition());
    }

    public void setOnBrandsClickedListener(OnBrandsClickedListener onBrandsClickedListener) {
        this.onBrandsClickedListener = onBrandsClickedListener;
    }

    public interface OnBrandsClickedListener {
        void onBrandItemClicked(int position);
    }
}
