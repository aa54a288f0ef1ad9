// Stand-in for the Unity Ads SDK (not served): plain stand-in, no network.
package com.unity3d.services.ads.token;

/** Keeps the latest native token. */
public final class InMemoryTokenStorage {
    private static volatile String nativeToken;

    private InMemoryTokenStorage() {}

    public static void a(String token) { nativeToken = token; }
}
