/*
 * Generated binding that fills NewsAdViewHolder's ad field from the row view when ButterKnife.bind
 * runs, and clears that field again on unbind.
 */
package com.quasanor.quasanor.adapters.newsAdapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.gms.ads.AdView;

public class NewsAdViewHolder_ViewBinding implements Unbinder {
  private NewsAdViewHolder target;

  @UiThread
  public NewsAdViewHolder_ViewBinding(NewsAdViewHolder target, View source) {
    this.target = target;

    target.newsAdView = Utils.findRequiredViewAsType(source, R.id.newsAdView, "field 'newsAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsAdViewHolder target = this.target;
    // A second unbind call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.newsAdView = null;
  }
}
