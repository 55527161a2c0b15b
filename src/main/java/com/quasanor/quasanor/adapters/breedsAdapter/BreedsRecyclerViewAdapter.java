/*
 * Lists breeds using two view types, chosen per position by whether the list entry is null. A null
 * entry inflates the ads card layout with a BuyPetListAddViewHolder. Any other entry gets a breed
 * card showing its title and an image loaded by Glide. Each breed bind passes the adapter's click
 * listener to the holder and picks a random placeholder color. Positions reported to the listener
 * index breedList directly, ad rows included.
 */
package com.quasanor.quasanor.adapters.breedsAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.buyPetsList.BuyPetListAddViewHolder;
import com.quasanor.quasanor.entities.Breeds.Datum;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

/**
 * Breed cards; a null entry is an ad slot and shows a full-width banner row.
 */
public class BreedsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int BREED_ITEM_VIEW_TYPE = 0;
    private static final int AD_VIEW_TYPE = 1;
    private List<Datum> breedList;
    private Context context;
    private BreedsRecyclerViewHolder.OnBreedClickListener onBreedClickListener;
    /**
     * The array is passed to Utils.setColorBackground, and the value it returns indexes the
     * placeholder color.
     */
    private int[] color = new int[9];
    private Random random = new Random();
    /**
     * One instance is shared by all binds, and each bind changes its placeholder before the load.
     */
    private RequestOptions requestOptions = new RequestOptions();

    public BreedsRecyclerViewAdapter(List<Datum> breedList, Context context) {
        this.breedList = breedList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_pet_list_ads_card, parent, false);
            return new BuyPetListAddViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.breeds_card_item, parent, false);
        return new BreedsRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Ad rows span the full width only under a StaggeredGridLayoutManager. Under any other
        // layout manager their layout params are left as they are.
        if (getItemViewType(position) == AD_VIEW_TYPE) {
            if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            return;
        }
        BreedsRecyclerViewHolder breedHolder = (BreedsRecyclerViewHolder) holder;
        // The listener is set on each bind, so a listener set after rows are drawn reaches only
        // rows bound later.
        breedHolder.setOnBreedClickListener(onBreedClickListener);
        breedHolder.breedName.setText(breedList.get(position).getTitle());
        // random.nextInt(8) gives a value from 0 to 7.
        requestOptions.placeholder(color[Utils.setColorBackground(color, random.nextInt(8))]);
        Glide.with(context).load("https://images.example/" + breedList.get(position).getImage())
                .apply(requestOptions).into(breedHolder.breedImage);
    }

    @Override
    public int getItemCount() {
        return breedList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is the only sign of an ad. Every other entry is read for its title and
        // image.
        return breedList.get(position) == null ? AD_VIEW_TYPE : BREED_ITEM_VIEW_TYPE;
    }

    public void setOnBreedClickListener(BreedsRecyclerViewHolder.OnBreedClickListener onBreedClickListener) {
        this.onBreedClickListener = onBreedClickListener;
    }
}
