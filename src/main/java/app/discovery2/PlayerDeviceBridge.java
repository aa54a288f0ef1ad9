/*
 * Exposes a service whose processor is a ServiceHandler built with code 8, and passes player
 * status to the listeners held by the DeviceEntry stored under a given id.
 */
package app.discovery2;

import android.util.Log;

import app.discovery4.ServiceHandler;

import java.util.Iterator;

import player.PlayerStatus;

import whisper.server.ServiceBase;

public final class PlayerDeviceBridge extends ServiceBase {
    @Override
    public final Object getImplementation() {
        return this;
    }

    @Override
    public final ServiceHandler createProcessor() {
        return new ServiceHandler(this, 8);
    }

    public static void notifyStatus(String str, PlayerStatus genericCallback) {
        // An id not present in devicesByName yields null, and the status is dropped without
        // logging.
        DeviceEntry deviceEntry = (DeviceEntry) DeviceRegistry.devicesByName.get(str);
        if (deviceEntry != null) {
            Iterator it = deviceEntry.devices.iterator();
            while (it.hasNext()) {
                androidx.constraintlayout.core.a_2.w(it.next());
                // Each listener is handled inside its own try, so an exception is logged and the
                // loop moves on to the next one.
                try {
                    DeviceEntry.checkState(genericCallback);
                    throw null;
                } catch (Exception e) {
                    Log.e("PlayerDeviceImpl", "Error calling status listener", e);
                }
            }
        }
    }
}
