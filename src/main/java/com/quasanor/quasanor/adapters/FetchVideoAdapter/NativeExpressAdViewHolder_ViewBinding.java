/*
 * Binds the holder's AdView field to the view with id videoAdView, throwing if that view is
 * missing or is not an AdView, and clears the field on unbind. Unbinding twice throws
 * IllegalStateException, because the first call nulls target.
 */
package com.quasanor.quasanor.adapters.FetchVideoAdapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.google.android.gms.ads.AdView;

public class NativeExpressAdViewHolder_ViewBinding implements Unbinder {
  private NativeExpressAdViewHolder target;

  public NativeExpressAdViewHolder_ViewBinding(NativeExpressAdViewHolder target, View source) {
    this.target = target;

    target.videoAdView = Utils.findRequiredViewAsType(source, R.id.videoAdView, "field 'videoAdView'", AdView.class);
  }

  @Override
  public void unbind() {
    NativeExpressAdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoAdView = null;
  }
}
