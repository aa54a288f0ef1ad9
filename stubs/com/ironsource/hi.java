// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

import android.app.Activity;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;

public class hi {
    public static void o(IronSourceError error, AdInfo adInfo, hi self) {}

    public static void n(hi self, String placement, Activity activity) {}
}
