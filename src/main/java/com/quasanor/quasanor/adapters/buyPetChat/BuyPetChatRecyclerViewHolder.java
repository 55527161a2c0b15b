/*
 * Binds the six views of a chat row through ButterKnife and turns taps into position callbacks for
 * three listeners that the adapter sets on every bind. Long presses on the image and on the bubble
 * go to the same listener. Each handler drops the event when the position is NO_POSITION or its
 * listener is null.
 */
package com.quasanor.quasanor.adapters.buyPetChat;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.quasanor.quasanor.R;

/**
 * One message in either bubble layout; both layouts carry every bound id. A tap on the image
 * opens it and also reaches the selection listener, a tap on the bubble only the latter.
 */
public class BuyPetChatRecyclerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.buy_pets_chat_text_view)
    TextView showMsg;
    @BindView(R.id.buy_pets_chat_time)
    TextView showTime;
    @BindView(R.id.buy_pets_chat_image)
    ImageView chatImage;
    @BindView(R.id.buy_pets_chat_layout)
    LinearLayout buyPetChatLayout;
    @BindView(R.id.buy_pet_msg_failed)
    ImageView msgNotSend;
    @BindView(R.id.buy_pet_msg_success)
    ImageView msgSend;

    /**
     * The adapter refers to these interface types by these exact names, lower-case first letter
     * included.
     */
    openBuyPetImageClickListener openBuyPetImageClickListener;
    OnBuyPetImageClickListener onBuyPetImageClickListener;
    OnBuyPetCardLongClickListener onBuyPetCardLongClickListener;

    public BuyPetChatRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.buy_pets_chat_image)
    public void onChatImageClicked() {
        int position = getAdapterPosition();
        // The position is checked once up front, so both callbacks get the same value.
        if (position == RecyclerView.NO_POSITION) return;
        // The open listener runs first, then the selection listener. Either one may be null on its
        // own.
        if (openBuyPetImageClickListener != null)
            openBuyPetImageClickListener.openBuyPetImageClicked(position);
        if (onBuyPetImageClickListener != null)
            onBuyPetImageClickListener.onBuyPetImageClicked(position);
    }

    @OnClick(R.id.buy_pets_chat_layout)
    public void onChatMessageClicked() {
        // Only the selection listener runs here, so a tap on the bubble never opens an image.
        if (onBuyPetImageClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
            onBuyPetImageClickListener.onBuyPetImageClicked(getAdapterPosition());
    }

    @OnLongClick({R.id.buy_pets_chat_layout, R.id.buy_pets_chat_image})
    public boolean onChatMessageLongClicked() {
        if (onBuyPetCardLongClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
            onBuyPetCardLongClickListener.OnBuyPetCardLongClickListener(getAdapterPosition());
        // Returns true even when nothing was reported. This consumes the long press, so no click
        // follows it.
        return true;
    }

    public void setOpenBuyPetImageClickListener(openBuyPetImageClickListener openBuyPetImageClickListener) {
        this.openBuyPetImageClickListener = openBuyPetImageClickListener;
    }

    public void setOnBuyPetImageClickListener(OnBuyPetImageClickListener onBuyPetImageClickListener) {
        this.onBuyPetImageClickListener = onBuyPetImageClickListener;
    }

    public void setOnBuyPetCardLongClickListener(OnBuyPetCardLongClickListener onBuyPetCardLongClickListener) {
        this.onBuyPetCardLongClickListener = onBuyPetCardLongClickListener;
    }

    public interface openBuyPetImageClickListener {
        void openBuyPetImageClicked(int pos);
    }

    public interface OnBuyPetImageClickListener {
        void onBuyPetImageClicked(int pos);
    }

    public interface OnBuyPetCardLongClickListener {
        /**
         * The method has the same name as its interface, and implementers must override
         * OnBuyPetCardLongClickListener(int).
         */
        void OnBuyPetCardLongClickListener(int pos);
    }
}
