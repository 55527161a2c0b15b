/*
 * Connects a BuyPetChatRecyclerViewHolder to its row view. It fills the holder's six view fields
 * and attaches a debounced click listener to both the image and the bubble layout. It also
 * attaches a plain long-click listener to both, which returns the holder's result. Every lookup
 * throws if its id is missing or the view has the wrong type. unbind clears the fields and all
 * four listeners and may run only once.
 */
package com.quasanor.quasanor.adapters.buyPetChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

public class BuyPetChatRecyclerViewHolder_ViewBinding implements Unbinder {
    private BuyPetChatRecyclerViewHolder target;

    /**
     * The two click views are held here so unbind can detach their listeners after the holder's
     * fields are nulled.
     */
    private View chatImageClickView;

    private View buyPetChatLayoutClickView;

    public BuyPetChatRecyclerViewHolder_ViewBinding(final BuyPetChatRecyclerViewHolder target, View source) {
        this.target = target;

        View view;
        target.showMsg = Utils.findRequiredViewAsType(source, R.id.buy_pets_chat_text_view, "field 'showMsg'", TextView.class);
        target.showTime = Utils.findRequiredViewAsType(source, R.id.buy_pets_chat_time, "field 'showTime'", TextView.class);
        // One lookup serves the field and both listeners, and the quoted text names all three in
        // the exception if the id is missing.
        view = Utils.findRequiredView(source, R.id.buy_pets_chat_image, "field 'chatImage', method 'onChatImageClicked', and method 'onChatMessageLongClicked'");
        // castView throws if the view found is not an ImageView.
        target.chatImage = Utils.castView(view, R.id.buy_pets_chat_image, "field 'chatImage'", ImageView.class);
        chatImageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChatImageClicked();
            }
        });
        // Long presses are not debounced and go straight to the holder, whose true return stops a
        // click from following.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onChatMessageLongClicked();
            }
        });
        // The bubble gets the same pair of listeners as the image, but its taps call
        // onChatMessageClicked.
        view = Utils.findRequiredView(source, R.id.buy_pets_chat_layout, "field 'buyPetChatLayout', method 'onChatMessageClicked', and method 'onChatMessageLongClicked'");
        // castView throws if the bubble is not a LinearLayout.
        target.buyPetChatLayout = Utils.castView(view, R.id.buy_pets_chat_layout, "field 'buyPetChatLayout'", LinearLayout.class);
        buyPetChatLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChatMessageClicked();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onChatMessageLongClicked();
            }
        });
        target.msgNotSend = Utils.findRequiredViewAsType(source, R.id.buy_pet_msg_failed, "field 'msgNotSend'", ImageView.class);
        target.msgSend = Utils.findRequiredViewAsType(source, R.id.buy_pet_msg_success, "field 'msgSend'", ImageView.class);
    }

    @Override
    public void unbind() {
        BuyPetChatRecyclerViewHolder target = this.target;
        // A second unbind throws here, before anything changes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.showMsg = null;
        target.showTime = null;
        target.chatImage = null;
        target.buyPetChatLayout = null;
        target.msgNotSend = null;
        target.msgSend = null;

        // Both listener kinds are removed from each view, so neither view keeps a reference to
        // this binding or the holder.
        chatImageClickView.setOnClickListener(null);
        chatImageClickView.setOnLongClickListener(null);
        chatImageClickView = null;
        buyPetChatLayoutClickView.setOnClickListener(null);
        buyPetChatLayoutClickView.setOnLongClickListener(null);
        buyPetChatLayoutClickView = null;
    }
}
