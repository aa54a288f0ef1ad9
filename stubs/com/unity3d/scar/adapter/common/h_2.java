// Stand-in for the Unity Ads SDK (not served): plain stand-in, no network.
package com.unity3d.scar.adapter.common;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/** Holds the AdMob full-screen ad that SCAR shows. */
public class h_2 {
    public InterstitialAd c;
}
