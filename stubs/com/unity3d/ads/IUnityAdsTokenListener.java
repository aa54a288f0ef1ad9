// Stand-in for the Unity Ads SDK (not served): plain stand-in, no network.
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
