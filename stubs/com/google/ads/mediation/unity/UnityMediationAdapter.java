// Stand-in for the AdMob Unity mediation adapter (not served): plain stand-in, no network.
package com.google.ads.mediation.unity;

import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

public class UnityMediationAdapter {
    /** Passes the Unity token on as the bidding signal, or a failure when there is none. */
    public static void a(SignalCallbacks callbacks, String token) {
        if (token == null || token.isEmpty()) {
            callbacks.onFailure("Unity Ads returned an empty bid token.");
        } else {
            callbacks.onSuccess(token);
        }
    }
}
