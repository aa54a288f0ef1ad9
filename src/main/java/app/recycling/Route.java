package app.recycling;

/**
 * Something SignalGate.recycleOrPost releases, inline or later on the main thread.
 */
public interface Route {
    void recycle();
}
