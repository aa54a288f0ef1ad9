// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.ads;

import android.app.Activity;
import com.brinerix.sdk.internal.zzb;
import com.brinerix.sdk.listener.BrineRixListener;

public abstract class BeesAppOpenAd extends zzb {
    public abstract String getAdUnitId();

    public abstract void setAdListener(BrineRixListener listener);

    public abstract void show(Activity activity);
}
