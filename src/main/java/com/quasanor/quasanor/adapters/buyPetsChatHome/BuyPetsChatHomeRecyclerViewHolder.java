/*
 * Holds the views of one chat-list row, which ButterKnife binds from their layout ids. A tap on
 * the row layout goes to the listener the adapter supplies, together with the holder's adapter
 * position. The listener is a plain field, so it must be set before the row can be tapped.
 */
package com.quasanor.quasanor.adapters.buyPetsChatHome;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BuyPetsChatHomeRecyclerViewHolder extends RecyclerView.ViewHolder
{
    @BindView(R.id.buy_pets_chat_home_show_name)
    TextView showSenderName;

    @BindView(R.id.buy_pets_chat_home_show_msg)
    TextView showChatMsg;

    @BindView(R.id.buy_pets_chat_home_show_image)
    CircleImageView showChatImage;

    @BindView(R.id.buy_pets_chat_home_time)
    TextView showtime;

    @BindView(R.id.buy_pets_chat_home_unread_msg)
    TextView unreadMsgCount;

    @BindView(R.id.buy_pet_chat_home_camera_icon)
    Button cameraIcon;

    OnBuyPetLatestMsgClickedListener onBuyPetLatestMsgClickedListener;

    public BuyPetsChatHomeRecyclerViewHolder(View view)
    {
        super(view);
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick method. The fields
        // stay null until this call returns.
        ButterKnife.bind(this,view);
    }

    @OnClick(R.id.buy_pet_latest_msg_layout)
    public void onBuyPetLatestItemClickListener()
    {
        // getAdapterPosition() gives the row's current place in the adapter, which can differ from
        // the position it was bound at. It is RecyclerView.NO_POSITION when the holder is no
        // longer tied to an item.
        onBuyPetLatestMsgClickedListener.onBuyPetLatestMsgClicked(getAdapterPosition());
    }

    public void setOnBuyPetLatestMsgClickedListener(OnBuyPetLatestMsgClickedListener onBuyPetLatestMsgClickedListener)
    {
        this.onBuyPetLatestMsgClickedListener = onBuyPetLatestMsgClickedListener;
    }

    public interface OnBuyPetLatestMsgClickedListener
    {
        void onBuyPetLatestMsgClicked(int adapterPosition);
    }
}
