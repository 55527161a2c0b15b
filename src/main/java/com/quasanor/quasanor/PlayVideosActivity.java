/*
 * Plays one video from the shared Config.videoList in a YouTube player and lists videos below it
 * in a RecyclerView. The "video_item_position" extra picks the video. Tapping another card, or
 * reaching the end of playback, starts a new instance of this same activity with the new position
 * instead of reloading the current player. The activity is itself the player's initialization,
 * fullscreen and state listener: once initialized it loads the video, and onPause and onResume
 * save and restore the playback time in lastPlayMilliSeconds.
 */
package com.quasanor.quasanor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasanor.quasanor.adapters.playVideoAdapter.PlayVideoRecyclerViewAdapter;
import com.quasanor.quasanor.adapters.playVideoAdapter.PlayVideoViewHolder;
import com.quasanor.quasanor.adapters.playVideoAdapter.VideoInformationViewHolder;
import com.quasanor.quasanor.auth.ChannelManager;
import com.quasanor.quasanor.auth.TokenManager;
import com.quasanor.quasanor.entities.fetchVideos.Datum;
import com.quasanor.quasanor.utils.Config;
import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import java.util.Random;

public class PlayVideosActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnFullscreenListener,
        YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {

    private YouTubePlayer youTubePlayer;
    @BindView(R.id.play_video_fragment_container)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.play_videos_recycler_view)
    RecyclerView pvRecyclerView;

    Datum video;
    int videoItemPosition, subscriberCount;
    TokenManager tokenManager;
    ChannelManager channelManager;

    PlayVideoRecyclerViewAdapter pvAdapter;
    LinearLayoutManager linearLayoutManager;
    /**
     * Mirrors the player's last fullscreen callback; onBackPressed reads it.
     */
    private boolean isFullscreen;

    /**
     * Request code for the recovery dialog; onActivityResult recreates the activity when it comes
     * back.
     */
    private static final int RECOVERY_DIALOG_REQUEST = 1;
    /**
     * Playback time in milliseconds, saved in onPause and used as the start offset in onResume; it
     * starts at 0.
     */
    private int lastPlayMilliSeconds = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_play_video);
        ButterKnife.bind(this);

        // Fixes the orientation until onFullscreen requests landscape or portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

        SharedPreferences sharedPreferences = getSharedPreferences("prefs_new", MODE_PRIVATE);
        tokenManager = TokenManager.getInstance(sharedPreferences);
        channelManager = ChannelManager.getInstance(sharedPreferences);

        // Defaults to 0 when the extra is missing. It must be a valid index, so Config.videoList
        // has to be filled before this activity starts.
        videoItemPosition = getIntent().getIntExtra("video_item_position", 0);
        video = Config.videoList.get(videoItemPosition);

        // pick one of the configured API keys at random
        Random random = new Random();
        // nextInt(4) returns 0 to 3, so Config.YOUTUBE_KEY needs at least four entries. The result
        // of initialize arrives later in onInitializationSuccess or onInitializationFailure.
        int i = random.nextInt(4);
        youTubePlayerView.initialize(Config.YOUTUBE_KEY[i], this);

        // The adapter gets the current video, the full list and the stored channel's subscriber
        // count.
        pvAdapter = new PlayVideoRecyclerViewAdapter(
                video,
                Config.videoList,
                channelManager.getChannelInfo().getSubscriberCount(),
                this);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        pvRecyclerView.setLayoutManager(linearLayoutManager);
        pvRecyclerView.setAdapter(pvAdapter);

        pvAdapter.setOnVideoViewTypeCardClickListener(new PlayVideoViewHolder.OnVideoViewTypeCardClickListener() {
            @Override
            public void onVideoViewTypeClicked(int position) {
                // Each tap stacks a new activity on top, so back returns to the previous video.
                Intent intent = new Intent(PlayVideosActivity.this, PlayVideosActivity.class);
                intent.putExtra("video_item_position", position);
                startActivity(intent);
            }
        });

        pvAdapter.setOnShareIconClickListener(new VideoInformationViewHolder.OnShareIconClickListener() {
            @Override
            public void onShareIconClicked(int position) {
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Bhola Shola");
                // The shared link is built from this screen's video id, not from the clicked
                // position.
                String sAux = "https://www.youtube.com/watch?v=" + video.getVideoId();
                shareIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                startActivity(Intent.createChooser(shareIntent, "choose one"));
            }
        });

        checkYouTubeApi();
    }

    /**
     * Recoverable service errors show a dialog whose result returns with RECOVERY_DIALOG_REQUEST;
     * any other non-success result only shows a toast.
     */
    private void checkYouTubeApi() {
        YouTubeInitializationResult result = YouTubeApiServiceUtil
                .isYouTubeApiServiceAvailable(this);
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
        } else if (result != YouTubeInitializationResult.SUCCESS) {
            String errorMessage = "error message";
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Recreating runs onCreate again, so the player is initialized after the user has had
            // a chance to fix the service.
            recreate();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        // The USER_ orientation variants let the sensor pick either direction of landscape or
        // portrait.
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        }
        layout();
    }

    private void layout() {
        boolean isPortrait =
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Runs the runnable when the animation ends. From API 16 it uses withEndAction; older versions
     * set a listener, which replaces any listener already on the animator.
     */
    private void runOnAnimationEnd(ViewPropertyAnimator animator,
                                   final Runnable runnable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            animator.withEndAction(runnable);
        } else {
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    runnable.run();
                }
            });
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // Lets the player manage the system UI while it is fullscreen.
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
        // Only a fresh initialization stores the player, loads the video and registers this
        // activity as listener; a restored player keeps its earlier state.
        if (!wasRestored) {
            youTubePlayer = player;
            youTubePlayer.loadVideo(video.getVideoId());
            player.setOnFullscreenListener(this);
            player.setPlayerStateChangeListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (youTubePlayer != null) {
            // Reloads the same video from the saved offset; this is skipped while youTubePlayer is
            // still null.
            youTubePlayer.loadVideo(video.getVideoId(), lastPlayMilliSeconds);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (youTubePlayer != null) {
            lastPlayMilliSeconds = youTubePlayer.getCurrentTimeMillis();
        }
    }

    /**
     * Adds 0.5 before truncating to round: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which
     * becomes 26.
     */
    private int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static void setLayoutSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * The cast requires the view's parent to be a FrameLayout.
     */
    private static void setLayoutSizeAndGravity(View view, int width, int height,
                                                int gravity) {
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        view.setLayoutParams(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (youTubePlayer != null) {
            youTubePlayer.release();
        }
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back only requests portrait and does not leave. isFullscreen changes only
        // when the player reports it.
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult result) {
    }

    @Override
    public void onAdStarted() {
    }

    @Override
    public void onLoaded(String id) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onVideoEnded() {
        // Stops after the last video: with 5 videos at position 4, 4 + 1 >= 5, so nothing is
        // started.
        if (videoItemPosition + 1 >= Config.videoList.size()) {
            return;
        }
        Intent intent = new Intent(PlayVideosActivity.this, PlayVideosActivity.class);
        // The new activity reads the position from the extra; incrementing the field also moves
        // this instance's index.
        videoItemPosition++;
        intent.putExtra("video_item_position", videoItemPosition);
        startActivity(intent);
    }

    @Override
    public void onVideoStarted() {
    }

}
