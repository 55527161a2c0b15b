/*
 * Adapts a list of MyImages entries to image cards, loading each into the card's ImageView with
 * Glide. An entry whose type is exactly "Online" is treated as a path on a fixed remote host and
 * gets that base URL as a prefix. Every other entry's value is handed to Glide as is. Each holder
 * gets the adapter's edit listener at creation, so set it before the list lays out.
 */
package com.quasanor.quasanor.adapters.ImagesAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.DogimagesModel.MyImages;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class ImagesRecyclerViewAdapter extends RecyclerView.Adapter<ImagesRecyclerViewHolder> {

  public static final int ONLINE = 0;
  public static final int LOCAL = 1;
  /**
   * The initializer is replaced by the constructor argument.
   */
  List<MyImages> imageList = new ArrayList<>();
  ImagesRecyclerViewHolder.OnEditImageClickedListener onEditImageClickedListener;
  Context context;

  public ImagesRecyclerViewAdapter(List<MyImages> imageList, Context context) {
    this.imageList = imageList;
    this.context = context;
  }

  @Override
  public ImagesRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dog_images_card_item, null);

    ImagesRecyclerViewHolder imagesRecyclerViewHolder = new ImagesRecyclerViewHolder(v);
    imagesRecyclerViewHolder.setOnEditImageClickedListener(onEditImageClickedListener);
    return imagesRecyclerViewHolder;
  }

  @Override
  public void onBindViewHolder(ImagesRecyclerViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case ONLINE:
        if (imageList != null) {
          // For example, a stored value "a.jpg" loads the base URL followed by "a.jpg".
          String onlineImageUrl = "https://media-bucket.example/" + imageList.get(position).getMyImages();
          Glide.with(context).load(onlineImageUrl).into(holder.dogImage);
        }
        break;
      case LOCAL:
        if (imageList != null) {
          // LOCAL values reach Glide unchanged, with no base URL.
          Glide.with(context).load(imageList.get(position).getMyImages()).into(holder.dogImage);
        }
        break;

    }
  }

  @Override
  public int getItemCount() {
    return imageList.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The comparison is case-sensitive, so "online" falls through to LOCAL.
    if (imageList.get(position).getType().equals("Online")) return ONLINE;
    return LOCAL;
  }

  public void setOnEditImageClickedListener(ImagesRecyclerViewHolder.OnEditImageClickedListener onEditImageClickedListener){
    this.onEditImageClickedListener = onEditImageClickedListener;
  }
}
