/*
 * Process-wide static holders: an atomic reference created when the class loads, and a volatile
 * Route whose writes are visible across threads.
 */
package net.belvelio.discovery;

import java.util.concurrent.atomic.AtomicReference;

import app.discovery.events.Route;

public abstract class ServiceHolder {
    public static final AtomicReference callbackRef;
    public static volatile Route instance;

    static {
        callbackRef = new AtomicReference();
    }
}
