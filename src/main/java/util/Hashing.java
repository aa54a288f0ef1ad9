package util;

import com.bumptech.glide.util.Util;

/**
 * Hash combining of the keys in app.keys (Glide's Util).
 */
public final class Hashing {
    private Hashing() {
    }

    public static int combine(int value, Object object) {
        return Util.hashCode(object, value);
    }
}
