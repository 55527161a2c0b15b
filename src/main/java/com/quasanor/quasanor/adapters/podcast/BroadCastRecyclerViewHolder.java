/*
 * Holds one podcast card's views, bound by ButterKnife, and turns taps on the play button, pause
 * button and picture section into calls on three listeners. Play and pause pass the adapter
 * position, the tapped view, and this card's own play button, pause button and seek bar. Play also
 * passes the progress bar. This lets the listener update that card without looking it up again.
 * Each listener is called without a null check.
 */
package com.quasanor.quasanor.adapters.podcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasanor.quasanor.R;

public class BroadCastRecyclerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.podcast_layout)
    LinearLayout podcastLayout;
    @BindView(R.id.picture_layout)
    LinearLayout pictureLayout;
    @BindView(R.id.voice_layout)
    RelativeLayout voiceLayout;
    @BindView(R.id.text_layout)
    LinearLayout textLayout;
    @BindView(R.id.podcast_picture)
    ImageView podcastPicture;
    @BindView(R.id.podcast_play_button)
    ImageView playButton;
    @BindView(R.id.podcast_pause_button)
    ImageView pauseButton;
    @BindView(R.id.audio_progress)
    ProgressBar audioProgress;
    @BindView(R.id.audio_chat_seek_bar)
    SeekBar audioSeekBar;
    @BindView(R.id.text_chat)
    TextView textChat;
    @BindView(R.id.timestamp_text)
    TextView timestamp;

    public BroadCastRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @OnClick(R.id.podcast_play_button)
    public void onPodCastPlatButtonClickedItem(View view) {
        // getAdapterPosition() indexes messageList directly and is negative while the adapter has
        // pending updates, so a listener needs to reject that value before indexing.
        onPodCastPlayButtonClickListener.onPodCastPlayButtonClicked(getAdapterPosition(), view, playButton, pauseButton, audioSeekBar, audioProgress);
    }

    OnPodCastPlayButtonClickListener onPodCastPlayButtonClickListener;

    /**
     * Set by the adapter in onCreateViewHolder from the listener it holds at that moment.
     */
    public void setOnPodCastPlayButtonClickListener(OnPodCastPlayButtonClickListener onPodCastPlayButtonClickListener) {
        this.onPodCastPlayButtonClickListener = onPodCastPlayButtonClickListener;
    }

    public interface OnPodCastPlayButtonClickListener {
        void onPodCastPlayButtonClicked(int position, View view, ImageView playButton, ImageView pauseButton, SeekBar seekBar, ProgressBar progressBar);
    }

    @OnClick(R.id.podcast_pause_button)
    public void onPodCastPauseAudioListener(View view) {
        // Takes the same arguments as play, without the progress bar.
        onPodCastPauseAudioListener.onPodCastPauseAudio(getAdapterPosition(), view, playButton, pauseButton, audioSeekBar);
    }

    OnPodCastPauseAudioListener onPodCastPauseAudioListener;

    public void setOnPodCastPauseAudioListener(OnPodCastPauseAudioListener onPodCastPauseAudioListener) {
        this.onPodCastPauseAudioListener = onPodCastPauseAudioListener;
    }

    public interface OnPodCastPauseAudioListener {
        void onPodCastPauseAudio(int position, View view, ImageView playButton, ImageView pauseButton, SeekBar seekBar);
    }

    @OnClick(R.id.picture_layout)
    public void onPodCastImageClickedItem() {
        // A tap anywhere on the picture section, not just on the image view, reports this card's
        // position.
        onPodCastImageClickListener.onPodCastImageClicked(getAdapterPosition());
    }

    OnPodCastImageClickListener onPodCastImageClickListener;

    public void setOnPodCastImageClickListener(OnPodCastImageClickListener onPodCastImageClickListener) {
        this.onPodCastImageClickListener = onPodCastImageClickListener;
    }

    public interface OnPodCastImageClickListener {
        void onPodCastImageClicked(int position);
    }
}
