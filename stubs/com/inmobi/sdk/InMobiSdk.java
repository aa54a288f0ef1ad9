// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import org.json.JSONObject;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";
    private static LogLevel logLevel = LogLevel.NONE;
    private static JSONObject consent;

    private InMobiSdk() {}

    public static void setLogLevel(LogLevel level) { logLevel = level; }

    /** Initialises with the account and consent given; completes at once with no error. */
    public static void a(Context context, SdkInitializationListener listener, String accountId, JSONObject consentObject) {
        consent = consentObject;
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(null));
    }

    public enum LogLevel { NONE, ERROR, DEBUG }
}
