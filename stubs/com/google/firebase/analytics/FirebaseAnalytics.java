// Stand-in for Firebase Analytics (not served): logs what it is given (tag "FA"); nothing is uploaded.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    private volatile boolean collectionEnabled = true;
    private volatile long sessionTimeoutMillis = 30 * 60 * 1000L;

    private FirebaseAnalytics() {}

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) instance = new FirebaseAnalytics();
            }
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (!collectionEnabled) return;
        Log.i("FA", "Logging event: name=" + name + ", params=" + params);
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i("FA", "Setting app measurement enabled (FE): " + enabled);
    }

    /**
     * The timeout is only stored and changes nothing here, while the real SDK ends a session after
     * this much inactivity.
     */
    public void setSessionTimeoutDuration(long milliseconds) {
        sessionTimeoutMillis = milliseconds;
        Log.i("FA", "Setting session timeout duration (ms): " + milliseconds);
    }

    public static final class Param {
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";

        private Param() {}
    }
}
