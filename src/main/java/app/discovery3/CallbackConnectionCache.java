/*
 * Holds the current RegistryHandle for one endpoint, a single-thread executor and a running flag.
 * ButtonCallback locks this object while reading `cache` and may replace it after a failed
 * connection.
 */
package app.discovery3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.RokuTvHelper;

import data.ServiceEndpoint;

import util.NamedThreadFactory;
import util.RegistryHandle;
import util.ThreadUtils;

public final class CallbackConnectionCache {
    public final ExecutorService executor;
    /**
     * Not final: ButtonCallback swaps in a new handle after a failure. Readers should hold this
     * object's lock.
     */
    public RegistryHandle cache;
    public boolean running;

    public CallbackConnectionCache(ServiceEndpoint deviceAddress, RokuTvHelper contentIndexRegistrar) {
        this.cache = new RegistryHandle(deviceAddress, contentIndexRegistrar);
        // reading the shared scheduler loads ThreadUtils before the executor is built
        ScheduledExecutorService sesh = ThreadUtils.scheduler;
        this.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("CallbackConnectionCache_Data"));
        this.running = true;
    }

    /**
     * Synchronized so the flag is read under the same lock ButtonCallback holds on this object.
     */
    public final synchronized boolean isRunning() {
        return this.running;
    }
}
