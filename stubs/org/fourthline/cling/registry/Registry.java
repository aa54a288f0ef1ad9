// Stand-in for Cling UPnP (not served): the devices found so far and who listens for changes.
package org.fourthline.cling.registry;

import java.util.Collection;
import org.fourthline.cling.model.meta.Device;
import org.fourthline.cling.model.meta.RemoteDevice;

public interface Registry {
    void addListener(RegistryListener listener);

    void removeListener(RegistryListener listener);

    Collection<Device> getDevices();

    Collection<RemoteDevice> getRemoteDevices();

    void removeAllRemoteDevices();
}
