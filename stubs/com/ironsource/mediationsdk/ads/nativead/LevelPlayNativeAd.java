// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

public class LevelPlayNativeAd {
    public static void b(LevelPlayNativeAd self, AdapterNativeAdData data, AdapterNativeAdViewBinder binder, AdInfo info) {}
}
