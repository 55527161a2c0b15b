/*
 * Shows a sale chat as a list of bubbles. Messages whose sender is "user" use the sender layout
 * and all others use the receiver layout, and both are held by SaleChatRecyclerViewHolder. Each
 * bind fills the row with a 12-hour time and either the text body or an image attachment. It tints
 * the row if the message is in selectMsgList and hands the adapter's three click callbacks to the
 * holder. Callers set the callbacks through the setters and change selectMsgList from outside,
 * then notify the adapter so rows rebind.
 */
package com.quasanor.quasanor.adapters.saleChatAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.saleChat.Datum;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SaleChatRecyclerViewAdapters extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType: 0 for the sender layout and 1 for the receiver
     * layout.
     */
    private static final int SENDER_CART_ITEM = 0;
    private static final int RECEIVER_CART_ITEM = 1;
    private Context context;
    public List<Datum> saleChatList;
    SaleChatRecyclerViewHolder.OnSaleChatMessageLongCLickInterface onSaleChatMessageLongCLickInterface;
    SaleChatRecyclerViewHolder.OnSaleChatMessageClickInterface onSaleChatMessageClickInterface;
    SaleChatRecyclerViewHolder.OnSaleChatImageClickOpenInterface onSaleChatImageClickOpenInterface;
    /**
     * Messages the caller has marked as selected; onBindViewHolder reads it to tint rows, so it
     * must be changed before the rows are notified.
     */
    public List<Datum> selectMsgList = new ArrayList<>();

    public SaleChatRecyclerViewAdapters(List<Datum> saleChatList, Context context) {
        this.saleChatList = saleChatList;
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every view type other than SENDER_CART_ITEM gets the receiver layout; both layouts feed
        // the same holder class, so each must contain every view id that the holder binds.
        if (viewType != SENDER_CART_ITEM) {
            View chatReceiverView = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_pets_chat_receiver_card_item, parent, false);
            return new SaleChatRecyclerViewHolder(chatReceiverView);
        } else {
            View chatSenderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_pets_chat_sender_card_item, parent, false);
            return new SaleChatRecyclerViewHolder(chatSenderView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {


        SaleChatRecyclerViewHolder holder = (SaleChatRecyclerViewHolder) viewHolder;

        // formatTime expects the created-at text in "yyyy-MM-dd HH:mm:ss" form.
        holder.showTime.setText(formatTime(saleChatList.get(i).getCreatedAt()));


        // A non-null body marks a text message; a null body means the row shows the attachment
        // image instead, and the other view is hidden.
        if (saleChatList.get(i).getBody() != null) {
            holder.chatImage.setVisibility(View.GONE);
            holder.showMsg.setVisibility(View.VISIBLE);
            holder.showMsg.setText(saleChatList.get(i).getBody());
        } else {
            holder.chatImage.setVisibility(View.VISIBLE);
            holder.showMsg.setVisibility(View.GONE);

            // Local attachments are loaded from the value as stored, while server attachments are
            // stored as a relative path and get the media base URL put in front.
            if (saleChatList.get(i).getLocal()) {
                Glide
                        .with(context)
                        .load(saleChatList.get(i).getAttachment()).into(holder.chatImage);
            } else {
                Glide
                        .with(context)
                        .load("https://media.shop.example/" + saleChatList.get(i).getAttachment())
                        .into(holder.chatImage);
            }

        }

        // Membership goes through List.contains, so it depends on Datum's equals. Both branches
        // set a colour because holders are reused; without the white branch a recycled row would
        // keep an old highlight.
        if (selectMsgList.contains(saleChatList.get(i))) {
            holder.buyPetChatLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.myMsgSelectColor));
        } else {
            holder.buyPetChatLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }


        // The callbacks are copied on every bind, so a holder only has whatever the adapter held
        // when that row was last bound.
        holder.setOnSaleChatMessageClickInterface(onSaleChatMessageClickInterface);
        holder.setOnSaleChatMessageLongCLickInterface(onSaleChatMessageLongCLickInterface);
        holder.setOnSaleChatImageClickOpenInterface(onSaleChatImageClickOpenInterface);

    }

    @Override
    public int getItemCount() {
        return saleChatList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only an exact "user" match counts as sent by this side: "user" gives SENDER_CART_ITEM
        // (0), and any other value gives RECEIVER_CART_ITEM (1).
        return (!saleChatList.get(position).getSentBy().equals("user")) ? RECEIVER_CART_ITEM : SENDER_CART_ITEM;
    }

    /**
     * Parses the stored timestamp and shows only its clock time in 12-hour form; for example, a
     * time part of 14:05:00 becomes "02:05" followed by the default locale's PM marker. Both
     * formatters use the default time zone, so the hour is not shifted.
     */
    String formatTime(String time) {

        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);


        //chat time
        String chatTime;

        Date messageDateTime = null;
        try {
            messageDateTime = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            // A parse failure is only logged here and is not rethrown.
            e.printStackTrace();
        }

        chatTime = new SimpleDateFormat("hh:mm a").format(messageDateTime);

        return chatTime;
    }

    /**
     * The three setters only store the callbacks; rows bound before a setter runs keep the earlier
     * value until they bind again.
     */
    public void setOnSaleChatMessageLongCLickInterface(SaleChatRecyclerViewHolder.OnSaleChatMessageLongCLickInterface onSaleChatMessageLongCLickInterface) {
        this.onSaleChatMessageLongCLickInterface = onSaleChatMessageLongCLickInterface;
    }

    public void setOnSaleChatMessageClickInterface(SaleChatRecyclerViewHolder.OnSaleChatMessageClickInterface onSaleChatMessageClickInterface) {
        this.onSaleChatMessageClickInterface = onSaleChatMessageClickInterface;
    }

    public void setOnSaleChatImageClickOpenInterface(SaleChatRecyclerViewHolder.OnSaleChatImageClickOpenInterface onSaleChatImageClickOpenInterface) {
        this.onSaleChatImageClickOpenInterface = onSaleChatImageClickOpenInterface;
    }

}
