package com.quasanor.quasanor.ccAvenue;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class CcAvenueActivity_ViewBinding implements Unbinder {
  private CcAvenueActivity target;

  @UiThread
  public CcAvenueActivity_ViewBinding(CcAvenueActivity target) {
    // Binding against the decor view means cc_avenue_web_view must be in this activity's layout.
    // findRequiredViewAsType throws if the id is missing or the view is not a WebView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CcAvenueActivity_ViewBinding(CcAvenueActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.cc_avenue_web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CcAvenueActivity target = this.target;
    // Unbinding is allowed once only. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
