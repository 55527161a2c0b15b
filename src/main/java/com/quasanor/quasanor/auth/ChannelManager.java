/*
 * Keeps one process-wide instance tied to a SharedPreferences object and stores channel info in it
 * as a Moshi JSON string. getInstance replaces the instance whenever a different prefs object is
 * passed, so the most recent caller's prefs are the ones used.
 */
package com.quasanor.quasanor.auth;

import android.content.SharedPreferences;

import com.quasanor.quasanor.entities.channelinfo.ChannelInfoPostResponse;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Caches the channel info from channel/info as JSON under CHANNEL_INFO.
 */
public class ChannelManager {

    private static ChannelManager INSTANCE;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    /**
     * The adapter is built with no extra adapter factories, so Moshi's built-in class adapter does
     * the conversion.
     */
    private JsonAdapter<ChannelInfoPostResponse> jsonAdapter = new Moshi.Builder().build().adapter(ChannelInfoPostResponse.class);


    private ChannelManager(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    public static synchronized ChannelManager getInstance(SharedPreferences prefs) {
        // The prefs are compared by reference, so a different object builds a new instance and the
        // old one's editor is dropped.
        if (INSTANCE == null || INSTANCE.prefs != prefs) {
            INSTANCE = new ChannelManager(prefs);
        }
        return INSTANCE;
    }

    public void saveChannelInfo(ChannelInfoPostResponse channelInfo) {
        // commit writes synchronously on the calling thread, and its result is ignored.
        editor.putString("CHANNEL_INFO", jsonAdapter.toJson(channelInfo)).commit();
    }

    /**
     * With nothing saved, an object whose fields are all empty is returned.
     */
    public ChannelInfoPostResponse getChannelInfo() {
        try {
            // Malformed stored JSON fails with an IOException, which is rethrown unchecked as
            // IllegalStateException.
            return jsonAdapter.fromJson(prefs.getString("CHANNEL_INFO", "{}"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
