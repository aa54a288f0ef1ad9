// Stand-in for Cling UPnP (not served): a device's service (services are not read by this stand-in).
package org.fourthline.cling.model.meta;

public abstract class Service<D extends Device, S extends Service> {
}
