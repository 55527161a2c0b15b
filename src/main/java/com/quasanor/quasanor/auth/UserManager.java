/*
 * Stores a User as a JSON string under "USER", and a separate Firebase token string, in the
 * SharedPreferences given to getInstance. Moshi turns the User into JSON on save and parses it
 * back on every getUser call, so each read builds a new object. Passing a different prefs object
 * to getInstance replaces the cached instance.
 */
package com.quasanor.quasanor.auth;

import android.content.SharedPreferences;

import com.quasanor.quasanor.entities.User;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Caches the signed-in account as JSON, and the Firebase token the server last accepted.
 */
public class UserManager {

    private static UserManager INSTANCE;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private JsonAdapter<User> jsonAdapter = new Moshi.Builder().build().adapter(User.class);


    private UserManager(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    public static synchronized UserManager getInstance(SharedPreferences prefs) {
        if (INSTANCE == null || INSTANCE.prefs != prefs) {
            INSTANCE = new UserManager(prefs);
        }
        return INSTANCE;
    }

    public void saveUser(User user) {
        editor.putString("USER", jsonAdapter.toJson(user)).commit();
    }

    /**
     * With nothing saved, an object whose fields are all empty is returned.
     */
    public User getUser() {
        try {
            // When "USER" is absent, the default "{}" parses to a User whose fields all keep their
            // defaults.
            return jsonAdapter.fromJson(prefs.getString("USER", "{}"));
        } catch (IOException e) {
            // Malformed stored JSON is rethrown unchecked, so callers don't have to handle
            // IOException.
            throw new IllegalStateException(e);
        }
    }

    public void saveFirebaseToken(String firebaseToken) {
        editor.putString("FIREBASE_TOKEN", firebaseToken).commit();
    }

    public String getFirebaseToken() {
        return prefs.getString("FIREBASE_TOKEN", null);
    }
}
