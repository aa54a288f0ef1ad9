// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.internal;

import org.wgt.ads.common.error.AdsError;

/** A load callback as the SDK calls it. */
public abstract class zza {
    public abstract void onAdLoaded(Object ad);

    public abstract void onAdLoadFailed(AdsError error);
}
