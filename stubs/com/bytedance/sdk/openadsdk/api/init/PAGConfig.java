// Stand-in for the Pangle SDK (not served): plain stand-in, no network.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    private static int childDirected = -1;
    private static int gdprConsent = -1;
    private static int doNotSell = -1;

    private PAGConfig() {}

    public static void setChildDirected(int value) { childDirected = value; }

    public static void setGDPRConsent(int value) { gdprConsent = value; }

    public static void setDoNotSell(int value) { doNotSell = value; }
}
