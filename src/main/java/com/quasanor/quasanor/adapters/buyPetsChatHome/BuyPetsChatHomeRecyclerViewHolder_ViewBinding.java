/*
 * Connects a BuyPetsChatHomeRecyclerViewHolder to its row views. The constructor looks up each
 * view by id, checks its type, stores it in the matching holder field, and routes clicks on the
 * row layout to onBuyPetLatestItemClickListener. unbind reverses this by clearing the fields and
 * the click listener, and it works only once per binding.
 */
package com.quasanor.quasanor.adapters.buyPetsChatHome;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanor.quasanor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyPetsChatHomeRecyclerViewHolder_ViewBinding implements Unbinder
{
    /**
     * unbind sets this to null, which is how a second unbind call is detected.
     */
    private BuyPetsChatHomeRecyclerViewHolder target;

    /**
     * Kept so that unbind can remove the click listener from the same view it was set on.
     */
    private View view2131296539;

    @UiThread
    public BuyPetsChatHomeRecyclerViewHolder_ViewBinding(final BuyPetsChatHomeRecyclerViewHolder target, View source)
    {
        this.target = target;

        View view;
        // The string argument names the field in the error raised when the id is missing from the
        // layout or the view is of another type. A layout change therefore shows up at bind time.
        target.showSenderName = Utils.findRequiredViewAsType(source, R.id.buy_pets_chat_home_show_name, "field 'showSenderName'", TextView.class);
        target.showtime = Utils.findRequiredViewAsType(source, R.id.buy_pets_chat_home_time, "field 'showtime'", TextView.class);
        target.unreadMsgCount = Utils.findRequiredViewAsType(source, R.id.buy_pets_chat_home_unread_msg, "field 'unreadMsgCount'", TextView.class);
        target.showChatImage = Utils.findRequiredViewAsType(source, R.id.buy_pets_chat_home_show_image, "field 'showChatImage'", CircleImageView.class);
        target.showChatMsg = Utils.findRequiredViewAsType(source, R.id.buy_pets_chat_home_show_msg, "field 'showChatMsg'", TextView.class);
        target.cameraIcon = Utils.findRequiredViewAsType(source, R.id.buy_pet_chat_home_camera_icon, "field 'cameraIcon'", Button.class);

        view2131296539 = view = Utils.findRequiredView(source, R.id.buy_pet_latest_msg_layout, "method 'onBuyPetLatestItemClickListener'");
        // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main
        // thread has run, so a fast double tap reaches the holder once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView) {
                target.onBuyPetLatestItemClickListener();
            }
        });
    }

    @Override
    public void unbind()
    {
        BuyPetsChatHomeRecyclerViewHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields are nulled, so any later unbind fails at the check
        // above instead of touching stale views.
        this.target = null;

        target.showSenderName = null;
        target.showtime = null;
        target.unreadMsgCount = null;
        target.showChatImage = null;
        target.showChatMsg = null;
        target.cameraIcon = null;

        // Removing the listener drops the anonymous class's reference to the holder.
        view2131296539.setOnClickListener(null);
        view2131296539 = null;
    }
}
