/*
 * Connects a SaleChatRecyclerViewHolder to the views of its inflated row. It looks up each
 * required view by id, stores it in the matching holder field and adds click and long-click
 * listeners that call the holder's handler methods. It keeps the image view and the layout view so
 * that unbind can detach those listeners and clear every field it set. unbind may run only once.
 */
package com.quasanor.quasanor.adapters.saleChatAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public class SaleChatRecyclerViewHolder_ViewBinding implements Unbinder {
    private SaleChatRecyclerViewHolder target;

    private View chatImageClickView;

    private View buyPetChatLayoutClickView;

    public SaleChatRecyclerViewHolder_ViewBinding(final SaleChatRecyclerViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no view with this id; the text describes the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.buy_pets_chat_image, "field 'chatImage' and method 'OnSaleChatImageClickOpenListener'");
        target.chatImage = Utils.castView(view, R.id.buy_pets_chat_image, "field 'chatImage'", RoundedImageView.class);
        chatImageClickView = view;
        // The debouncing listener ignores taps that arrive in quick succession, so a double tap
        // does not fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Order matters to callers: the image-open callback runs before the message-click
                // callback for the same tap.
                target.OnSaleChatImageClickOpenListener();
                target.OnSaleChatMessageClickListener();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                return target.OnSaleChatMessageLongCLickListener();
            }
        });
        // Views with no listeners are looked up and cast in a single step.
        target.showMsg = Utils.findRequiredViewAsType(source, R.id.buy_pets_chat_text_view, "field 'showMsg'", TextView.class);
        target.showTime = Utils.findRequiredViewAsType(source, R.id.buy_pets_chat_time, "field 'showTime'", TextView.class);
        // The layout gets only the message-click handler on tap, not the image-open one, plus the
        // same long-click handler as the image.
        view = Utils.findRequiredView(source, R.id.buy_pets_chat_layout, "field 'buyPetChatLayout'");
        target.buyPetChatLayout = Utils.castView(view, R.id.buy_pets_chat_layout, "field 'buyPetChatLayout'", LinearLayout.class);
        buyPetChatLayoutClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnSaleChatMessageClickListener();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View clickedView) {
                return target.OnSaleChatMessageLongCLickListener();
            }
        });
        target.msgNotSend = Utils.findRequiredViewAsType(source, R.id.buy_pet_msg_failed, "field 'msgNotSend'", ImageView.class);
        target.msgSend = Utils.findRequiredViewAsType(source, R.id.buy_pet_msg_success, "field 'msgSend'", ImageView.class);
    }

    @Override
    public void unbind() {
        SaleChatRecyclerViewHolder target = this.target;
        // A second call to unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatImage = null;
        target.showMsg = null;
        target.showTime = null;
        target.buyPetChatLayout = null;
        target.msgNotSend = null;
        target.msgSend = null;

        // Removing the listeners stops the views from keeping the holder alive through the
        // anonymous listener classes.
        chatImageClickView.setOnClickListener(null);
        chatImageClickView.setOnLongClickListener(null);
        chatImageClickView = null;

        buyPetChatLayoutClickView.setOnClickListener(null);
        buyPetChatLayoutClickView.setOnLongClickListener(null);
        buyPetChatLayoutClickView = null;
    }
}
