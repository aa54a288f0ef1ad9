// Stand-in for Cling UPnP (not served): a service of a device found on the network.
package org.fourthline.cling.model.meta;

public class RemoteService extends Service<RemoteDevice, RemoteService> {
}
