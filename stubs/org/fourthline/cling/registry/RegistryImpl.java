// Stand-in for Cling UPnP (not served): keeps found devices; a new SSDP answer has its description fetched
// (HTTP GET of LOCATION: deviceType, friendlyName, UDN, manufacturer and model) before listeners hear of it.
package org.fourthline.cling.registry;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Logger;
import javax.xml.parsers.DocumentBuilderFactory;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.DeviceDetails;
import org.fourthline.cling.model.meta.ManufacturerDetails;
import org.fourthline.cling.model.meta.ModelDetails;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.RemoteDeviceIdentity;
import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.UDN;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RegistryImpl implements Registry {
    private static final Logger log = Logger.getLogger(RegistryImpl.class.getName());

    private final Set<RegistryListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Devices stay here until removeAllRemoteDevices is called. Their max-age is stored but never
     * checked, whereas Cling removes a device once its max-age has passed.
     */
    private final Map<UDN, RemoteDevice> devices = new ConcurrentHashMap<>();
    private final Set<UDN> pending = ConcurrentHashMap.newKeySet();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public void addListener(RegistryListener listener) {
        listeners.add(listener);
    }

    public void removeListener(RegistryListener listener) {
        listeners.remove(listener);
    }

    public Collection<Device> getDevices() {
        return new ArrayList<>(devices.values());
    }

    public Collection<RemoteDevice> getRemoteDevices() {
        return new ArrayList<>(devices.values());
    }

    public void removeAllRemoteDevices() {
        for (UDN udn : new ArrayList<>(devices.keySet())) {
            RemoteDevice removed = devices.remove(udn);
            if (removed != null) {
                for (RegistryListener listener : listeners) listener.remoteDeviceRemoved(this, removed);
            }
        }
    }

    /** An SSDP answer named a device; a device not yet known has its description fetched. */
    public void discovered(UDN udn, URL location, Integer maxAgeSeconds) {
        // A device that is already known is skipped, so its expiry is never refreshed and
        // remoteDeviceUpdated never fires. Cling updates the known device and notifies listeners.
        if (devices.containsKey(udn) || !pending.add(udn)) return;
        executor.execute(() -> {
            RemoteDevice found = new RemoteDevice(new RemoteDeviceIdentity(udn, maxAgeSeconds, location), null, null);
            for (RegistryListener listener : listeners) listener.remoteDeviceDiscoveryStarted(this, found);
            try {
                RemoteDevice device = describe(found.getIdentity());
                devices.put(udn, device);
                for (RegistryListener listener : listeners) listener.remoteDeviceAdded(this, device);
            } catch (Exception e) {
                log.warning("Could not retrieve device descriptor " + location + ": " + e);
                for (RegistryListener listener : listeners) listener.remoteDeviceDiscoveryFailed(this, found, e);
            } finally {
                pending.remove(udn);
            }
        });
    }

    private static RemoteDevice describe(RemoteDeviceIdentity identity) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) identity.getDescriptorURL().openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        Element device;
        try (InputStream in = connection.getInputStream()) {
            device = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("device").item(0);
        } finally {
            connection.disconnect();
        }
        if (device == null) throw new IllegalStateException("No <device> in descriptor");
        String udn = text(device, "UDN");
        RemoteDeviceIdentity described = udn == null ? identity
                : new RemoteDeviceIdentity(UDN.valueOf(udn), identity.getMaxAgeSeconds(), identity.getDescriptorURL());
        DeviceDetails details = new DeviceDetails(
                text(device, "friendlyName"),
                new ManufacturerDetails(text(device, "manufacturer"), uri(text(device, "manufacturerURL"))),
                new ModelDetails(text(device, "modelName"), text(device, "modelDescription"),
                        text(device, "modelNumber"), uri(text(device, "modelURL"))));
        // Only the device's own description is read, and its services are never fetched. Cling
        // fetches each service's descriptor before it reports the device as added.
        return new RemoteDevice(described, DeviceType.valueOf(text(device, "deviceType")), details);
    }

    /** The text of the device's own child element (not one of an embedded device). */
    private static String text(Element device, String name) {
        NodeList children = device.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            if (children.item(i) instanceof Element && name.equals(((Element) children.item(i)).getTagName())) {
                return children.item(i).getTextContent().trim();
            }
        }
        return null;
    }

    private static URI uri(String s) {
        try {
            return s == null ? null : URI.create(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void shutdown() {
        for (RegistryListener listener : listeners) listener.beforeShutdown(this);
        executor.shutdownNow();
        for (RegistryListener listener : listeners) listener.afterShutdown();
    }
}
