package app.common;

/**
 * Values shared across the process; DEFAULT is the holder a SignalGate starts with when it is
 * built without a kind (or with kind 4).
 */
public final class SharedValues {
    public static final Object DEFAULT = new Object();
}
