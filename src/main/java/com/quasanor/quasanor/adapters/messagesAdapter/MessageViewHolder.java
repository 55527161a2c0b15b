/*
 * Holds the views of one chat card and turns taps on them into callbacks that carry the adapter
 * position. ButterKnife binds the annotated fields and click handlers when the constructor runs,
 * through MessageViewHolder_ViewBinding. An audio tap flips the holder's own AudioHelper flag and
 * reports play or stop to OnAudioMessageClick. A picture tap goes to OnPictureMessageClick, and
 * taps and long presses on card parts go to OnMsgClickListener and OnMsgLongSelectListener. The
 * adapter supplies all four listeners right after construction.
 */
package com.quasanor.quasanor.adapters.messagesAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Optional;

import com.quasanor.quasanor.R;
import com.github.siyamed.shapeimageview.RoundedImageView;

public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    // card view for a message
    @BindView(R.id.message_card_view)
    CardView messageCardView;

    // picture chat view and image
    @BindView(R.id.picture_chat)
    RoundedImageView pictureChatImage;

    // audio chat view and image
    @BindView(R.id.audio_chat)
    ImageView audioChatImage;

    // time text
    @BindView(R.id.time_text)
    TextView timeText;
    // audio progress and seek bar for audio chat
    @BindView(R.id.audio_progress)
    ProgressBar audioProgress;

    @BindView(R.id.audio_chat_seek_bar)
    SeekBar audioChatSeekBar;
    // text chat view
    @BindView(R.id.text_chat)
    TextView chatText;

    // timestamp view
    @BindView(R.id.timestamp_text)
    TextView timestampText;

    @BindView(R.id.my_chat_view)
    LinearLayout messageView;


    /**
     * Each holder has one AudioHelper. Because holders are recycled, its flag travels with the
     * holder rather than with a message.
     */
    AudioHelper audioHelper = new AudioHelper();
    OnAudioMessageClick onAudioMessageClick;
    OnPictureMessageClick onPictureMessageClick;
    OnMsgClickListener onMsgClickListener;
    OnMsgLongSelectListener onMsgLongSelectListener;


    public MessageViewHolder(View view) {
        super(view);
        // Binds fields and listeners. Before this call, every annotated field is null.
        ButterKnife.bind(this, view);
    }


    @Override
    public void onClick(View v) {

    }

    @OnClick(R.id.audio_chat)
    public void audioButtonClicked(View view) {
        // The flag is flipped before the listener runs, so the helper already reports the new
        // state when onPlayAudio or onStopAudio receives it. getAdapterPosition returns
        // RecyclerView.NO_POSITION (-1) if the item left the adapter before the tap was handled.
        if (!audioHelper.isPlayingAudio()) {
            audioHelper.playAudio();
            onAudioMessageClick.onPlayAudio(getAdapterPosition(), view, audioChatSeekBar, audioProgress, audioHelper);
        } else {
            audioHelper.stopAudio();
            onAudioMessageClick.onStopAudio(getAdapterPosition(), view, audioChatSeekBar, audioHelper);
        }
    }

    public void setOnAudioMessageClick(OnAudioMessageClick onAudioMessageClick) {
        this.onAudioMessageClick = onAudioMessageClick;
    }

    /**
     * Passes the seek bar, the progress bar and the helper along with the position, so the
     * implementation can update the tapped card's audio widgets.
     */
    public interface OnAudioMessageClick {
        void onPlayAudio(int pos, View view, SeekBar seekBar, ProgressBar progressBar, AudioHelper helper);

        void onStopAudio(int pos, View view, SeekBar seekBar, AudioHelper helper);
    }


    @OnClick(R.id.picture_chat)
    public void pictureClicked(View view) {
        onPictureMessageClick.onPictureClick(getAdapterPosition(), view);
    }

    public void setOnPictureMessageClickListener(OnPictureMessageClick onPictureMessageClick) {
        this.onPictureMessageClick = onPictureMessageClick;
    }

    public interface OnPictureMessageClick {
        void onPictureClick(int pos, View view);
    }

    @OnClick({R.id.my_chat_view, R.id.picture_chat, R.id.audio_chat, R.id.audio_chat_seek_bar, R.id.message_card_view})
    @Optional
    public void onMsgCardItemCLick() {
        onMsgClickListener.onMsgCardCLicked(getAdapterPosition());
    }

    public void setOnMsgClickListener(OnMsgClickListener onMsgClickListener) {
        this.onMsgClickListener = onMsgClickListener;
    }

    public interface OnMsgClickListener {
        void onMsgCardCLicked(int pos);
    }

    /**
     * Returning true consumes the long press, so Android does not also deliver a click for it.
     */
    @OnLongClick({R.id.my_chat_view, R.id.picture_chat, R.id.audio_chat, R.id.message_card_view})
    @Optional
    public boolean onMsgSelectItem() {
        onMsgLongSelectListener.onMsgLongSelect(getAdapterPosition());
        return true;
    }

    public void setOnMsgLongSelectListener(OnMsgLongSelectListener onMsgLongSelectListener) {
        this.onMsgLongSelectListener = onMsgLongSelectListener;
    }

    public interface OnMsgLongSelectListener {
        void onMsgLongSelect(int pos);
    }


    /**
     * An inner class, so each instance belongs to one holder. It only tracks a play/stop flag and
     * does no audio work itself.
     */
    public class AudioHelper {
        boolean playingAudio = false;

        public void playAudio() {
            playingAudio = true;
        }

        public void stopAudio() {
            playingAudio = false;
        }

        public boolean isPlayingAudio() {
            return playingAudio;
        }

    }
}
