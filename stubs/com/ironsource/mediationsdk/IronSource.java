// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource.mediationsdk;

import android.util.Log;

public final class IronSource {
    private IronSource() {}

    public static void setMetaData(String key, String value) {
        Log.d("IronSource", "setMetaData " + key + "=" + value);
    }

    public static void setConsent(boolean consent) {
        Log.d("IronSource", "setConsent " + consent);
    }
}
