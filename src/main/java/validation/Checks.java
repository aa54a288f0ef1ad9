package validation;

import com.bumptech.glide.util.Preconditions;

/**
 * Argument checks of the keys in app.keys (Glide's Preconditions).
 */
public final class Checks {
    private Checks() {
    }

    public static <T> T notNull(T arg, String message) {
        return Preconditions.checkNotNull(arg, message);
    }
}
