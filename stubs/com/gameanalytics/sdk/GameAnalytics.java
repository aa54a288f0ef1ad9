// Stand-in for the GameAnalytics SDK (not served): plain stand-in, no network.
package com.gameanalytics.sdk;

import android.util.Log;

/** Logs the design events it is given; nothing is sent. */
public final class GameAnalytics {
    private static boolean infoLog;
    private static boolean verboseLog;

    private GameAnalytics() {}

    public static void setEnabledInfoLog(boolean enabled) { infoLog = enabled; }

    public static void setEnabledVerboseLog(boolean enabled) { verboseLog = enabled; }

    public static void addDesignEvent(String eventId) {
        Log.d("GameAnalytics", "design " + eventId);
    }

    public static void addDesignEvent(String eventId, String customFields) {
        Log.d("GameAnalytics", "design " + eventId + " " + customFields);
    }
}
