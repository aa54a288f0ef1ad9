// Stand-in for Cling UPnP (not served): what a client gets when it binds to the UPnP service.
package org.fourthline.cling.android;

import org.fourthline.cling.UpnpService;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {
    UpnpService get();

    Registry getRegistry();

    ControlPoint getControlPoint();
}
