/*
 * Binds each post in the caller's list to a card showing the breed, the price prefixed with "Rs.",
 * and the first gallery image. Glide loads that image from a media host with the image path
 * appended; a post with no gallery entries gets a default drawable instead. Two callbacks, one for
 * deleting and one for opening a post, are stored on the adapter and handed to each holder during
 * binding. The holder reports back only an adapter position, so the receiver looks the post up in
 * this same list.
 */
package com.quasanor.quasanor.adapters.DogOnSale.myDogSalePosts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.DogOnSale.Datum;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The user's dog-sale posts, each with its first gallery photo, breed and price.
 */
public class MyDogSalePostsRecyclerViewAdapter extends RecyclerView.Adapter<MyDogSalePostsRecyclerViewHolder> {
    private List<Datum> myDogSalePostsList;
    private Context context;
    private MyDogSalePostsRecyclerViewHolder.OnDogSaleDeleteImageClickedInterface onDogSaleDeleteImageClickedInterface;
    private MyDogSalePostsRecyclerViewHolder.OnDogSalePostClickInterface onDogSalePostClickInterface;

    public MyDogSalePostsRecyclerViewAdapter(List<Datum> myDogSalePostsList, Context context) {
        this.myDogSalePostsList = myDogSalePostsList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyDogSalePostsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_dog_sale_posts_card_item, parent, false);
        return new MyDogSalePostsRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDogSalePostsRecyclerViewHolder holder, int position) {
        Datum post = myDogSalePostsList.get(position);
        // Both callbacks are set here rather than in onCreateViewHolder, so a listener set after
        // holders exist reaches them on their next bind.
        holder.setOnDogSaleDeleteImageClickedInterface(onDogSaleDeleteImageClickedInterface);
        holder.setOnDogSalePostClickInterface(onDogSalePostClickInterface);
        holder.dogBreed.setText(post.getBreed());
        // The price is concatenated as is, so a price of 1500 shows as "Rs.1500", with no space or
        // separators.
        holder.dogPrice.setText("Rs." + post.getPrice());
        // Both a null gallery and an empty one fall to the default image. The else branch also
        // resets recycled holders, which could otherwise keep the photo of the post they showed
        // before.
        if (post.getBreederDogSaleGalleries() != null && !post.getBreederDogSaleGalleries().isEmpty())
            Glide.with(context).load("https://media.example/" + post.getBreederDogSaleGalleries().get(0).getImage()).into(holder.dogImage);
        else
            holder.dogImage.setImageResource(R.drawable.bs_default_img);
    }

    @Override
    public int getItemCount() {
        return myDogSalePostsList.size();
    }

    public void setOnDogSaleDeleteImageClickedInterface(MyDogSalePostsRecyclerViewHolder.OnDogSaleDeleteImageClickedInterface onDogSaleDeleteImageClickedInterface) {
        this.onDogSaleDeleteImageClickedInterface = onDogSaleDeleteImageClickedInterface;
    }

    public void setOnDogSalePostClickInterface(MyDogSalePostsRecyclerViewHolder.OnDogSalePostClickInterface onDogSalePostClickInterface) {
        this.onDogSalePostClickInterface = onDogSalePostClickInterface;
    }
}
