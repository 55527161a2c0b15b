/*
 * Stores a latitude/longitude pair as strings in the SharedPreferences given to getInstance and
 * reads each value back on its own. A key that was never written reads as null. getInstance keeps
 * one cached instance and rebuilds it whenever it is called with a different prefs object. Every
 * save goes through the editor taken in the constructor.
 */
package com.quasanor.quasanor.auth;

import android.content.SharedPreferences;

/**
 * Keeps the location last sent to the server. Latitude and longitude are null until saved.
 */
public class UpdateLocationManager {

    private static UpdateLocationManager INSTANCE;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;


    private UpdateLocationManager(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    public static synchronized UpdateLocationManager getInstance(SharedPreferences prefs) {
        // The check is by identity, so passing any other SharedPreferences object replaces the
        // cached instance and its editor.
        if (INSTANCE == null || INSTANCE.prefs != prefs) {
            INSTANCE = new UpdateLocationManager(prefs);
        }
        return INSTANCE;
    }

    public void saveUserLocation(String latitude, String longitude) {
        // Both keys are written in one commit, so a save through this method stores the pair
        // together. commit writes synchronously on the calling thread.
        editor.putString("LATITUDE", latitude).putString("LONGITUDE", longitude).commit();
    }

    public String getLatitude() {
        return prefs.getString("LATITUDE", null);
    }

    public String getLongitude() {
        return prefs.getString("LONGITUDE", null);
    }
}
