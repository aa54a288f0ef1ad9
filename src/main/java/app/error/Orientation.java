package app.error;

import java.util.HashSet;

/**
 * A batch of pending record changes: the records added and the ids removed since the batch was
 * last handed back by SignalGate.swapHolder.
 */
public final class Orientation {
    public Object addedRecords;
    public Object removedIds;

    /**
     * The kind is not kept; every batch starts with two empty sets.
     */
    public Orientation(int kind) {
        this.addedRecords = new HashSet();
        this.removedIds = new HashSet();
    }
}
