// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): a player that
// plays nothing but keeps the video, position and state-change listener; a test reaches the
// listener through its getter (e.g. getPlayerStateChangeListener().onVideoEnded()).
package com.google.android.youtube.player;

public class YouTubePlayer {

    public static final int FULLSCREEN_FLAG_CONTROL_SYSTEM_UI = 2;

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public interface OnFullscreenListener {
        void onFullscreen(boolean isFullscreen);
    }

    public interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }

    public enum ErrorReason { NOT_PLAYABLE }

    private PlayerStateChangeListener playerStateChangeListener;
    private String videoId;
    private int positionMillis;
    private boolean released;

    YouTubePlayer() {
    }

    /** Nothing here goes full screen, so the flag has no effect. */
    public void addFullscreenControlFlag(int flag) {
        check();
    }

    /** Nothing here goes full screen, so the listener is never called. */
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        check();
    }

    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        check();
        playerStateChangeListener = listener;
    }

    public void loadVideo(String videoId) {
        loadVideo(videoId, 0);
    }

    /** Loads the video's record; with no YouTube service it never starts playing. */
    public void loadVideo(String videoId, int timeMillis) {
        check();
        this.videoId = videoId;
        positionMillis = timeMillis;
        if (playerStateChangeListener != null) {
            playerStateChangeListener.onLoading();
            if (videoId == null || videoId.isEmpty()) {
                playerStateChangeListener.onError(ErrorReason.NOT_PLAYABLE);
            } else {
                playerStateChangeListener.onLoaded(videoId);
            }
        }
    }

    public int getCurrentTimeMillis() {
        check();
        return positionMillis;
    }

    public void release() {
        released = true;
    }

    public String getVideoId() {
        return videoId;
    }

    public PlayerStateChangeListener getPlayerStateChangeListener() {
        return playerStateChangeListener;
    }

    private void check() {
        if (released) {
            throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }
}
