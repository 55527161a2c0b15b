/*
 * Holds one pet card's image and title views, bound by ButterKnife, and passes a tap on the card
 * view to the adapter's listener with the holder's current adapter position. The adapter sets the
 * listener right after constructing the holder, and getOnDogCardClicklListener reads it back.
 */
package com.quasanor.quasanor.adapters.buyPetsList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class BuyPetsListRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.buy_pets_list_image)
    ImageView dogImage;

    @BindView(R.id.buy_pets_list_title)
    TextView dogTitle;

    OnDogCardClicklListener onDogCardClicklListener;

    public BuyPetsListRecyclerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @OnClick(R.id.buy_pets_card_View)
    public void OnDogCardItemClickListener() {
        // getAdapterPosition() can return RecyclerView.NO_POSITION while the item is being removed
        // or before a layout pass. The listener should check for it before indexing into its list.
        onDogCardClicklListener.onDogCardItemClick(getAdapterPosition());
    }

    public interface OnDogCardClicklListener
    {
        void onDogCardItemClick(int position);
    }

    public OnDogCardClicklListener getOnDogCardClicklListener() {
        return onDogCardClicklListener;
    }

    public void setOnDogCardClicklListener(OnDogCardClicklListener onDogCardClicklListener) {
        this.onDogCardClicklListener = onDogCardClicklListener;
    }
}
