// Stand-in for the Unity Ads SDK (not served): plain stand-in, no network.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
