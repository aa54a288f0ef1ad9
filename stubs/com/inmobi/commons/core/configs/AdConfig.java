// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.commons.core.configs;

public class AdConfig {
    public static class WebAssetCacheConfig {}
}
