// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.core.internal;

import com.google.android.gms.ads.rewarded.RewardItem;
import org.wgt.ads.core.listener.AdsAdapterListener;

/** AdMob rewarded adapter: an earned reward is passed on to the mediation listener. */
public class wtg {
    public AdsAdapterListener listener;

    public static void a(wtg self, RewardItem reward) {
        if (self.listener != null) self.listener.onAdUserRewarded();
    }
}
