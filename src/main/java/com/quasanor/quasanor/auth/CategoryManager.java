/*
 * Lazily creates a singleton holding SharedPreferences and an editor, though no method here reads
 * or writes them.
 */
package com.quasanor.quasanor.auth;

import android.content.SharedPreferences;

public class CategoryManager {

    private static CategoryManager INSTANCE;
    private SharedPreferences.Editor editor;
    private SharedPreferences prefs;


    private CategoryManager(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    /**
     * The first call's prefs are kept; later calls return that same instance.
     */
    public static synchronized CategoryManager getCategoryInstance(SharedPreferences prefs) {
        if (INSTANCE == null) {
            INSTANCE = new CategoryManager(prefs);
        }
        return INSTANCE;
    }
}
