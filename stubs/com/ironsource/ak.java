// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData;
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder;

public class ak {
    /** Binds native ad data to its view; the stand-in's blank native ad has nothing to bind. */
    public static void Q(ak self, AdapterNativeAdData data, AdapterNativeAdViewBinder binder) {}
}
