// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): the activity
// base that releases the players of its views when it is destroyed.
package com.google.android.youtube.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class YouTubeBaseActivity extends Activity {

    final List<YouTubePlayer> players = new ArrayList<>();

    @Override
    protected void onDestroy() {
        for (YouTubePlayer player : players) {
            player.release();
        }
        players.clear();
        super.onDestroy();
    }
}
