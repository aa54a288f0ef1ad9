// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.core.listener;

import org.wgt.ads.common.error.AdsError;

public abstract class AdsAdapterListener {
    public void onAdClicked() {}

    public void onAdDisplayFailed(AdsError error) {}

    public void onAdDisplayed() {}

    public void onAdHidden() {}

    public void onAdImpression() {}

    public void onAdLoadFailed(AdsError error) {}

    public void onAdLoaded() {}

    public void onAdUserRewarded() {}
}
