/*
 * Lists free dogs as cards. Each holder is inflated from free_dog_card_item and given the
 * adapter's current click listener. Binding sets a status label from whether the Datum has an
 * adopter, loads its image with Glide from a fixed base address plus the image path, and shows its
 * title.
 */
package com.quasanor.quasanor.adapters.freeDogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.freeDogs.Datum;
import com.bumptech.glide.Glide;

import java.util.List;

public class FreeDogsRecyclerViewAdapter extends RecyclerView.Adapter<FreeDogsRecyclerViewHolder>{

    List<Datum> freeDogsList;
    Context context;
    FreeDogsRecyclerViewHolder.OnFreeDogClickListener onFreeDogClickListener;
    public FreeDogsRecyclerViewAdapter(List<Datum> freeDogsList, Context context) {
        this.freeDogsList = freeDogsList;
        this.context = context;
    }

    @NonNull
    @Override
    public FreeDogsRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.free_dog_card_item, parent, false);
        FreeDogsRecyclerViewHolder freeDogsRecyclerViewHolder = new FreeDogsRecyclerViewHolder(view);
        freeDogsRecyclerViewHolder.setOnFreeDogClickListener(onFreeDogClickListener);
        return freeDogsRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull FreeDogsRecyclerViewHolder holder, int position) {
        // A null getAdoptedBy means the dog is available. Every non-null value, whatever it holds,
        // counts as adopted.
        if(freeDogsList.get(position).getAdoptedBy()==null){
            holder.freeDogStatus.setText("Available");
            // Recycled holders may still carry the "Adopted" colour
            holder.freeDogStatus.setTextColor(holder.defaultStatusColors);
        }
        else{
            holder.freeDogStatus.setText("Adopted");
            // A fixed ARGB colour literal. It overrides the layout colour until a later bind takes
            // the available branch and restores defaultStatusColors.
            holder.freeDogStatus.setTextColor(0xffFF0000);
        }
        // The image path is appended to the prefix as is. Glide clears any earlier request on the
        // same ImageView, so a recycled card does not finish an older load.
        Glide.with(context).load("https://media-bucket.example/"+freeDogsList.get(position).getImage()).into(holder.freeDogImage);
        holder.freeDogTitle.setText(freeDogsList.get(position).getTitle());

    }

    @Override
    public int getItemCount() {
        return freeDogsList.size();
    }
    /**
     * Must be called before holders are created, because onCreateViewHolder copies the value into
     * each new holder only once.
     */
    public void setOnFreeDogClickListener(FreeDogsRecyclerViewHolder.OnFreeDogClickListener onFreeDogClickListener){
        this.onFreeDogClickListener = onFreeDogClickListener;
    }
}
