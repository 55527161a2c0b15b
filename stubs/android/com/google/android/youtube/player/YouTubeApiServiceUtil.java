// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): the stand-in
// player needs no YouTube app, so the service is always available.
package com.google.android.youtube.player;

import android.content.Context;

public class YouTubeApiServiceUtil {

    public static YouTubeInitializationResult isYouTubeApiServiceAvailable(Context context) {
        return YouTubeInitializationResult.SUCCESS;
    }
}
