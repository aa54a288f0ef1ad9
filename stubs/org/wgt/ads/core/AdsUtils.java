// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.core;

public final class AdsUtils {
    private AdsUtils() {}

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
