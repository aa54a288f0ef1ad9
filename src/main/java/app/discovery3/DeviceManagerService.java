/*
 * Implements DeviceManager by combining two sources. Local queries read the platform registrar's
 * service list and TransportRegistry's local device. Remote add and remove requests are validated
 * and written into a DiscoveryStore under the explorer that reported them. exchangeServices hands
 * the remote side to a background TaskRunner and answers at once with the local services. Several
 * interface methods are empty, and getDeviceDetails returns null. Failures are thrown through
 * rethrow, so checked LayerExceptions reach callers unwrapped.
 */
package app.discovery3;

import java.util.ArrayList;
import java.util.List;

import app.discovery.TaskRunner;

import app.platform.CacheServiceProvider;
import app.platform.PlatformCoreManager;

import data.DeviceDetails;
import data.DeviceInfo2;
import data.DeviceManager;
import data.DeviceServices;
import data.ServiceEndpoint;
import data.ServiceInfo;
import data.StringUtils;

import errors.LayerException;

import app.discovery4.ServiceHandler;

import store.DiscoveryStore;

import util.Log2;
import util.ThreadUtils;
import util.TransportRegistry;

public final class DeviceManagerService extends CacheServiceProvider implements DeviceManager {
    public final DiscoveryStore registry;

    public DeviceManagerService(DiscoveryStore registry) {
        String msg = "DeviceManagerService instantiating";
        String caller = "DeviceManagerService";
        Log2.info(caller, msg, null);
        this.registry = registry;
    }

    @Override
    public final void updateCallback(ServiceEndpoint deviceInfo, boolean activateFlag) {
    }

    @Override
    public final ServiceEndpoint getServiceEndpoint(String string) {
        DeviceInfo2 localDevice = TransportRegistry.getLocalDevice();
        // Creates the shared RegistrarStore on first use. Later calls reuse it.
        if (RegistrarStore.instance == null) {
            RegistrarStore.instance = new RegistrarStore(0);
        }
        RegistrarStore store = RegistrarStore.instance;
        String msg = "getDataExporterFor :" + string + ": exporter :" + store.exporters.get(string);
        String caller = "RegistrarStore";
        Log2.info(caller, msg, null);
        // An unknown key gives a null ServiceInfo, which is passed into the endpoint as is.
        ServiceInfo serviceInfo = (ServiceInfo) store.exporters.get(string);
        return new ServiceEndpoint(serviceInfo, localDevice);
    }

