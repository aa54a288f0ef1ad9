// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.ads;

import android.view.ViewGroup;
import com.brinerix.sdk.internal.zzd;
import com.brinerix.sdk.listener.BeesNativeAdListener;
import org.wgt.ads.core.manager.nativead.BeesNativeViewBinder;

public abstract class BeesNativeAdLoader extends zzd {
    public abstract String getAdUnitId();

    public abstract boolean isReady();

    public abstract void setAdListener(BeesNativeAdListener listener);

    public abstract void show(ViewGroup container, BeesNativeViewBinder binder);

    public abstract void destroy();
}
