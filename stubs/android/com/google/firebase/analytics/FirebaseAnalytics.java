// Stand-in for Firebase Analytics (com.google.firebase.analytics): the app only takes the
// instance; there is nowhere to send events.
package com.google.firebase.analytics;

import android.content.Context;

public class FirebaseAnalytics {

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }
}
