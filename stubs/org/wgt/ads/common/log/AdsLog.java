// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.common.log;

import android.util.Log;

public final class AdsLog {
    private AdsLog() {}

    public static void dTag(String tag, String format, Object... args) {
        Log.d(tag, String.format(format, args));
    }
}
