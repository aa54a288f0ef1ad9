// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
    void onImpressionSuccess(ImpressionData data);
}
