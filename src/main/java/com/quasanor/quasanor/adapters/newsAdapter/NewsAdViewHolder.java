/*
 * Holds one advertising row in the news list: it binds the banner view from the row layout and
 * immediately requests an ad, so each holder makes exactly one ad request when it is constructed.
 */
package com.quasanor.quasanor.adapters.newsAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NewsAdViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.newsAdView)
    AdView newsAdView;

    public NewsAdViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        AdRequest adRequest = new AdRequest.Builder().build();
        newsAdView.loadAd(adRequest);
    }
}
