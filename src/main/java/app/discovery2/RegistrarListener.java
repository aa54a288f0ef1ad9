/*
 * Turns registrar route removals and service additions for the service id held in serviceType into
 * onPlayerLost and onPlayerDiscovered calls. Devices that TransportRegistry reports as ignored are
 * skipped. While serviceType is null, no service id passes the equals check, so nothing is
 * reported. Discovery and search completion are only logged.
 */
package app.discovery2;

import android.util.Log;

import app.discovery4.ServiceHandler;

import registrar.DeviceInfo2;
import registrar.IntentExtrasHelper;
import registrar.ServiceInfo;

import transport.TransportRegistry;

import whisper.server.ServiceBase;

public final class RegistrarListener extends ServiceBase implements IntentExtrasHelper {
    public static String serviceType = null;

    @Override
    public final Object getImplementation() {
        return this;
    }

    @Override
    public final void discoveryComplete(String str) {
        Log.d("RegistrarListener", "RegistrarCb: discovery complete");
    }

    @Override
    public final void searchComplete(String str) {
        Log.d("RegistrarListener", "RegistrarCb: search complete entered");
    }

    @Override
    public final ServiceHandler createProcessor() {
        Log.d("RegistrarListener", "RegistrarCb: create processor");
        return new ServiceHandler(this, 7);
    }

    @Override
    public final void routeRemoved(DeviceInfo2 device, ServiceInfo serviceInfo, String str) {
        if (TransportRegistry.isIgnored(device)) {
            return;
        }
        if (serviceInfo.serviceId.equals(serviceType)) {
            StringBuilder builder = new StringBuilder("RegistrarCb: route removed - ");
            androidx.constraintlayout.core.a_2.z(builder, device.id, " [", str, "] remain routes");
            builder.append(device.routes.toString());
            Log.d("RegistrarListener", builder.toString());
            if (DeviceRegistry.callbacks != null) {
                try {
                    // The entry is taken out of devicesByName by id. When none is stored, a fresh
                    // entry is built, which equals any earlier entry for the same id because
                    // DeviceEntry compares ids.
                    DeviceEntry deviceEntry = (DeviceEntry) DeviceRegistry.devicesByName.remove(device.id);
                    if (deviceEntry == null) {
                        deviceEntry = new DeviceEntry(device);
                    }
                    DeviceRegistry.callbacks.onPlayerLost(deviceEntry);
                } catch (Exception e) {
                    Log.e("WPControllerAdapter", "Exception in client discovery (removed) callback", e);
                }
            }
        }
    }

    @Override
    public final void serviceAdded(DeviceInfo2 device, ServiceInfo serviceInfo, String str) {
        if (TransportRegistry.isIgnored(device)) {
            return;
        }
        // Services reported on the tcomm route are ignored, which matches the channel dropped from
        // the first search in DeviceRegistry.
        if (serviceInfo.serviceId.equals(serviceType) && !str.equals("tcomm")) {
            Log.d("RegistrarListener", androidx.constraintlayout.core.a_2.s(
                    new StringBuilder("RegistrarCb: service added - "), device.id, " [", str, "]"));
            if (DeviceRegistry.callbacks != null) {
                try {
                    // The stored entry is looked up without being removed; a fresh one built here
                    // is reported but not put into devicesByName.
                    DeviceEntry deviceEntry = (DeviceEntry) DeviceRegistry.devicesByName.get(device.id);
                    if (deviceEntry == null) {
                        deviceEntry = new DeviceEntry(device);
                    }
                    DeviceRegistry.callbacks.onPlayerDiscovered(deviceEntry);
                } catch (Exception e) {
                    Log.e("WPControllerAdapter", "Exception in client discovery callback", e);
                }
            }
        }
    }
}
