package com.quasanor.quasanor.utils;

import androidx.fragment.app.Fragment;

import com.quasanor.quasanor.entities.fetchVideos.Datum;
import com.quasanor.quasanor.network.RetrofitBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state shared between screens, and the payment and YouTube settings.
 */
public class Config {

    /**
     * The fragment in front, or null. Pushes use it to decide between a broadcast and a
     * notification.
     */
    public static Fragment activeFragment;
    public static boolean isAppOpen;
    /**
     * Items in the cart, as text for the badge. "0" draws no badge.
     */
    public static String cartSize = "0";
    /**
     * The list the video player plays from and shows below the video.
     */
    public static List<Datum> videoList = new ArrayList<>();
    public static String videoSearchQuery = "";

    // Placeholders: the player picks one at random.
    public static final String[] YOUTUBE_KEY = {
            "YOUTUBE_KEY_1", "YOUTUBE_KEY_2", "YOUTUBE_KEY_3", "YOUTUBE_KEY_4"
    };

    /**
     * Online payment settings. The gateway's return pages are served by the app's own server.
     */
    public enum CC_URLS {
        ACCESS_CODE("YOUR_ACCESS_CODE", false),
        RSA_KEY_URL("gateway/ccavenue/rsa-key", true),
        REDIRECT_URL("gateway/ccavenue/redirect", true),
        CANCEL_URL("gateway/ccavenue/cancel", true);

        private final String production;
        private final boolean onServer;

        CC_URLS(String production, boolean onServer) {
            this.production = production;
            this.onServer = onServer;
        }

        public String getProduction() {
            return onServer ? RetrofitBuilder.getBaseUrl() + production : production;
        }
    }
}
