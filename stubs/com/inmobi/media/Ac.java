// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import android.content.Context;
import com.inmobi.commons.core.configs.AdConfig;

public class Ac {
    public static void a(AdConfig.WebAssetCacheConfig config, Ac self, Context context) {}
}
