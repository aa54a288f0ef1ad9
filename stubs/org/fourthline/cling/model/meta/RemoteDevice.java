// Stand-in for Cling UPnP (not served): a device found on the network.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

public class RemoteDevice extends Device<RemoteDeviceIdentity, RemoteDevice, RemoteService> {
    public RemoteDevice(RemoteDeviceIdentity identity, DeviceType type, DeviceDetails details) {
        super(identity, type, details);
    }
}
