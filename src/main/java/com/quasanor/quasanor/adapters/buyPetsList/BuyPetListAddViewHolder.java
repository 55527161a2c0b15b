/*
 * Row holder for the ad slot in the pet-for-sale grid; it binds the ad view and starts loading a
 * banner as soon as the holder is built.
 */
package com.quasanor.quasanor.adapters.buyPetsList;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BuyPetListAddViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.buy_pet_add_view)
    AdView buyPetsAddView;


    public BuyPetListAddViewHolder(@NonNull View itemView)
    {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // The ad is requested once per holder, in the constructor. The adapter's bind step for ad
        // rows only sets full span, so a recycled ad holder keeps the ad it already loaded.
        AdRequest adRequest = new AdRequest.Builder().build();
        buyPetsAddView.loadAd(adRequest);
    }
}
