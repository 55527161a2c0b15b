// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): the player's
// view (an empty FrameLayout); initialize() hands the listener a working YouTubePlayer.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private YouTubePlayer player;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        player = new YouTubePlayer();
        if (getContext() instanceof YouTubeBaseActivity) {
            ((YouTubeBaseActivity) getContext()).players.add(player);
        }
        listener.onInitializationSuccess(this, player, false);
    }

    /** The player handed out by initialize(), or null before it. */
    public YouTubePlayer getPlayer() {
        return player;
    }
}
