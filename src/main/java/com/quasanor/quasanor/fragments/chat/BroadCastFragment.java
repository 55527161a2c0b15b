/*
 * Lists team broadcast messages in pages and plays their voice notes. onCreateView wires the
 * adapter to messageList, loads the first page when the list is empty, and adds a scroll listener
 * that calls fetchBroadcasts near the end until lastPage is passed; alreadyLoading keeps that
 * listener from starting a second request while one is pending. The adapter's row callbacks open
 * an attachment full screen, or start, resume and pause a single MediaPlayer whose row views are
 * held in currentPlay, currentPause and currentSeek while seekUpdater moves the seek bar.
 * stopAudio releases the player and resets that row, and runs on pause, completion and error.
 */
package com.quasanor.quasanor.fragments.chat;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.FullScreenActivity;
import com.quasanor.quasanor.LoginActivity;
import com.quasanor.quasanor.MainActivity;
import com.quasanor.quasanor.R;
import com.quasanor.quasanor.adapters.podcast.BroadCastRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.podcast.BroadCastRecyclerViewHolder;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.chat.Message;
import com.quasanor.quasanor.entities.chat.messages.MessagesResponse;
import com.quasanor.quasanor.network.ApiService;
import com.quasanor.quasanor.network.RetrofitBuilder;
import com.quasanor.quasanor.utils.Config;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The team's broadcasts (messages/podcast), newest first and paged on scroll. Voice notes play
 * one at a time; a picture opens full screen.
 */
public class BroadCastFragment extends Fragment {

    /**
     * Attachment paths are appended to this prefix to form the audio URL.
     */
    private static final String AUDIO_HOST = "https://media-storage.example/";

