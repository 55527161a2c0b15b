/*
 * Looks up the WebView with id pdf_web_view in the inflated layout and assigns it to
 * PdfViewFragment.webview. unbind clears that field and throws IllegalStateException if it is
 * called a second time.
 */
package com.quasanor.quasanor.fragments.shopping;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class PdfViewFragment_ViewBinding implements Unbinder {
  private PdfViewFragment target;

  public PdfViewFragment_ViewBinding(PdfViewFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.pdf_web_view, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    PdfViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
