// Stand-in for Cling UPnP (not served): starts searches for devices.
package org.fourthline.cling.controlpoint;

public interface ControlPoint {
    /** Searches for all devices (ST: ssdp:all), waiting up to 3 seconds for answers. */
    void search();

    void search(int mxSeconds);
}
