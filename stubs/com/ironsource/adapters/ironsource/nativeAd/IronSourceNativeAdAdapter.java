// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import org.json.JSONObject;

public class IronSourceNativeAdAdapter {
    /** Loads a native ad: the stand-in has no ad to give, so it reports a failed load. */
    public static void a(IronSourceNativeAdAdapter self, JSONObject config, NativeAdSmashListener listener, String serverData) {
        if (listener != null) listener.onNativeAdLoadFailed(null);
    }
}
