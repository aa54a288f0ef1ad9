// Stand-in for the Singular SDK (not served): plain stand-in, no network.
package com.singular.sdk;

import android.content.Context;
import android.util.Log;
import org.json.JSONObject;

/** Logs what it is given; nothing is sent. */
public final class Singular {
    private static final String TAG = "Singular";
    private static SingularConfig config;

    private Singular() {}

    /**
     * Always returns true after storing the config, while the real SDK starts a tracking session.
     */
    public static boolean init(Context context, SingularConfig singularConfig) {
        config = singularConfig;
        Log.d(TAG, "init sessionTimeout=" + singularConfig.sessionTimeoutSec);
        return true;
    }

    public static void adRevenue(SingularAdData data) {
        Log.d(TAG, "adRevenue " + data);
    }

    public static boolean customRevenue(String eventName, String currency, double amount, Object purchase) {
        Log.d(TAG, "customRevenue " + eventName + " " + amount + " " + currency);
        return true;
    }

    public static boolean eventJSON(String name, JSONObject args) {
        Log.d(TAG, "event " + name + " " + args);
        return true;
    }
}
