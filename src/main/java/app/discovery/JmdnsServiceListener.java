/*
 * Receives mDNS add, remove and resolve callbacks, drops names that are null or belong to the
 * local device, and hands the rest to one shared JmdnsServiceManager. On add, the manager either
 * returns a device it already knows, which is passed on at once, or returns null, and then a
 * ResolveTask is queued to ask the registry for resolution. On resolve, the listener makes sure a
 * record for the name is in the record cache, lets only one resolution per name through using lock
 * and resolvingServices, and hands the event to a TaskRunner. The manager, lock and
 * resolvingServices fields are read without null checks, so they must be set before callbacks
 * arrive.
 */
package app.discovery;

import app.discovery.events.MdnsServiceEvent;
import app.log.Log2;
import app.log.TaskExecutor;
import app.log.TransportRegistry;
import app.model.DeviceInfo2;
import java.util.Set;
import net.belvelio.discovery.ServiceEvent;
import net.belvelio.discovery.ServiceListener;
import unnamed.KeyFactory;

public final class JmdnsServiceListener
        implements ServiceListener {

    public JmdnsServiceManager manager;
    /**
     * Monitor that guards every check-and-add on resolvingServices.
     */
    public Object lock;
    /**
     * Names whose resolution has been handed to a TaskRunner and not yet released.
     */
    public Set<String> resolvingServices;

    /**
     * Returns false for a null name or for one containing the local UUID anywhere in it, and true
     * otherwise.
     */
    public static boolean isRemoteService(String serviceName) {
        if (serviceName == null) {
            Log2.debug("JmdnsServiceListener", "Service name is null." , null);
            return false;
        }
        if (serviceName.contains(TransportRegistry.getLocalUuid())) {
            Log2.debug("JmdnsServiceListener", "Local device found, skip", null);
            return false;
        }
        return true;
    }

    @Override
    public final void serviceAdded(ServiceEvent event) {
        // Every event is assumed to be an MdnsServiceEvent; any other type throws
        // ClassCastException.
        MdnsServiceEvent serviceEvent = (MdnsServiceEvent) event;
        String serviceName = serviceEvent.name;
        Log2.debug("JmdnsServiceListener", "Service Added: Service Name: " + serviceName + " "
                , null);
        if (!isRemoteService(serviceName)) {
            return;
        }
        String serviceType = serviceEvent.type;
        String subtype = serviceEvent.info.getSubtype();
        JmdnsServiceManager manager = this.manager;
        try {
            // Throws IllegalArgumentException when the name cannot be parsed into a record; the
            // catch below logs it as an invalid service.
            DeviceInfo2 deviceInfo2 = manager.processServiceAdded(serviceName);
            if (deviceInfo2 != null) {
                com.bumptech.glide.d.r(deviceInfo2, manager.store, manager.discoveryConfig, manager.serviceRegistry, true);
                return;
            }
            SignalGate manager2 = manager.gate;
            // Reached only when the manager returned null, meaning the record is new or changed,
            // or its device is not in the store.
            TaskExecutor.submit(new ResolveTask(manager2, serviceType, serviceName, subtype), "JmdnsManager_resolve");
        } catch (IllegalArgumentException e2) {
            Log2.warning("JmdnsServiceManager", "Invalid service", e2);
        }
    }

    @Override
    public final void serviceRemoved(ServiceEvent event) {
        MdnsServiceEvent serviceEvent = (MdnsServiceEvent) event;
        String serviceName = serviceEvent.name;
        Log2.debug("JmdnsServiceListener", "Service Removed: Service Name: " + serviceName + " Service Type:  " + serviceEvent.type
                , null);
        if (!isRemoteService(serviceName)) {
            return;
        }
        JmdnsServiceManager manager = this.manager;
        // No record means the name was never added or its record is already gone, so there is
        // nothing to remove.
        AvahiMdnsRecord recordFromCache = manager.recordCache.getByServiceName(serviceName);
        if (recordFromCache == null) {
            Log2.warning("JmdnsServiceManager", "Service already removed, no record found. ServiceName: " + serviceName, null);
            return;
        }
        DeviceInfo2 deviceInfo2 = manager.store.getDevice(recordFromCache.getUuid(), true);
        if (deviceInfo2 == null) {
            Log2.warning("JmdnsServiceManager", "Device not found. Service Name: " + serviceName, null);
            return;
        }
        String sid = recordFromCache.getSid();
        // Only records whose sid equals the local device id go on; their device's uuid is removed
        // from the manager's devices map, and nothing else is told.
        if (!TransportRegistry.getLocalDevice().id.equals(sid)) {
            return;
        }
        Log2.debug("JmdnsServiceManager", "Not propagating loss of " + deviceInfo2.uuid, null);
        manager.devices.remove(deviceInfo2.uuid);
    }

    @Override
    public final void serviceResolved(ServiceEvent event) {
        MdnsServiceEvent serviceEvent = (MdnsServiceEvent) event;
        String serviceName = serviceEvent.name;
        Log2.debug("JmdnsServiceListener", "Service Resolved: Service Name: " + serviceName + " " + "Service Type:  " + serviceEvent.type
                , null);
        if (!isRemoteService(serviceName)) {
            return;
        }
        boolean needResolution = true;
        // A cached record that is already completed needs no second resolution.
        if (this.manager.recordCache.getByServiceName(serviceName) != null) {
            AvahiMdnsRecord cachedRecord = this.manager.recordCache.getByServiceName(serviceName);
            if (cachedRecord == null || cachedRecord.isCompleted()) {
                needResolution = false;
            }
            if (!needResolution) {
                Log2.debug("JmdnsServiceListener", "Service already resolved", null);
                return;
            }
        } else {
            Log2.debug("JmdnsServiceListener", "Service record not exists", null);
            JmdnsServiceManager manager = this.manager;
            // A name first seen at resolve time gets a new record with version 3, which makes
            // exchangeServices run the full service exchange.
            AvahiMdnsRecord record = AvahiMdnsRecord.parseService(serviceName);
            if (record == null) {
                Log2.error("JmdnsServiceManager", "Could not create a mdns record. Service Name:", null);
                Log2.debug("JmdnsServiceListener", "Service cannot be added during resolved", null);
                return;
            } else {
                record.version = 3;
                manager.recordCache.add(record);
                Log2.debug("JmdnsServiceManager", "Added new mdns record. Service Name:", null);
            }
        }

        // Each service is resolved only once at a time
        synchronized(lock) {
            // The check and the add happen under one lock, so two callbacks for the same name
            // cannot both submit a task.
            if(resolvingServices.contains(serviceName)) {
                return;
            } else {
                resolvingServices.add(serviceName);
            }
        }
        // Submission is keyed by the service name; the TaskRunner receives this listener, the
        // event and code 0.
        TaskExecutor.submitAsync(new TaskRunner(this, event, 0, serviceName),KeyFactory.concat("JmDNS_resolve_", serviceName));
    }


}
