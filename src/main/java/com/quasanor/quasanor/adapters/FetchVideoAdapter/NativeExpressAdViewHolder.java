/*
 * Holds an ad banner row; each new holder builds a default AdRequest and loads it at once. Because
 * the adapter does nothing on bind, a recycled holder keeps showing the ad it already loaded.
 */
package com.quasanor.quasanor.adapters.FetchVideoAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.videoAdView)
  AdView videoAdView;

  public NativeExpressAdViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this,itemView);
    AdRequest adRequest = new AdRequest.Builder().build();
    videoAdView.loadAd(adRequest);
  }

}
