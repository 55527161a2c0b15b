/*
 * Shows chat messages as podcast cards, one card per Message in messageList. Each card is the
 * podcast_card_item layout. onBindViewHolder sets the card's timestamp and, from the message body
 * and type, decides which of the text, voice and picture sections are visible. The three click
 * listeners are held here and handed to each holder in onCreateViewHolder, so they need to be set
 * before the list creates its rows.
 */
package com.quasanor.quasanor.adapters.podcast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.entities.chat.Message;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BroadCastRecyclerViewAdapter extends RecyclerView.Adapter<BroadCastRecyclerViewHolder> {
    List<Message> messageList;
    /**
     * Shared by every image load; each bind sets the same pink placeholder on it before use.
     */
    RequestOptions requestOptions = new RequestOptions();
    Context context;
    BroadCastRecyclerViewHolder.OnPodCastImageClickListener onPodCastImageClickListener;
    BroadCastRecyclerViewHolder.OnPodCastPlayButtonClickListener onPodCastPlayButtonClickListener;
    BroadCastRecyclerViewHolder.OnPodCastPauseAudioListener onPodCastPauseAudioListener;

    public BroadCastRecyclerViewAdapter(List<Message> messageList, Context context) {
        this.messageList = messageList;
        this.context = context;
    }

    @NonNull
    @Override
    public BroadCastRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.podcast_card_item, parent, false);
        BroadCastRecyclerViewHolder broadCastRecyclerViewHolder = new BroadCastRecyclerViewHolder(view);
        broadCastRecyclerViewHolder.setOnPodCastPlayButtonClickListener(onPodCastPlayButtonClickListener);
        broadCastRecyclerViewHolder.setOnPodCastImageClickListener(onPodCastImageClickListener);
        broadCastRecyclerViewHolder.setOnPodCastPauseAudioListener(onPodCastPauseAudioListener);
        return broadCastRecyclerViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BroadCastRecyclerViewHolder holder, int position) {
        // position indexes messageList directly, since there is no header row.
        Message message = messageList.get(position);
        holder.timestamp.setText(Utils.formatTime(message.getCreatedAt()));
        requestOptions.placeholder(R.color.myLightPink);
        //checking if message is text or media
        if(message.getBody()!=null){
            holder.textChat.setText(message.getBody());
            holder.textLayout.setVisibility(View.VISIBLE);
            holder.voiceLayout.setVisibility(View.GONE);
            holder.pictureLayout.setVisibility(View.GONE);
        }
        else{
            holder.textLayout.setVisibility(View.GONE);
        }
        //checking for voice or picture
        if(message.getType().equals("voice")){
            holder.voiceLayout.setVisibility(View.VISIBLE);
            holder.pictureLayout.setVisibility(View.GONE);
        }
        else if(message.getType().equals("image")){
            holder.pictureLayout.setVisibility(View.VISIBLE);
            holder.voiceLayout.setVisibility(View.GONE);
            // The image address is a fixed base string followed by the attachment value; the
            // placeholder color shows until the load finishes.
            Glide.with(context).load("https://media-storage.example/"+message.getAttachment()).apply(requestOptions).into(holder.podcastPicture);
        }

    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    public void setOnPodCastPlayButtonClickListener(BroadCastRecyclerViewHolder.OnPodCastPlayButtonClickListener onPodCastPlayButtonClickListener) {
        this.onPodCastPlayButtonClickListener = onPodCastPlayButtonClickListener;
    }

    public void setOnPodCastImageClickListener(BroadCastRecyclerViewHolder.OnPodCastImageClickListener onPodCastImageClickListener) {
        this.onPodCastImageClickListener = onPodCastImageClickListener;
    }

    public void setOnPodCastPauseAudioListener(BroadCastRecyclerViewHolder.OnPodCastPauseAudioListener onPodCastPauseAudioListener) {
        this.onPodCastPauseAudioListener = onPodCastPauseAudioListener;
    }
}
