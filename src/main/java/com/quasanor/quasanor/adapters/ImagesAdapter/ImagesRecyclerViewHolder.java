/*
 * Holds one image card and reports a tap on its cross icon to an OnEditImageClickedListener,
 * passing the card's adapter position. The adapter sets the listener at creation, and
 * ButterKnife.bind sets up the views and the click.
 */
package com.quasanor.quasanor.adapters.ImagesAdapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class ImagesRecyclerViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.post_add_dog_image)
  ImageView dogImage;
  @BindView(R.id.post_add_dog_image_cross_icon)
  ImageView crossIcon;
  OnEditImageClickedListener onEditImageClickedListener;

  public ImagesRecyclerViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  @OnClick(R.id.post_add_dog_image_cross_icon)
  public void onEditImageClickedItem(){
    // The position can be RecyclerView.NO_POSITION (-1) if the item was removed, and it is passed
    // on unchecked.
    onEditImageClickedListener.onEditImageClicked(getAdapterPosition());
  }

  public interface OnEditImageClickedListener{
    void onEditImageClicked(int position);
  }

  public void setOnEditImageClickedListener(OnEditImageClickedListener onEditImageClickedListener){
    this.onEditImageClickedListener = onEditImageClickedListener;
  }
}
