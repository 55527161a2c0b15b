/*
 * Renders buy-pet chat messages. For each position it picks the sender or receiver layout by
 * comparing the message sender's profile id with the signed-in user's id from UserManager. Each
 * bind fills the time, the text or image, the send status and the highlight, then hands the three
 * listeners stored on the adapter to the holder. buyPetChatList and selectMsgList are public and
 * read on every bind, so callers that change them must notify the adapter.
 */
package com.quasanor.quasanor.adapters.buyPetChat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.BuyPet.Datum;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Buy-pet chat messages: the signed-in user's own in the sender layout with the sent mark, the
 * other person's in the receiver layout. Rows in selectMsgList are highlighted.
 */
public class BuyPetChatRecyclerViewAdapter extends RecyclerView.Adapter<BuyPetChatRecyclerViewHolder> {
    private static final int SENDER_CARD_ITEM = 0;
    private static final int RECEIVER_CARD_ITEM = 1;
    private Context context;
    private UserManager userManager;
    /**
     * Callers change this list directly, and getItemCount and every bind read it.
     */
    public List<Datum> buyPetChatList;
    /**
     * Membership is tested with contains, which uses Datum.equals, so a highlighted row must hold
     * an equal object.
     */
    public List<Datum> selectMsgList = new ArrayList<>();
    BuyPetChatRecyclerViewHolder.openBuyPetImageClickListener openBuyPetImageClickListener;
    BuyPetChatRecyclerViewHolder.OnBuyPetImageClickListener onBuyPetImageClickListener;
    BuyPetChatRecyclerViewHolder.OnBuyPetCardLongClickListener onBuyPetCardLongClickListener;

    public BuyPetChatRecyclerViewAdapter(List<Datum> buyPetChatList, Context context) {
        this.buyPetChatList = buyPetChatList;
        this.context = context;
        // UserManager is built over the prefs_new file, and getItemViewType reads the user from it
        // for every position.
        userManager = UserManager.getInstance(context.getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
    }

    @NonNull
    @Override
    public BuyPetChatRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == SENDER_CARD_ITEM ? R.layout.buy_pets_chat_sender_card_item : R.layout.buy_pets_chat_receiver_card_item;
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return new BuyPetChatRecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BuyPetChatRecyclerViewHolder holder, int position) {
        Datum datum = buyPetChatList.get(position);
        // The time is set on every bind because a recycled view keeps the previous message's text.
        holder.showTime.setText(formatTime(datum.getCreatedAt()));

        String attachment = datum.getAttachment();
        // A null or empty attachment means a text message. The image is set to GONE so it takes no
        // space.
        if (attachment == null || attachment.isEmpty()) {
            holder.chatImage.setVisibility(View.GONE);
            holder.showMsg.setVisibility(View.VISIBLE);
            holder.showMsg.setText(datum.getMessage());
        } else {
            holder.showMsg.setVisibility(View.GONE);
            holder.chatImage.setVisibility(View.VISIBLE);
            // The type "local" marks an image still on the device, loaded from a file path.
            // Otherwise the attachment name is appended to the media base URL.
            if ("local".equals(datum.getType()))
                Glide.with(context).load(new File(attachment)).into(holder.chatImage);
            else
                Glide.with(context).load("https://chat-media.example/" + attachment).into(holder.chatImage);
        }

        // Only the user's own messages show a status mark: a sent message shows the success icon
        // and an unsent one shows the failed icon. Other messages hide both.
        if (getItemViewType(position) == SENDER_CARD_ITEM) {
            holder.msgSend.setVisibility(datum.isSent() ? View.VISIBLE : View.GONE);
            holder.msgNotSend.setVisibility(datum.isSent() ? View.GONE : View.VISIBLE);
        } else {
            holder.msgSend.setVisibility(View.GONE);
            holder.msgNotSend.setVisibility(View.GONE);
        }

        // Both colors are set so a recycled row never keeps a previous highlight.
        if (selectMsgList != null && selectMsgList.contains(datum))
            holder.buyPetChatLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.myMsgSelectColor));
        else
            holder.buyPetChatLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Listeners are handed over on each bind, so one set on the adapter after rows appear
        // reaches only rows bound later.
        holder.setOpenBuyPetImageClickListener(openBuyPetImageClickListener);
        holder.setOnBuyPetImageClickListener(onBuyPetImageClickListener);
        holder.setOnBuyPetCardLongClickListener(onBuyPetCardLongClickListener);
    }

    @Override
    public int getItemCount() {
        return buyPetChatList.size();
    }

    @Override
    public int getItemViewType(int position) {
        Datum datum = buyPetChatList.get(position);
        // Throws NullPointerException if getUser returns null.
        String myProfileId = userManager.getUser().getProfileId();
        // A message with no sender, or a user with no profile id, counts as received. When the two
        // ids are equal the result is SENDER_CARD_ITEM (0).
        boolean own = datum.getSender() != null && myProfileId != null && myProfileId.equals(datum.getSender().getProfileId());
        return own ? SENDER_CARD_ITEM : RECEIVER_CARD_ITEM;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" as a 12-hour time; text in any other form is shown as it is.
     */
    private String formatTime(String time) {
        if (time == null)
            return "";
        try {
            // Parsing and formatting both use the default locale and time zone, so no zone shift
            // happens. For example, 18:05:00 becomes 06:05 PM in an English locale. parse accepts
            // text that begins with the pattern and ignores anything after it.
            return new SimpleDateFormat("hh:mm a").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time));
        } catch (ParseException e) {
            return time;
        }
    }

    public void setOpenBuyPetImageClickListener(BuyPetChatRecyclerViewHolder.openBuyPetImageClickListener openBuyPetImageClickListener) {
        this.openBuyPetImageClickListener = openBuyPetImageClickListener;
    }

    public void setOnBuyPetImageClickListener(BuyPetChatRecyclerViewHolder.OnBuyPetImageClickListener onBuyPetImageClickListener) {
        this.onBuyPetImageClickListener = onBuyPetImageClickListener;
    }

    public void setOnBuyPetCardLongClickListener(BuyPetChatRecyclerViewHolder.OnBuyPetCardLongClickListener onBuyPetCardLongClickListener) {
        this.onBuyPetCardLongClickListener = onBuyPetCardLongClickListener;
    }
}
