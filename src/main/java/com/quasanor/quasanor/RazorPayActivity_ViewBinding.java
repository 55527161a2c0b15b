/*
 * Binds the payment button of a RazorPayActivity to its field and clears it again in unbind. A
 * binding can be unbound only once, because a second call finds the target already null and
 * throws.
 */
package com.quasanor.quasanor;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RazorPayActivity_ViewBinding implements Unbinder {
  private RazorPayActivity target;

  @UiThread
  public RazorPayActivity_ViewBinding(RazorPayActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RazorPayActivity_ViewBinding(RazorPayActivity target, View source) {
    this.target = target;

    target.button = Utils.findRequiredViewAsType(source, R.id.payment_button, "field 'button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RazorPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
  }
}