    @BindView(R.id.broadcast_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.broadcast_progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.broadcast_no_result)
    TextView noResult;
    private LinearLayoutManager linearLayoutManager;
    private BroadCastRecyclerViewAdapter bcAdapter;
    private TokenManager tokenManager;
    private Call<MessagesResponse> podcastCall;
    private List<Message> messageList;
    /**
     * The page the next request asks for; it only advances after a successful response.
     */
    private int nextPage = 1;
    /**
     * Set from each response; it starts at 1, so nothing past the first page is requested before a
     * reply.
     */
    private int lastPage = 1;
    /**
     * True from the start of a request until its response or its non-cancelled failure.
     */
    private boolean alreadyLoading = false;

    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the loaded voice note, -1 when none.
     */
    private int playingPosition = -1;
    private ImageView currentPlay, currentPause;
    private SeekBar currentSeek;
    private final Handler seekHandler = new Handler();
    /**
     * Copies the player position onto the current seek bar every 500 ms; it stops rescheduling
     * once the player or seek bar is cleared, and removeCallbacks stops it sooner.
     */
    private final Runnable seekUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && currentSeek != null) {
                currentSeek.setProgress(mediaPlayer.getCurrentPosition());
                seekHandler.postDelayed(this, 500);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_broadcast, container, false);
        ButterKnife.bind(this, view);

        Config.activeFragment = this;
        ((MainActivity) getActivity()).getSupportActionBar().setTitle("Broadcast");
        tokenManager = TokenManager.getInstance(getActivity().getSharedPreferences("prefs_new", Context.MODE_PRIVATE));

        // Created once per fragment instance, so after the view is recreated the loaded messages
        // and page counters are kept and no new first request is made.
        if (messageList == null) {
            messageList = new ArrayList<>();
        }
        bcAdapter = new BroadCastRecyclerViewAdapter(messageList, getActivity());
        // Must follow the adapter's creation, since it installs listeners on it.
        setupListeners();
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(bcAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with lastPage 3, once pages 1 to 3 have loaded nextPage is 4, so
                // scrolling requests nothing more.
                if (alreadyLoading || nextPage > lastPage) return;
                // Loads ahead: with 20 messages, reaching position 17 starts the next page.
                if (linearLayoutManager.findLastVisibleItemPosition() >= messageList.size() - 3) {
                    fetchBroadcasts();
                }
            }
        });

        if (messageList.isEmpty()) {
            fetchBroadcasts();
        }
        return view;
    }

    private void fetchBroadcasts() {
        // Set before sending, so scroll events during the request do not start a duplicate.
        alreadyLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        ApiService service = RetrofitBuilder.createServiceWithAuth(ApiService.class, tokenManager);
        podcastCall = service.fetchPodCastMessage(nextPage);
        podcastCall.enqueue(new Callback<MessagesResponse>() {
            @Override
            public void onResponse(Call<MessagesResponse> call, Response<MessagesResponse> response) {
                alreadyLoading = false;
                progressBar.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    // After a failure nextPage stays the same, so the next scroll near the end
                    // retries that page.
                    nextPage++;
                    lastPage = response.body().getMessages().getLastPage();
                    messageList.addAll(response.body().getMessages().getData());
                    bcAdapter.notifyDataSetChanged();
                    noResult.setVisibility(messageList.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (response.code() == 401) {
                    tokenManager.deleteToken();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    getActivity().finish();
                } else {
                    Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<MessagesResponse> call, Throwable t) {
                // Returns before clearing alreadyLoading; onDestroyView, which cancels the call,
                // clears it instead.
                if (call.isCanceled()) return;
                alreadyLoading = false;
                progressBar.setVisibility(View.GONE);
                t.printStackTrace();
                Toasty.error(getActivity(), "Something went wrong!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void setupListeners() {
        bcAdapter.setOnPodCastImageClickListener(new BroadCastRecyclerViewHolder.OnPodCastImageClickListener() {
            @Override
            public void onPodCastImageClicked(int position) {
                // Negative positions, such as RecyclerView.NO_POSITION, are ignored.
                if (position < 0) return;
                Intent intent = new Intent(getActivity(), FullScreenActivity.class);
                intent.putExtra("image", messageList.get(position).getAttachment());
                intent.putExtra("type", "main");
                startActivity(intent);
            }
        });

        bcAdapter.setOnPodCastPlayButtonClickListener(new BroadCastRecyclerViewHolder.OnPodCastPlayButtonClickListener() {
            @Override
            public void onPodCastPlayButtonClicked(int position, View view, ImageView playButton, ImageView pauseButton,
                                                   SeekBar seekBar, ProgressBar progressBar) {
                if (position < 0) return;
                // The same note resumes where it was paused; another one replaces it.
                if (position == playingPosition && mediaPlayer != null) {
                    mediaPlayer.start();
                    showPlaying(true);
                    seekHandler.post(seekUpdater);
                    return;
                }
                // Runs before the new row's views are stored, because stopAudio resets the
                // previous row's buttons and then nulls these fields.
                stopAudio();
                playingPosition = position;
                currentPlay = playButton;
                currentPause = pauseButton;
                currentSeek = seekBar;
                playAudio(AUDIO_HOST + messageList.get(position).getAttachment(), progressBar);
            }
        });

        bcAdapter.setOnPodCastPauseAudioListener(new BroadCastRecyclerViewHolder.OnPodCastPauseAudioListener() {
            @Override
            public void onPodCastPauseAudio(int position, View view, ImageView playButton, ImageView pauseButton, SeekBar seekBar) {
                // A pause from any row but the playing one, or while the note is still preparing,
                // does nothing.
                if (mediaPlayer != null && position == playingPosition && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    seekHandler.removeCallbacks(seekUpdater);
                    showPlaying(false);
                }
            }
        });
    }

    private void playAudio(String url, final ProgressBar audioProgress) {
        // The pause button shows at once, and the row's progress bar stays visible until the
        // player is prepared.
        showPlaying(true);
        audioProgress.setVisibility(View.VISIBLE);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Because of prepareAsync below, playback starts here once the stream is ready; the bar's
        // max is the duration in milliseconds, the same unit as getCurrentPosition and seekTo.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                audioProgress.setVisibility(View.INVISIBLE);
                currentSeek.setMax(mp.getDuration());
                mp.start();
                seekHandler.post(seekUpdater);
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopAudio();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                audioProgress.setVisibility(View.INVISIBLE);
                stopAudio();
                // Returning true marks the error as handled, so the completion listener is not
                // called as well.
                return true;
            }
        });
        currentSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek: the updater's setProgress calls report fromUser false, and
                // a listener left on an earlier row's bar is ignored.
                if (fromUser && mediaPlayer != null && seekBar == currentSeek) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A bad URL or data source throws here; the player is then released and the row reset.
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            audioProgress.setVisibility(View.INVISIBLE);
            stopAudio();
            Toasty.error(getActivity(), "Unable to play this audio", Toast.LENGTH_SHORT).show();
        }
    }

    private void showPlaying(boolean playing) {
        // Needs currentPlay and currentPause set; both are assigned before each playAudio call.
        currentPlay.setVisibility(playing ? View.GONE : View.VISIBLE);
        currentPause.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    /**
     * Releases the player and puts the playing row back to its play button.
     */
    public void stopAudio() {
        // Also works when nothing plays: the player and the row views are each checked before use.
        seekHandler.removeCallbacks(seekUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (currentPlay != null) {
            showPlaying(false);
            // currentSeek is set together with currentPlay, so it is present here.
            currentSeek.setProgress(0);
        }
        playingPosition = -1;
        currentPlay = null;
        currentPause = null;
        currentSeek = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends playback; the note later plays again from the start.
        stopAudio();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (podcastCall != null) {
            podcastCall.cancel();
            podcastCall = null;
        }
        // Reset because a cancelled call's onFailure returns without clearing it, which would
        // block loading in a recreated view.
        alreadyLoading = false;
        if (recyclerView != null) recyclerView.setAdapter(null);
        Config.activeFragment = null;
    }
}
