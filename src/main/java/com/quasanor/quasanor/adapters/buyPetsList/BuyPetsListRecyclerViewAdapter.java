/*
 * Builds the pet-for-sale grid. getItemViewType picks an ad row or a pet card for each position,
 * and onCreateViewHolder inflates the matching layout. onBindViewHolder fills pet cards with the
 * first image and the title, and stretches ad rows across every column. Each card's image load
 * gets a placeholder colour picked at random from the shared color array through
 * Utils.setColorBackground. The card click listener is copied into holders when they are created,
 * so setOnDogCardClickListener should be called before the list is shown.
 */
package com.quasanor.quasanor.adapters.buyPetsList;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;
import java.util.Random;

/**
 * Staggered grid of pets for sale, with an ad row spanning all columns at each null entry.
 */
public class BuyPetsListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<BuyPet> buyPetsList;

    private static final int BUY_PET_ITEM_VIEW_TYPE = 0;
    private static final int AD_VIEW_TYPE = 1;


    BuyPetsListRecyclerViewHolder.OnDogCardClicklListener onDogCardClicklListener;


    /**
     * Nine slots are passed to Utils.setColorBackground together with a random index. The
     * placeholder is read from whichever slot that call returns.
     */
    int color[] = new int[9];
    Random random = new Random();
    /**
     * A single RequestOptions instance is shared by every bind, and its placeholder is reset at
     * the start of each bind before the load starts.
     */
    RequestOptions requestOptions = new RequestOptions();

    public BuyPetsListRecyclerViewAdapter(List<BuyPet> buyPetsList, Context context) {
        this.buyPetsList = buyPetsList;
        this.context = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than AD_VIEW_TYPE gets a pet card, so only type 1 selects the ad
        // layout.
        if(viewType != AD_VIEW_TYPE)
        {
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_pets_list_card_item, parent, false);
            BuyPetsListRecyclerViewHolder itemHolder = new BuyPetsListRecyclerViewHolder(viewItem);
            itemHolder.setOnDogCardClicklListener(onDogCardClicklListener);
            return itemHolder;

        }
        else
        {
            View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_pet_list_ads_card,parent,false);
            return new BuyPetListAddViewHolder(viewItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // This runs for ad rows too, although only the pet branch uses requestOptions.
        // random.nextInt(8) gives an index from 0 to 7.
        requestOptions.placeholder(color[Utils.setColorBackground(color,random.nextInt(8))]);
        switch (getItemViewType(position))
        {
            case BUY_PET_ITEM_VIEW_TYPE:
                BuyPetsListRecyclerViewHolder buyPetsListRecyclerViewHolder = (BuyPetsListRecyclerViewHolder) holder;

                // A null or empty image list skips the load, and the else branch still sets the
                // title.
                if (buyPetsList.get(position).getBuyPetImages() != null && buyPetsList.get(position).getBuyPetImages().size() > 0) {


                    try {
                        Glide.with(context).load("https://pet-images.example/" + buyPetsList.get(position).getBuyPetImages().get(0).getImage()).apply(requestOptions).into(buyPetsListRecyclerViewHolder.dogImage);
                        buyPetsListRecyclerViewHolder.dogTitle.setText(buyPetsList.get(position).getTitle());

                    } catch (Exception e) {
                    }
                } else {
                    // Clearing cancels a pending load left from the holder's previous item, so a
                    // recycled card doesn't show another pet's picture.
                    Glide.with(buyPetsListRecyclerViewHolder.dogImage).clear(buyPetsListRecyclerViewHolder.dogImage);
                    buyPetsListRecyclerViewHolder.dogTitle.setText(buyPetsList.get(position).getTitle());
                }
                break;
            case AD_VIEW_TYPE:
                // The cast assumes the grid uses StaggeredGridLayoutManager. Its LayoutParams
                // support setFullSpan, which makes the ad take the full width instead of a single
                // column.
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                layoutParams.setFullSpan(true);
                break;
        }

    }

    @Override
    public int getItemCount() {
        return buyPetsList.size();
    }

    public void setOnDogCardClickListener(BuyPetsListRecyclerViewHolder.OnDogCardClicklListener onDogCardClicklListener) {
        this.onDogCardClicklListener = onDogCardClicklListener;
    }

    @Override
    public int getItemViewType(int position)
    {

        // Ads go in the null slots the paged list inserts. The item count is still buyPetsList.size().
        if (buyPetsList.get(position) == null)
        {
            return AD_VIEW_TYPE;
        }
        else
        {
            return BUY_PET_ITEM_VIEW_TYPE;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (context != null) {
            context = null;
        }
    }

}
