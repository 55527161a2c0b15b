/*
 * Fills each row of a chat list for pet listings with the partner's name, the listing's first
 * image, a preview and time of the latest message, and the current user's unread count. The
 * constructor builds a UserManager from the "prefs_new" shared preferences, and each bind compares
 * its profile id with the row's user1 and user2 to pick whose name and whose unread counter to
 * show. onCreateViewHolder copies the click listener into each holder once, so
 * setOnBuyPetLatestMsgClickedListener has to run before rows are created. Timestamps go through
 * formatTime, which turns a "yyyy-MM-dd HH:mm:ss" string into a 12-hour clock time.
 */
package com.quasanor.quasanor.adapters.buyPetsChatHome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.BuyPet.buyPetsChatHome.Datum;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class BuyPetsChatHomeRecyclerViewAdapter extends RecyclerView.Adapter<BuyPetsChatHomeRecyclerViewHolder>
{

    /**
     * The list is kept as passed in, not copied, and getItemCount reads its size directly.
     */
    List<Datum> buyPetLatestMsgList;
    Context context;
    String myProfileId;
    UserManager userManager;

    /**
     * Handed to each holder when it is created, so holders made earlier keep the listener that was
     * set at that time.
     */
    BuyPetsChatHomeRecyclerViewHolder.OnBuyPetLatestMsgClickedListener onBuyPetLatestMsgClickedListener;

    public BuyPetsChatHomeRecyclerViewAdapter(List<Datum> buyPetLatestMsgList, Context context) {
        this.buyPetLatestMsgList = buyPetLatestMsgList;
        this.context = context;
        userManager = UserManager.getInstance(context.getSharedPreferences("prefs_new", Context.MODE_PRIVATE));
    }

    @NonNull
    @Override
    public BuyPetsChatHomeRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.buy_pets_chat_home_card_item, parent, false);
        BuyPetsChatHomeRecyclerViewHolder itemHolder = new BuyPetsChatHomeRecyclerViewHolder(viewItem);
        itemHolder.setOnBuyPetLatestMsgClickedListener(onBuyPetLatestMsgClickedListener);
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BuyPetsChatHomeRecyclerViewHolder holder, int position) {

        myProfileId = userManager.getUser().getProfileId();
        if(buyPetLatestMsgList!=null)
        {

            // The partner is whichever side is not the current user. If user1's profile id differs
            // from ours, user1's name is shown; otherwise user2's. With our id "7", user1 "7" and
            // user2 "9", the row shows user2's name.
            if (!buyPetLatestMsgList.get(position).getUser1().getProfileId().equals(userManager.getUser().getProfileId()))
            {
                holder.showSenderName.setText(buyPetLatestMsgList.get(position).getUser1().getName());
            }
            else
            {
                holder.showSenderName.setText(buyPetLatestMsgList.get(position).getUser2().getName());
            }

            // Only the first image of the listing is loaded. A missing listing or an empty image
            // list falls back to the default picture.
            if(buyPetLatestMsgList.get(position).getBuyPet()!=null && !buyPetLatestMsgList.get(position).getBuyPet().getBuyPetImages().isEmpty())
            {
                Glide.with(context)
                        .load("https://pet-images.example/" + buyPetLatestMsgList.get(position).getBuyPet().getBuyPetImages().get(0).getImage())
                        .into(holder.showChatImage);
            }
            else
            {
                // Clearing cancels any Glide request still pending for this recycled holder, so an
                // earlier row's image can't land here after the default is set.
                Glide.with(context).clear(holder.showChatImage);
                holder.showChatImage.setImageResource(R.drawable.user_default_image);
            }


            // Index 0 of getOneBuyPetMessages() is taken as the latest message. An empty list
            // leaves the preview blank.
            if(!buyPetLatestMsgList.get(position).getOneBuyPetMessages().isEmpty())
            {
                holder.showChatMsg.setText(buyPetLatestMsgList.get(position).getOneBuyPetMessages().get(0).getMessage());
                holder.showtime.setText(formatTime(buyPetLatestMsgList.get(position).getOneBuyPetMessages().get(0).getCreatedAt()));

                // A null message text is treated as an image message: the camera icon is shown and
                // the preview reads "image". Both branches overwrite the text set just above.
                if(buyPetLatestMsgList.get(position).getOneBuyPetMessages().get(0).getMessage() == null)
                {
                    holder.cameraIcon.setVisibility(View.VISIBLE);
                    holder.showChatMsg.setText("image");
                }
                else
                {
                    holder.cameraIcon.setVisibility(View.GONE);
                    holder.showChatMsg.setText(buyPetLatestMsgList.get(position).getOneBuyPetMessages().get(0).getMessage());
                }
            }
            else
            {
                holder.showChatMsg.setText("");
            }

            // The badge shows the counter for the current user's own side of the chat: user1's
            // count if we are user1, user2's if we are user2. A count of 0 hides it. For example,
            // if we are user2 and getUnreadMessageCountUser2() is 3, the badge reads "3".
            if(userManager.getUser().getProfileId().equals(buyPetLatestMsgList.get(position).getUser1().getProfileId()) && buyPetLatestMsgList.get(position).getUnreadMessageCountUser1()>0)
            {
                holder.unreadMsgCount.setText(String.format("%s", buyPetLatestMsgList.get(position).getUnreadMessageCountUser1()));
                holder.unreadMsgCount.setVisibility(View.VISIBLE);
            }
            else if(userManager.getUser().getProfileId().equals(buyPetLatestMsgList.get(position).getUser2().getProfileId()) && buyPetLatestMsgList.get(position).getUnreadMessageCountUser2()>0)
            {
                holder.unreadMsgCount.setText(String.format("%s", buyPetLatestMsgList.get(position).getUnreadMessageCountUser2()));
                holder.unreadMsgCount.setVisibility(View.VISIBLE);
            }
            else
            {
                // Holders are recycled, so the badge must be hidden explicitly here. Otherwise a
                // badge made visible for an earlier row would stay on this one.
                holder.unreadMsgCount.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public int getItemCount()
    {
        return buyPetLatestMsgList.size();
    }

    public void setOnBuyPetLatestMsgClickedListener(BuyPetsChatHomeRecyclerViewHolder.OnBuyPetLatestMsgClickedListener onBuyPetLatestMsgClickedListener)
    {
        this.onBuyPetLatestMsgClickedListener = onBuyPetLatestMsgClickedListener;
    }

    /**
     * Both formats use the default locale and time zone, so the clock time shown is the one in the
     * input string. An input ending in "14:05:00" gives "02:05 PM", with the AM/PM text depending
     * on the default locale.
     */
    String formatTime(String createdAt)
    {
        String targetPattern="hh:mm a";
        String resultTime="";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;

        try
        {
            date = sdf.parse(createdAt);
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        SimpleDateFormat targetSdf = new SimpleDateFormat(targetPattern);
        String targetDate = targetSdf.format(date);
        resultTime = targetDate;

        return resultTime;
    }
}
