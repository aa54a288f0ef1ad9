// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static Boolean gdprStatus;
    private static String gdprMessageVersion;
    private static Boolean ccpaStatus;

    private VunglePrivacySettings() {}

    public static void setGDPRStatus(boolean optIn, String messageVersion) {
        gdprStatus = optIn;
        gdprMessageVersion = messageVersion;
    }

    public static void setCCPAStatus(boolean optIn) { ccpaStatus = optIn; }
}
