// Stand-in for the Mintegral SDK (not served): plain stand-in, no network.
package com.mbridge.msdk.playercommon;

import android.util.Log;
import java.util.HashMap;

/** Small helpers the code shares under this name. */
public final class a_2 {
    private a_2() {}

    /** Logs message + throwable under the tag. */
    public static void t(String message, Throwable e, String tag) {
        Log.e(tag, message + e, e);
    }

    /** A map holding one entry. */
    public static HashMap<String, String> n(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
