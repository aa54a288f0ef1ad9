package upnp;

import org.fourthline.cling.model.meta.Device;

/**
 * Told of each UPnP device the search finds or loses.
 */
public interface DeviceChangeListener {
    void onDeviceAdded(Device device);

    void onDeviceRemoved(Device device);
}
