/*
 * Holds the views of one chat bubble, which ButterKnife binds to the fields and click methods
 * below. Clicks and long clicks on the bubble layout or the image are passed on to callbacks,
 * together with the row's adapter position. The adapter sets these callbacks during each bind. A
 * tap on the image calls both the image-open callback and the message-click callback.
 */
package com.quasanor.quasanor.adapters.saleChatAdapters;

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
import butterknife.Optional;

import com.quasanor.quasanor.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public class SaleChatRecyclerViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.buy_pets_chat_text_view)
    TextView showMsg;
    @BindView(R.id.buy_pets_chat_time)
    TextView showTime;
    @BindView(R.id.buy_pets_chat_image)
    RoundedImageView chatImage;
    @BindView(R.id.buy_pets_chat_layout)
    LinearLayout buyPetChatLayout;
    @BindView(R.id.buy_pet_msg_failed)
    ImageView msgNotSend;
    @BindView(R.id.buy_pet_msg_success)
    ImageView msgSend;

    OnSaleChatMessageLongCLickInterface onSaleChatMessageLongCLickInterface;
    OnSaleChatMessageClickInterface onSaleChatMessageClickInterface;
    OnSaleChatImageClickOpenInterface onSaleChatImageClickOpenInterface;

    public SaleChatRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);

        // Finds SaleChatRecyclerViewHolder_ViewBinding, which assigns the fields and attaches the
        // listeners that call the methods below.
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.buy_pets_chat_image)
    public void OnSaleChatImageClickOpenListener() {
        // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being removed;
        // the callback receives that value unchanged.
        onSaleChatImageClickOpenInterface.onSaleChatImageOpenClicked(getAdapterPosition());
    }

    public void setOnSaleChatImageClickOpenInterface(OnSaleChatImageClickOpenInterface onSaleChatImageClickOpenInterface) {
        this.onSaleChatImageClickOpenInterface = onSaleChatImageClickOpenInterface;
    }

    @OnClick({R.id.buy_pets_chat_layout, R.id.buy_pets_chat_image})
    @Optional
    public void OnSaleChatMessageClickListener() {
        // Reached from a tap on either the layout or the image, so the receiver cannot tell which
        // of the two was tapped.
        onSaleChatMessageClickInterface.onOnSaleChatMessageClicked(getAdapterPosition());
    }

    public void setOnSaleChatMessageClickInterface(OnSaleChatMessageClickInterface onSaleChatMessageClickInterface) {
        this.onSaleChatMessageClickInterface = onSaleChatMessageClickInterface;
    }

    @OnLongClick({R.id.buy_pets_chat_layout, R.id.buy_pets_chat_image})
    @Optional
    public boolean OnSaleChatMessageLongCLickListener() {
        onSaleChatMessageLongCLickInterface.OnSaleChatMessageLongCLicked(getAdapterPosition());
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for it.
        return true;
    }

    public void setOnSaleChatMessageLongCLickInterface(OnSaleChatMessageLongCLickInterface onSaleChatMessageLongCLickInterface) {
        this.onSaleChatMessageLongCLickInterface = onSaleChatMessageLongCLickInterface;
    }

    /**
     * Callback interfaces implemented by the screen that owns the adapter; each receives only the
     * adapter position.
     */
    public interface OnSaleChatMessageLongCLickInterface {
        void OnSaleChatMessageLongCLicked(int position);
    }

    public interface OnSaleChatMessageClickInterface {
        void onOnSaleChatMessageClicked(int position);
    }

    public interface OnSaleChatImageClickOpenInterface {
        void onSaleChatImageOpenClicked(int position);
    }

}
