/*
 * Holds one adapter instance, built once at class load and shared.
 */
package app.executor;

import glide.bridge.GlideCallbackAdapter;

public final class SharedExecutors {
    public static final GlideCallbackAdapter executor = new GlideCallbackAdapter(1);
}
