package data;

import java.util.List;

/**
 * A device together with the services it offers, as a device record merge produces it.
 */
public class DeviceRecord {
    public DeviceInfo2 device;
    public List services;
}
