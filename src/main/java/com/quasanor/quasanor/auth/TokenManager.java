package com.quasanor.quasanor.auth;

import android.content.SharedPreferences;

/**
 * Keeps the signed-in user's access token in SharedPreferences.
 */
public class TokenManager {

    private static TokenManager INSTANCE;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;


    private TokenManager(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    /**
     * Android hands out one prefs object per file, so passing another one means a new process.
     */
    public static synchronized TokenManager getInstance(SharedPreferences prefs) {
        if (INSTANCE == null || INSTANCE.prefs != prefs) {
            INSTANCE = new TokenManager(prefs);
        }
        return INSTANCE;
    }

    public void saveToken(AccessToken token) {
        editor.putString("ACCESS_TOKEN", token.getAccessToken()).commit();
    }

    public void deleteToken() {
        editor.remove("ACCESS_TOKEN").commit();
    }

    /**
     * Never null. Its access token is null when no one is signed in.
     */
    public AccessToken getToken() {
        AccessToken token = new AccessToken();
        token.setAccessToken(prefs.getString("ACCESS_TOKEN", null));
        return token;
    }
}
