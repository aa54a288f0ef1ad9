/*
 * Advertises the local device's service over mDNS and listens for peers through a ServiceRegistry.
 * resetService unregisters everything and builds a ServiceRecord of type _amzn-wplay._tcp.local.
 * from the local device description, a status snapshot and an instance counter. It registers that
 * record and publishes status entries. addServiceListener and removeServiceListener attach the
 * threadPool listener to that type and track it in serviceType, while stop and clearCache lock the
 * listener before touching its manager. The constructor sets none of threadPool, registry or
 * statusSource, yet the methods dereference them, so they must be assigned first.
 */
package app.discovery;

import android.content.Context;
import android.net.wifi.WifiManager;

import app.core.ServiceLocator;

import app.discovery3.DiscoveryHost;
import app.discovery3.DiscoverySettings;
import app.discovery3.StatusSource;
import app.discovery4.ServiceHandler;

import app.discovery.events.CacheEntry;
import app.discovery.events.CacheRecord;
import app.discovery.events.RecordCache;
import app.discovery.events.ServiceRecord;
import app.discovery.events.ServiceRegistry;

import net.belvelio.discovery.ServiceNameLevel;

import app.model.DeviceInfo2;
import app.model.InetRoute;
import app.model.ServiceInfo;
import app.model.SnapshotCache;
import app.model.StringUtils;

import app.random.RandomSource;

import app.subtype.SubtypeProvider;

