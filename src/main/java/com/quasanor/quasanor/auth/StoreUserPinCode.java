/*
 * Holds one cached instance tied to a SharedPreferences object and reads and writes the pin under
 * PIN_CODE. Passing a different prefs object replaces the instance.
 */
package com.quasanor.quasanor.auth;

import android.content.SharedPreferences;

/**
 * Keeps the delivery pin code the user last checked. Empty until one is saved.
 */
public class StoreUserPinCode {

    private static StoreUserPinCode INSTANCE;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;


    private StoreUserPinCode(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    public static synchronized StoreUserPinCode getInstance(SharedPreferences prefs) {
        // The prefs are compared by reference, not by file name.
        if (INSTANCE == null || INSTANCE.prefs != prefs) {
            INSTANCE = new StoreUserPinCode(prefs);
        }
        return INSTANCE;
    }

    public void savePinCode(String pinCode) {
        // commit blocks until the value is written. A null pin removes the key, so getPinCode then
        // returns an empty string.
        editor.putString("PIN_CODE", pinCode).commit();
    }

    public String getPinCode() {
        return prefs.getString("PIN_CODE", "");
    }
}
