/*
 * Holds one static map from string keys to integers, created empty and shared by all code.
 */
package app.registry;

import java.util.HashMap;

public abstract class ServiceCache {
    public static final HashMap<String, Integer> entries = new HashMap<>(0);

}
