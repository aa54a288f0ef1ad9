// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.ads;

import android.app.Activity;
import com.brinerix.sdk.internal.zze;
import com.brinerix.sdk.listener.BeesRewardedListener;

public abstract class BeesRewardedAd extends zze {
    public abstract String getAdUnitId();

    public abstract void setAdListener(BeesRewardedListener listener);

    public abstract void show(Activity activity);
}
