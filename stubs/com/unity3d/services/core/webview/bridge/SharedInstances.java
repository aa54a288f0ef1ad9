// Stand-in for the Unity Ads SDK (not served): plain stand-in, no network.
package com.unity3d.services.core.webview.bridge;

public final class SharedInstances {
    private SharedInstances() {}

    /** Sends an invocation's callback to the web view; the stand-in has no web view. */
    public static void a(Invocation invocation) {}
}
