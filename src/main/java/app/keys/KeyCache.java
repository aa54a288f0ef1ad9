/*
 * One static ConcurrentHashMap shared process-wide and usable from several threads without outside
 * locking.
 */
package app.keys;

import java.util.concurrent.ConcurrentHashMap;

public abstract class KeyCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