    @Override
    public final DeviceServices exchangeServices(DeviceServices remoteServices, String category) {
        try {
            // A null wrapper, device or service list is rejected before any work is scheduled.
            if (remoteServices == null ||
                remoteServices.device == null ||
                remoteServices.services == null) {
                throw new LayerException("Illegal Arguments. Device/Services cannot be null :" + remoteServices);
            }

            // The exchange runs on a background thread, so the reply below does not wait for the
            // remote services to be processed.
            TaskRunner task = new TaskRunner(this, remoteServices, 2, category);
            String label = "DeviceManagerService_SvcExchng";
            ThreadUtils.execute(task, label);

            return new DeviceServices(TransportRegistry.getLocalDevice(),
                    PlatformCoreManager.getSharedInstance().getRegistrar().store.getServices());
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void start() {
    }

    @Override
    public final DeviceInfo2 getLocalDevice() {
        return TransportRegistry.getLocalDevice();
    }

    @Override
    public final Object getImplementation() {
        return this;
    }

    @Override
    public final ServiceInfo findService(String handshake) {
        // A null or empty id returns null without scanning.
        if (StringUtils.isEmpty(handshake)) {
            return null;
        }
        // Linear scan of the registrar's services; the first one whose sid equals the id wins.
        for (ServiceInfo serviceInfo : (ArrayList<ServiceInfo>) PlatformCoreManager.getSharedInstance().getRegistrar().store.getServices()) {
            if (handshake.equals(serviceInfo.sid)) {
                return serviceInfo;
            }
        }
        return null;
    }

    @Override
    public final ServiceInfo getLocalDescription() {
        return TransportRegistry.getLocalDescription();
    }

    @Override
    public final DeviceServices getMatchingServices(String params) {
        // The result always names the local device and holds zero or one service, so callers never
        // get null.
        ArrayList list = new ArrayList<>();
        ServiceInfo serviceInfo = findService(params);
        if (serviceInfo != null) {
            list.add(serviceInfo);
        }
        return new DeviceServices(TransportRegistry.getLocalDevice(), list);
    }

    @Override
    public final void unregisterCallback(ServiceEndpoint deviceAddress) {
    }

    @Override
    public final ServiceHandler createHandler() {
        ServiceHandler actionHandler = new ServiceHandler(this, 4);
        return actionHandler;
    }

    @Override
    public final DeviceDetails getDeviceDetails(boolean secure) {
        return null;
    }

    @Override
    public final DeviceServices getAllServices() {
        return new DeviceServices(TransportRegistry.getLocalDevice(),
                PlatformCoreManager.getSharedInstance().getRegistrar().store.getServices());
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void addServices(DeviceInfo2 deviceInfo, List list, String explorerId) {
        try {
            // All three arguments are checked before anything is logged or stored.
            if (list == null || explorerId == null || deviceInfo == null) {
                throw new LayerException("None of the arguments can be null");
            }
            // An empty list is only logged. The method goes on, so the device is still added
            // below.
            if (list.isEmpty()) {
                String msg = "Number of services advertised device :" + TransportRegistry.describeDevice(deviceInfo) + " is empty";
                String caller = "DeviceManagerService";
                Log2.debug(caller, msg, null);
            }
            // Every service is checked against every internal id before anything is stored. One
            // internal id rejects the whole call, and the store is left unchanged.
            for (ServiceInfo service : (List<ServiceInfo>) list) {
                String svcId = service.sid;
                for (String id : (ArrayList<String>) TransportRegistry.internalServiceIds) {
                    if (!StringUtils.matches(svcId, id)) continue;
                    String msg2 = "Internal service :" + svcId + " tries to be registered as a remote service, which is illegal.";
                    String caller2 = "DeviceManagerService";
                    Log2.error(caller2, msg2, null);
                    throw new LayerException("Internal service cannot be registered as remote service");
                }
            }
            DiscoveryStore registry = this.registry;
            Explorer explorer = DiscoveryStore.findExplorer(explorerId);
            // An unknown explorer is logged and the call returns normally, without an exception
            // and without storing anything.
            if (explorer == null) {
                String msg = "Explorer with Id :" + explorerId + ", could not be found";
                String caller = "DeviceManagerService";
                Log2.error(caller, msg, null);
                return;
            }
            // The device is added before its services, so each addService call finds the device
            // already recorded.
            registry.addDevice(explorer, deviceInfo);
            for (ServiceInfo service : (List<ServiceInfo>) list) {
                registry.addService(explorer, service, deviceInfo);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final void removeServices(DeviceInfo2 deviceInfo, List list, String explorerId) {
        try {
            // Same argument rules as addServices, but there is no internal-service check on
            // removal.
            if (list == null || explorerId == null || deviceInfo == null) {
                throw new LayerException("None of the arguments can be null");
            }
            if (list.isEmpty()) {
                String msg = "Number of services advertised device :" + TransportRegistry.describeDevice(deviceInfo) + " is 0";
                String caller = "DeviceManagerService";
                Log2.debug(caller, msg, null);
            }
            DiscoveryStore registry = this.registry;
            Explorer explorer = DiscoveryStore.findExplorer(explorerId);
            if (explorer == null) {
                String msg = "Explorer with Id :" + explorerId + ", could not be found";
                String caller = "DeviceManagerService";
                Log2.error(caller, msg, null);
                return;
            }
            // Only the listed services are removed; the device entry itself is left in the store.
            for (ServiceInfo service : (List<ServiceInfo>) list) {
                registry.removeService(explorer, service, deviceInfo);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, propagate unwrapped from methods that
     * declare no checked exceptions. Returning RuntimeException lets callers write "throw
     * rethrow(t)" so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