import app.util.Hashes;
import app.util.Log2;
import app.util.TransportRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class JmdnsManager {
    /**
     * Receives discovery events; its monitor also guards calls on its manager in stop and
     * clearCache.
     */
    public JmdnsServiceListener threadPool;
    public ServiceRegistry registry;
    public DiscoveryHost networkClient;
    public StatusSource statusSource;
    public SnapshotCache snapshotCache;
    public WifiManager.MulticastLock multicastLock;
    /**
     * Snapshot of the last successful registration, compared in resetService to detect change.
     */
    public String lastSnapshot;
    /**
     * Device description of the last successful registration; DispatchTask kind 0 also reads its
     * account hint.
     */
    public DeviceInfo2 lastDescription;
    /**
     * Service type currently listened for, or null when no listener is attached; it is volatile,
     * so readers on other threads see the latest value.
     */
    public volatile String serviceType;
    /**
     * Instance number in the range 0 to 999999, appended last in the service name, so
     * re-registering after a change gives a new instance name.
     */
    public int serviceCounter;
    public final Context context;
    public final DiscoverySettings settings;
    public final SignalGate gate;

    public JmdnsManager(SignalGate gate, Context context, DiscoverySettings settings) {
        Random random = RandomSource.RANDOM;
        int nextInt;
        // nextInt(999999) yields 0 to 999998, drawn while holding the RandomSource class lock.
        synchronized (RandomSource.class) {
            nextInt = RandomSource.RANDOM.nextInt(999999);
        }
        serviceCounter = nextInt;
        this.context = context;
        this.settings = settings;
        this.gate = gate;
    }

    public final void stop() {
        JmdnsServiceListener listener;
        JmdnsServiceListener current = listener = threadPool;
        // Locking the listener keeps stop from interleaving with clearCache's work on the same
        // manager.
        synchronized (listener) {
            current.manager.stop();
        }
    }

    public final void clearCache() {
        JmdnsServiceListener listener = threadPool;
        // Locks are taken in the order listener, then listener.lock; other code that takes both
        // must use the same order to avoid deadlock.
        synchronized (listener) {
            listener.manager.clear();
            synchronized (listener.lock) {
                listener.resolvingServices.clear();
            }
        }
        ServiceRegistry registry = this.registry;
        registry.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        RecordCache records = registry.records;
        // Each cached record is reaped at the current time and then removed. A failure on one
        // record is logged at SEVERE along with the registry dump, and the loop moves on.
        for (CacheEntry entry : (ArrayList<CacheEntry>) records.allValues()) {
            try {
                CacheRecord record = (CacheRecord) entry;
                registry.reap(currentTimeMillis, record, 1);
                records.remove(record);
            } catch (Exception e3) {
                Level level = Level.SEVERE;
                String s = registry.name + ".Error while reaping records from clean all cache: " + entry;
                Logger logger = ServiceRegistry.LOG;
                logger.log(level, s, e3);
                logger.severe(registry.toString());
            }
        }
    }

    public final void resetService(ServiceInfo info) {
        Log2.debug("JmdnsManager", "Creating or resetting service for Description: " + info, null);
        ArrayList entries = TransportRegistry.ENTRIES;
        // Only the local service is handled. Null or any other service falls through to the error
        // log at the end, and a failed unregister returns early, so nothing is registered or
        // published.
        if (info != null) {
            String serviceId = info.serviceId;
            if (TransportRegistry.getLocalService().serviceId.equals(serviceId)) {
                try {
                    registry.unregisterAllServices();
                } catch (Exception e2) {
                    Log2.warn("JmdnsManager", "Failed unregistering service", e2);
                    return;
                }
                String snapshot = statusSource.getSnapshot();
                DeviceInfo2 description = TransportRegistry.getLocalDevice();
                boolean changed;
                // The counter advances only if the device description or the snapshot differs from
                // the last successful registration.
                if (description.sameAs(lastDescription) && StringUtils.sameValue(lastSnapshot, snapshot)) {
                    changed = false;
                } else {
                    changed = true;
                }
                Log2.info("JmdnsManager",
                        androidx.constraintlayout.core.a_2.v("Last updated snapshot: ", lastSnapshot, " Current snapshot: ", snapshot,
                        " Changed: ").append(changed).toString(), null);
                // A changed device or snapshot moves the instance counter on, wrapping below 1000000.
                if (changed) {
                    // For example, 41 becomes 42 and 999999 becomes 0.
                    int counter = this.serviceCounter;
                    Random random = RandomSource.RANDOM;
                    int next;
                    synchronized (RandomSource.class) {
                        next = counter + 1;
                        if (next >= 1000000) {
                            next = 0;
                        }
                    }
                    this.serviceCounter = next;
                }
                // Without an inet route no record is registered, but status entries are still
                // published below.
                if (!description.routes.containsKey("inet")) {
                    Log2.error("JmdnsManager", "skipping registerService as local device does not contain inet route",
                            null);
                } else {
                    int port = ((InetRoute) description.routes.get("inet")).port;
                    String serviceLabel = info.serviceId;
                    String domain = description.uuid;
                    int counter = this.serviceCounter;
                    Random random = RandomSource.RANDOM;
                    String serviceName;
                    // The name is label:uuid:snapshot:counter, for example svc:dev1:7:42. It is
                    // built only when all three strings are non-empty and the counter is in range;
                    // otherwise the name is null.
                    if (!StringUtils.isEmptyString(serviceLabel) && !StringUtils.isEmptyString(snapshot) && !StringUtils.isEmptyString(domain) && counter < 1000000 && counter >= 0) {
                        serviceName = new StringBuffer().append(serviceLabel).append(":").append(domain).append(":").append(snapshot).append(":")
                                .append(counter).toString();
                    } else {
                        Log2.info("AndroidMdnsRecord",
                                androidx.constraintlayout.core.a_2.v("Fail to compile avahi service name using:", serviceLabel,
                                ",", domain, ",").append(snapshot).append(",").append(counter).toString(), null);
                        serviceName = null;
                    }
                    InetRoute secureRoute = (InetRoute) description.routes.get("inet");
                    // The TXT map starts with tr=tcp and collects device and service fields under
                    // short keys; the secure port comes from the same inet route.
                    HashMap map = com.mbridge.msdk.playercommon.a_2.n("tr", "tcp");
                    map.put("dpv", String.valueOf(1));
                    map.put("n", description.friendlyName);
                    map.put("u", description.uuid);
                    map.put("t", String.valueOf(description.deviceType));
                    map.put("at", description.accountHint);
                    map.put("c", description.category);
                    map.put("fy", description.family);
                    map.put("pv", Integer.toString(description.protocolVersion));
                    String adAddress = TransportRegistry.formatAddress(description);
                    if (adAddress != null) {
                        map.put("ad", adAddress);
                    }
                    map.put("mv", String.valueOf(info.minVersion));
                    map.put("a", String.valueOf(info.accessLevel));
                    map.put("v", String.valueOf(info.version));
                    map.put("s", String.valueOf(info.security));
                    map.put("f", String.valueOf(info.flags));
                    map.put("sn", info.serviceName);
                    if (secureRoute != null) {
                        map.put("sp", String.valueOf(secureRoute.securePort));
                        Log2.debug("AndroidMdnsUtil", "Secure port compiled from device :" + secureRoute.securePort, null);
                    }
                    // Entries whose value isEmptyString reports as empty are removed, so the TXT
                    // record leaves those keys out.
                    Iterator iterator = map.entrySet().iterator();
                    while (iterator.hasNext()) {
                        if (StringUtils.isEmptyString((String) ((Map.Entry) iterator.next()).getValue())) {
                            iterator.remove();
                        }
                    }
                    // The subtype is at most the first 12 characters of the digest.
                    ServiceLocator locator = ServiceLocator.getInstance();
                    String subtype;
                    // Subtype is left null when no SubtypeProvider is registered.
                    if (locator.has(SubtypeProvider.class)) {
                        ((SubtypeProvider) ((ServiceHandler) ((SubtypeProvider) locator.get(SubtypeProvider.class)).delegate.handler).target).getClass();
                        if (!StringUtils.isEmptyString(null)) {
                            String hash = Hashes.digest(null);
                            int length = hash.length();
                            subtype = hash.substring(0, length > 12 ? 12 : length);
                        } else {
                            subtype = null;
                        }
                    } else {
                        subtype = null;
                    }
                    Object defaultInfo = ServiceRecord.EMPTY;
                    // The fixed type is parsed into name levels, then the instance and subtype are
                    // filled in and the names qualified. The record combines them with the port
                    // and the encoded TXT map.
                    HashMap nameMap = ServiceRecord.parseType("_amzn-wplay._tcp.local.");
                    nameMap.put(ServiceNameLevel.Instance, serviceName);
                    nameMap.put(ServiceNameLevel.Subtype, subtype);
                    HashMap qualifiedMap = ServiceRecord.normalizeNames(nameMap);
                    byte[] text = ServiceRecord.encodeText(map);
                    ServiceRecord record = new ServiceRecord(qualifiedMap, port, 0, 0, false, text);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        registry.registerService(record);
                        // These fields are updated only after a successful registration, so a
                        // failed attempt leaves the change visible to the next reset.
                        lastSnapshot = snapshot;
                        lastDescription = description;
                        Log2.info("JmdnsManager", "Successfully registered. Service Name: " + record.getQualifiedName(), null);
                    } catch (IOException e3) {
                        Log2.warn("JmdnsManager", "Failed to register service", e3);
                    }
                }
                StatusSource status = this.statusSource;
                status.getClass();
                // Status entries are published under the current local uuid after each reset of
                // the local service, whether or not a record was registered.
                DeviceInfo2 currentDescription = TransportRegistry.getLocalDevice();
                ArrayList list = status.getEntries();
                StatusSource.publish(currentDescription.uuid, list);
                return;
            }
        }
        Log2.error("JmdnsManager", "Description not supported. Unable to create or reset service for Description: " + info,
                null);
    }

    public final void addServiceListener() {
        try {
            // Removing the previous listener first keeps at most one type registered. serviceType
            // is set only after the registry call succeeds.
            removeServiceListener();
            registry.addServiceListener("_amzn-wplay._tcp.local.", threadPool, false);
            serviceType = "_amzn-wplay._tcp.local.";
        } catch (Exception e2) {
            Log2.warn("JmdnsManager", "failed adding service listener", e2);
        }
    }

    public final void releaseMulticastLock() {
        WifiManager.MulticastLock lock = multicastLock;
        // The lock is released only while held and then dropped, so repeated calls do nothing.
        if (lock != null && lock.isHeld()) {
            multicastLock.release();
            multicastLock = null;
            Log2.info("JmdnsManager", "Multicast Lock released", null);
        }
    }

    public final void removeServiceListener() {
        try {
            if (serviceType != null) {
                registry.removeServiceListener(serviceType, threadPool);
                // Cleared only after a successful removal; if removal throws, serviceType stays
                // set.
                serviceType = null;
            }
        } catch (Exception e2) {
            Log2.warn("JmdnsManager", "failed removing service listener", e2);
        }
    }
}
