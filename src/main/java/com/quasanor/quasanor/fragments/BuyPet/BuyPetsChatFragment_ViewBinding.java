/*
 * Binds the chat screen's message list, text box, send and attach buttons and root layout into a
 * BuyPetsChatFragment. It routes the two buttons' clicks to the fragment's buyPetsSendMessage and
 * onAttachFileClick methods. The clicked views are kept in this object so unbind can detach their
 * listeners after clearing the fragment's fields.
 */
package com.quasanor.quasanor.fragments.BuyPet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class BuyPetsChatFragment_ViewBinding implements Unbinder {
  private BuyPetsChatFragment target;

  /**
   * Kept only so unbind can remove the click listener; nulled afterwards.
   */
  private View sendMessageButtonView;
  private View buyPetAttachmentView;

  public BuyPetsChatFragment_ViewBinding(final BuyPetsChatFragment target, View source) {
    this.target = target;

    target.bpcRecyclerView = Utils.findRequiredViewAsType(source, R.id.buy_pets_chat_recycler_view, "field 'bpcRecyclerView'", RecyclerView.class);
    target.sendMessageEditText = Utils.findRequiredViewAsType(source, R.id.buy_pets_chat_edit_text, "field 'sendMessageEditText'", EditText.class);
    View view;
    // The view is found once untyped and then cast, since the same object serves as both the
    // listener target and the Button field.
    view = Utils.findRequiredView(source, R.id.buy_pets_chat_send_button, "field 'sendMessageButton' and method 'buyPetsSendMessage'");
    target.sendMessageButton = Utils.castView(view, R.id.buy_pets_chat_send_button, "field 'sendMessageButton'", Button.class);
    sendMessageButtonView = view;
    // The debouncing listener drops further clicks until the main thread has moved past the
    // current one, so a quick double tap calls buyPetsSendMessage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buyPetsSendMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_pets_attach_file, "field 'buyPetAttachment' and method 'onAttachFileClick'");
    target.buyPetAttachment = Utils.castView(view, R.id.buy_pets_attach_file, "field 'buyPetAttachment'", Button.class);
    buyPetAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachFileClick();
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.buy_pet_chat_relative_layout, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BuyPetsChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bpcRecyclerView = null;
    target.sendMessageEditText = null;
    target.sendMessageButton = null;
    target.buyPetAttachment = null;
    target.relativeLayout = null;

    // Removing the listeners drops the references they hold to the fragment, so the views no
    // longer call into it after unbind.
    sendMessageButtonView.setOnClickListener(null);
    sendMessageButtonView = null;
    buyPetAttachmentView.setOnClickListener(null);
    buyPetAttachmentView = null;
  }
}
