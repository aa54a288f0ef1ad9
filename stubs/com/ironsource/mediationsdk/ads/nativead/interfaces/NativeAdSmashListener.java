// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface NativeAdSmashListener {
    void onNativeAdLoadFailed(IronSourceError error);
}
