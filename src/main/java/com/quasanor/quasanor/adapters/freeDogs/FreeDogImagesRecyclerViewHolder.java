/*
 * Holds one image item. The constructor binds free_dog_related_images. A click on that same image
 * view sends the current adapter position to the listener that the adapter sets through
 * setOnFreeDogRelatedImagesClickListener.
 */
package com.quasanor.quasanor.adapters.freeDogs;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class FreeDogImagesRecyclerViewHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.free_dog_related_images)
    ImageView freeDogImage;
    OnFreeDogRelatedImagesClickListener onFreeDogRelatedImagesClickListener;
    public FreeDogImagesRecyclerViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);
    }
    @OnClick(R.id.free_dog_related_images)
    public void OnFreeDogRelatedImagesClickedItem(){
        // The listener is called directly, so it must be set before the first click. The position
        // may be RecyclerView.NO_POSITION for an item that is being removed.
        onFreeDogRelatedImagesClickListener.OnFreeDogRelatedImagesClicked(getAdapterPosition());
    }
    public void setOnFreeDogRelatedImagesClickListener(OnFreeDogRelatedImagesClickListener onFreeDogRelatedImagesClickListener){
        this.onFreeDogRelatedImagesClickListener = onFreeDogRelatedImagesClickListener;
    }

    public interface OnFreeDogRelatedImagesClickListener{
        void OnFreeDogRelatedImagesClicked(int position);
    }
}
