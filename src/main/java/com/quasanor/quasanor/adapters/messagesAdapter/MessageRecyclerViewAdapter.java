/*
 * Displays a chat thread in a RecyclerView with one card per Message. getItemViewType sorts each
 * message by sender. onCreateViewHolder inflates the shared card layout and colours it by that
 * type, and onBindViewHolder fills in the timestamp, the text, voice or image content, and the
 * selection highlight for each position. The message and selection lists are held by reference, so
 * the caller changes them and then notifies the adapter. Listeners must be set through the setters
 * before holders are created, because onCreateViewHolder copies whichever listeners are stored at
 * that moment into each new holder.
 */
package com.quasanor.quasanor.adapters.messagesAdapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quasanor.quasanor.R;
import com.quasanor.quasanor.auth.UserManager;
import com.quasanor.quasanor.entities.chat.Message;
import com.quasanor.quasanor.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class MessageRecyclerViewAdapter extends RecyclerView.Adapter<MessageViewHolder> {
    /**
     * Backing data: adapter position i is index i of this list, and getItemCount reports its size.
     */
    public List<Message> messageList;
    /**
     * Messages currently selected. The constructor replaces the empty initial list with the
     * caller's list, so the highlight in onBindViewHolder reflects whatever the caller puts into
     * the list it passed.
     */
    public List<Message> selectMsgList = new ArrayList<Message>();


    /**
     * Listeners handed to each holder at creation. Each stays null until its setter is called.
     */
    MessageViewHolder.OnPictureMessageClick onPictureMessageClick;
    MessageViewHolder.OnAudioMessageClick onAudioMessageClick;
    MessageViewHolder.OnMsgClickListener onMsgClickListener;
    MessageViewHolder.OnMsgLongSelectListener onMsgLongSelectListener;

    UserManager userManager;
    private Context context;


    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    public static final int CHAT_ITEM_LEFT = 0;
    public static final int CHAT_ITEM_RIGHT = 1;

    public MessageRecyclerViewAdapter(List<Message> messageList, List<Message> selectMsgList, Context context) {
        this.messageList = messageList;
        this.selectMsgList = selectMsgList;
        this.context = context;
        // Mode 0 is Context.MODE_PRIVATE, so the preferences file is private to the app.
        userManager = UserManager.getInstance(context.getSharedPreferences("prefs_new",0));
    }


    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_message_item, viewGroup, false);

        // Here i is the view type from getItemViewType, not a position. For example, a message
        // whose sender is "user" yields 0 and takes the left branch.
        if (i==CHAT_ITEM_RIGHT) {
            CardView messageCardView = view.findViewById(R.id.message_card_view);
            ((ConstraintLayout) view.findViewById(R.id.message_constraint_layout)).setBackgroundColor(context.getResources().getColor(R.color.myChatColor));
            LinearLayout layout = view.findViewById(R.id.my_chat_view);
            // setPadding takes pixels in left, top, right, bottom order, so this leaves 20 px on
            // the left and 100 px on the right.
            layout.setPadding(20, 0, 100, 0);
            layout.setGravity(Gravity.START);
        } else if (i==CHAT_ITEM_LEFT) {
            // Left-side cards end up with myUserChatColor, because the second setBackgroundColor
            // replaces the first.
            ConstraintLayout layout = view.findViewById(R.id.message_constraint_layout);
            layout.setBackgroundColor(context.getResources().getColor(R.color.myChatColor));
            layout.setBackgroundColor(context.getResources().getColor(R.color.myUserChatColor));

        }

        MessageViewHolder messageViewHolder;

        messageViewHolder = new MessageViewHolder(view);

        // Holders keep these references. A listener set on the adapter after this point reaches
        // only holders created afterwards.
        messageViewHolder.setOnAudioMessageClick(onAudioMessageClick);
        messageViewHolder.setOnPictureMessageClickListener(onPictureMessageClick);
        messageViewHolder.setOnMsgClickListener(onMsgClickListener);
        messageViewHolder.setOnMsgLongSelectListener(onMsgLongSelectListener);
        return messageViewHolder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder messageViewHolder, int i) {
        messageViewHolder.timestampText.setText(Utils.formatTime(messageList.get(i).getCreatedAt()));

        // Holders are recycled, so every branch sets visibility explicitly. A text message hides
        // the audio and picture widgets here, and the type checks below then show what voice or
        // image messages need.
        if (messageList.get(i).getBody()==null) {
            messageViewHolder.chatText.setVisibility(View.GONE);
        } else {
            messageViewHolder.chatText.setText(messageList.get(i).getBody());
            messageViewHolder.chatText.setVisibility(View.VISIBLE);
            // picture chat gone
            messageViewHolder.audioChatImage.setVisibility(View.GONE);
            messageViewHolder.audioProgress.setVisibility(View.GONE);
            messageViewHolder.audioChatSeekBar.setVisibility(View.GONE);
            messageViewHolder.pictureChatImage.setVisibility(View.GONE);
        }

        // A voice message shows the play image and the seek bar. The progress bar is INVISIBLE
        // rather than GONE, so it keeps its space in the layout while hidden.
        if (messageList.get(i).getType().equals("voice")) {

            messageViewHolder.audioChatImage.setVisibility(View.VISIBLE);
            messageViewHolder.audioProgress.setVisibility(View.INVISIBLE);
            messageViewHolder.audioChatSeekBar.setVisibility(View.VISIBLE);
            messageViewHolder.pictureChatImage.setVisibility(View.GONE);

        } else if (messageList.get(i).getType().equals("image")) {

            //picture chat visible
            RequestOptions requestOptions = new RequestOptions();
            // The placeholder drawable shows while Glide loads the attachment, whose name is
            // appended to a fixed base address.
            requestOptions.placeholder(R.drawable.bs_default_img);
            messageViewHolder.pictureChatImage.setVisibility(View.VISIBLE);
            Glide.with(context).load("https://chat-media.example/" + messageList.get(i).getAttachment()).apply(requestOptions).into(messageViewHolder.pictureChatImage);


            // audio chat gone
            messageViewHolder.audioChatImage.setVisibility(View.GONE);
            messageViewHolder.audioProgress.setVisibility(View.GONE);
            messageViewHolder.audioChatSeekBar.setVisibility(View.GONE);
        }

        // List.contains compares with Message.equals, so the highlight depends on how Message
        // defines equality. The white branch resets recycled holders that were highlighted for
        // another message.
        if (selectMsgList.contains(messageList.get(i))){
            messageViewHolder.messageView.setBackgroundColor(ContextCompat.getColor(context,R.color.myMsgSelectColor));
        } else {
            messageViewHolder.messageView.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return messageList.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only a sender string exactly equal to "user" goes left. Any other string goes right.
        if(messageList.get(position).getSentBy().equals("user")){
            return CHAT_ITEM_LEFT;
        }
        return CHAT_ITEM_RIGHT;
    }

    /**
     * Stored for onCreateViewHolder to pass on. Holders that already exist keep their old
     * listener.
     */
    public void setOnAudioMessageClick(MessageViewHolder.OnAudioMessageClick onAudioMessageClick) {
        this.onAudioMessageClick = onAudioMessageClick;
    }

    public void setOnPictureMessageClick(MessageViewHolder.OnPictureMessageClick onPictureMessageClick) {
        this.onPictureMessageClick = onPictureMessageClick;
    }

    public void setOnMsgClickListener(MessageViewHolder.OnMsgClickListener onMsgClickListener) {
        this.onMsgClickListener = onMsgClickListener;
    }

    public void setOnMsgLongSelectListener(MessageViewHolder.OnMsgLongSelectListener onMsgLongSelectListener) {
        this.onMsgLongSelectListener = onMsgLongSelectListener;
    }
}
