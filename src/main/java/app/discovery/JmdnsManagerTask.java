/*
 * Runs one lifecycle or cache command against the JmdnsManager held by a shared SignalGate, picked
 * by the integer given at construction. Every branch reads the gate's ready flag first. The stop
 * branch (0) ignores a second stop, tears down the registry, multicast lock and manager fields,
 * and then clears ready. The other branches log an out-of-order call and do nothing while the gate
 * is not ready, so a search or cache command queued after a stop has no effect.
 */
package app.discovery;

import app.core.DiscoveryDelegate;
import app.discovery3.DiscoveryController;
import app.discovery3.InterstitialAdState;
import app.discovery3.ServiceRegistry;
import app.log.Log2;
import app.model.ServiceInfo;
import java.io.IOException;

public final class JmdnsManagerTask implements Runnable {

    /**
     * Command code: 0 stop, 1 search, 2 stop search, 3 clear the discovered cache, and any other
     * value clears the per-device cache of the listener's JmdnsServiceManager.
     */
    public final int action;
    /**
     * Shared with other tasks: ready tells whether the manager is running, and holder is cast to
     * JmdnsManager in every branch.
     */
    public final SignalGate gate;

    public JmdnsManagerTask(SignalGate manager , int action) {
        this.action = action;
        this.gate = manager;
    }

    @Override
    public final void run() {
        SignalGate manager;
        // 0: stop, 1: search, 2: stop search, 3: clear discovered cache, other: clear cache for DiscoveryManager2
        switch(this.action) {
            case 0:
                manager = this.gate;
                if (!manager.ready) {
                    Log2.info("JmdnsManager", "Ignoring stop, already stopped.", null);
                    return;
                }

                JmdnsManager manager2 = (JmdnsManager)manager.holder;

                // The cached last description and snapshot are dropped first, so nothing stale
                // survives a later restart.
                manager2.lastDescription = null;
                manager2.lastSnapshot = null;

                try {
                    // A failure here is only logged, so close and the lock release below still
                    // run.
                    manager2.registry.unregisterAllServices();
                } catch (Exception e) {
                    Log2.error("JmdnsManager", "failed unregistering service", e);
                }

                try {
                    if (false) { throw (IOException)null; }
                    Log2.info("JmdnsManager", "Stopping JMDNS", null);
                    manager2.registry.close();
                } catch (IOException e) {
                    Log2.error("JmdnsManager", "Failed to stop JMDNS", e);
                    Log2.metric("JMDNS_STOP_FAILURE",1 , 1.0);
                } finally {
                    // In finally so the multicast lock is released even when close throws.
                    manager2.releaseMulticastLock();
                }

                // Runs before the fields are nulled below, because it is passed settings,
                // networkClient and snapshotCache.
                com.bumptech.glide.d.m(manager2.settings, manager2.networkClient, manager2.snapshotCache);
                manager2.clearCache();

                manager2.registry = null;
                manager2.networkClient = null;
                manager2.statusSource = null;
                manager2.snapshotCache = null;
                manager2.stop();

                // Cleared last, so tasks that run after this see the manager as stopped and return
                // early.
                manager.ready = false;

                return;
            case 1:
                manager = this.gate;
                if (!manager.ready) {
                    Log2.error("JmdnsManager", "Out of Order search call. This should not happen", null);
                    return;
                }
                JmdnsManager manager3 = (JmdnsManager)manager.holder;
                manager3.addServiceListener();
                return;
            case 2:
                manager = this.gate;
                if (!manager.ready) {
                    Log2.error("JmdnsManager", "Out of Order stopSearch call. This should not happen", null);
                    return;
                }
                JmdnsManager manager4 = (JmdnsManager)manager.holder;
                manager4.removeServiceListener();
                // The manager's networkClient must be a DiscoveryDelegate whose target is a
                // DiscoveryController, or this cast throws ClassCastException.
                DiscoveryController manager5 = (DiscoveryController) ((DiscoveryDelegate) manager4.networkClient).target;
                ServiceRegistry settings = manager4.settings;
                String registryId = settings.getId();
                // The search state is told first, keyed by the registry id; then an
                // InterstitialAdState built with code 1 is queued on the same controller.
                manager5.searchState.onSearchStopped(registryId);
                InterstitialAdState stopTask = new InterstitialAdState(settings, 1);
                ServiceInfo description = DiscoveryController.DESCRIPTION;
                manager5.execute(stopTask);
                return;
            case 3:
                manager = this.gate;
                if (!manager.ready) {
                    Log2.error("JmdnsManager", "Out of Order clearDiscoveredCache call. This should not happen", null);
                    return;
                }
                ((JmdnsManager)manager.holder).clearCache();
                return;
            default:
                manager = this.gate;
                if (!manager.ready) {
                    Log2.error("JmdnsManager", "Out of Order clearCacheForDiscoveryManager2 call. This should not happen", null);
                    return;
                }

                JmdnsServiceListener listener = ((JmdnsManager)manager.holder).listener;
                // Holds the listener's monitor while the devices map of the listener's
                // JmdnsServiceManager is cleared.
                synchronized(listener) {
                    listener.manager.clearCache();
                }
                return;
        }
    }
}
