/*
 * Connects a SaleChatFragment to its inflated layout. The constructor finds the chat list, the
 * message box and the attach button by id and stores them in the fragment's fields. It wires the
 * attach and send buttons to openGallery and sendMessage through debouncing click listeners. It
 * keeps both clicked views so unbind can later detach their listeners.
 */
package com.quasanor.quasanor.fragments.saleChat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class SaleChatFragment_ViewBinding implements Unbinder {
  private SaleChatFragment target;

  private View saleAttachFileView;

  private View sendButtonView;

  public SaleChatFragment_ViewBinding(final SaleChatFragment target, View source) {
    this.target = target;

    View view;
    target.saleChatRecyclerView = Utils.findRequiredViewAsType(source, R.id.sale_chat_recycler_view, "field 'saleChatRecyclerView'", RecyclerView.class);
    target.saleChatEditText = Utils.findRequiredViewAsType(source, R.id.sale_chat_edit_text, "field 'saleChatEditText'", EditText.class);
    // The view is looked up once as a plain View so one reference serves both the typed field and
    // the click listener; a missing id throws here.
    view = Utils.findRequiredView(source, R.id.sale_attach_file, "field 'imageAttachmentButton' and method 'openGallery'");
    target.imageAttachmentButton = Utils.castView(view, R.id.sale_attach_file, "field 'imageAttachmentButton'", Button.class);
    saleAttachFileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openGallery();
      }
    });
    // The send button has no field on the fragment, so this view is kept only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.sale_chat_send_button, "method 'sendMessage'");
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
  }

  @Override
  public void unbind() {
    SaleChatFragment target = this.target;
    // A binding can be cleared once; a second unbind fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleChatRecyclerView = null;
    target.saleChatEditText = null;
    target.imageAttachmentButton = null;

    saleAttachFileView.setOnClickListener(null);
    saleAttachFileView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
