// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.sdk;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";
    private static LogLevel logLevel = LogLevel.NONE;

    private InMobiSdk() {}

    public static void setLogLevel(LogLevel level) { logLevel = level; }

    public enum LogLevel { NONE, ERROR, DEBUG }
}
