// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;

public class q4_2 {
    /** Delivers impression data to the listener. */
    public static void b(q4_2 self, ImpressionDataListener listener, ImpressionData data) {
        if (listener != null) listener.onImpressionSuccess(data);
    }
}
