package best.analytics.remote.roku_tv;

import strings.StringUtils;

public abstract class FeatureFlags {

    public static final boolean debugFlag;
    public static final boolean greyscaleFlag;

    static {
        boolean ignoreCase = true;
        // Both calls compare fixed, differing strings, so both flags are always false.
        debugFlag = StringUtils.textEquals("debug", "release", ignoreCase);
        greyscaleFlag = StringUtils.textEquals("greyscale", "release", ignoreCase);
    }
}
