// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.util;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static int d(String tag, String message) { return Log.d(tag, message); }
}
