// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.ads;

import android.app.Activity;
import com.brinerix.sdk.internal.zzc;
import com.brinerix.sdk.listener.BrineRixListener;

public abstract class BeesInterstitialAd extends zzc {
    public abstract String getAdUnitId();

    public abstract void setAdListener(BrineRixListener listener);

    public abstract void show(Activity activity);
}
