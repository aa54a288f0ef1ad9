// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk;

import android.content.Context;

public final class BeesPrivacySettings {
    private static Boolean hasUserConsent;
    private static Boolean doNotSell;

    private BeesPrivacySettings() {}

    public static void setHasUserConsent(Context context, boolean consent) { hasUserConsent = consent; }

    public static void setDoNotSell(Context context, boolean value) { doNotSell = value; }
}
