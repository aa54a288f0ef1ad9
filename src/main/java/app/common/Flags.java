package app.common;

import android.util.SparseBooleanArray;

/**
 * The set of integer keys a SignalGate collected before build(); a key is set when it maps to
 * true.
 */
public final class Flags {
    public final SparseBooleanArray flags;

    public Flags(SparseBooleanArray flags) {
        this.flags = flags;
    }
}
