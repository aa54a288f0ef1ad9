// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.listener;

import org.wgt.ads.common.error.AdsError;

public interface BeesNativeAdListener {
    void onAdClicked();

    void onAdDisplayFailed(AdsError error);

    void onAdImpression();
}
