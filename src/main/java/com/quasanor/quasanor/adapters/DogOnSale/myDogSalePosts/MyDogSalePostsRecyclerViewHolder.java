/*
 * Binds the image, breed and price views of one post card and turns two taps into position
 * callbacks: the delete icon calls the delete callback, and a tap on the card calls the open
 * callback. Both callbacks are plain fields that the adapter sets on each bind. Each click checks
 * for a callback and a valid position before calling.
 */
package com.quasanor.quasanor.adapters.DogOnSale.myDogSalePosts;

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
 * One of the user's dog-sale posts: a tap on the card opens it, the delete icon asks to delete it.
 */
public class MyDogSalePostsRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.my_dog_sale_post_image)
    ImageView dogImage;
    @BindView(R.id.my_dog_sale_post_breed)
    TextView dogBreed;
    @BindView(R.id.my_dog_sale_post_price)
    TextView dogPrice;
    OnDogSaleDeleteImageClickedInterface onDogSaleDeleteImageClickedInterface;
    OnDogSalePostClickInterface onDogSalePostClickInterface;

    public MyDogSalePostsRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.my_dog_sale_post_delete)
    public void onDeleteImageClicked() {
        // getAdapterPosition is read at the moment of the click, so after earlier posts are
        // removed the receiver gets the post's current index, not the index it was bound at;
        // NO_POSITION (-1) is filtered out.
        if (onDogSaleDeleteImageClickedInterface != null && getAdapterPosition() != RecyclerView.NO_POSITION)
            onDogSaleDeleteImageClickedInterface.onDogSaleDeleteImageClicked(getAdapterPosition());
    }

    @OnClick(R.id.my_dog_sale_post_card)
    public void onPostClicked() {
        if (onDogSalePostClickInterface != null && getAdapterPosition() != RecyclerView.NO_POSITION)
            onDogSalePostClickInterface.onDogSalePostClicked(getAdapterPosition());
    }

    public void setOnDogSaleDeleteImageClickedInterface(OnDogSaleDeleteImageClickedInterface onDogSaleDeleteImageClickedInterface) {
        this.onDogSaleDeleteImageClickedInterface = onDogSaleDeleteImageClickedInterface;
    }

    public void setOnDogSalePostClickInterface(OnDogSalePostClickInterface onDogSalePostClickInterface) {
        this.onDogSalePostClickInterface = onDogSalePostClickInterface;
    }

    /**
     * Receives the adapter position of the post whose delete icon was tapped; the holder itself
     * removes nothing.
     */
    public interface OnDogSaleDeleteImageClickedInterface {
        void onDogSaleDeleteImageClicked(int position);
    }

    public interface OnDogSalePostClickInterface {
        void onDogSalePostClicked(int position);
    }
}
