/*
 * Computes two constants at class load by comparing fixed words with "release", ignoring case.
 * Neither word matches, so both flags are false.
 */
package best.analytics.remote.roku_tv;

import kotlin.text.StringsKt;

public abstract class FeatureFlags {

    public static final boolean debugFlag;
    public static final boolean greyscaleFlag;

    static {
        boolean ignoreCase = true;
        debugFlag = StringsKt.equals("debug", "release", ignoreCase);
        greyscaleFlag = StringsKt.equals("greyscale", "release", ignoreCase);
    }
}
