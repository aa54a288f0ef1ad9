// Stand-in for Cling UPnP (not served): a UPnP device: identity, type and description details.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;

/**
 * Unlike Cling's Device, this stub holds no services or embedded devices, and the S parameter is
 * unused.
 */
public abstract class Device<DI extends DeviceIdentity, D extends Device, S extends Service> {
    private final DI identity;
    private final DeviceType type;
    private final DeviceDetails details;

    protected Device(DI identity, DeviceType type, DeviceDetails details) {
        this.identity = identity;
        this.type = type;
        this.details = details;
    }

    public DI getIdentity() {
        return identity;
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") Identity: " + identity.getUdn() + ", Type: " + type;
    }
}
