/*
 * Holds the process-wide discovery state in static fields and runs the first device search against
 * the registrar. initRegistrar opens a registrar handle and registers the RegistrarListener found
 * among the server's processors. It then searches every channel except tcomm, filters the
 * registrar's device list through findSupportingDevices and reports each remaining device to
 * callbacks. Later arrivals and removals arrive through RegistrarListener, which reads and updates
 * devicesByName. When handler is null nothing is searched, and only an error is logged.
 */
package app.discovery2;

import android.util.Log;

import app.remote.PlayerDiscoveryListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import protocol.LayerException;

import registrar.ActivityClickListener;
import registrar.DeviceInfo2;

import transport.EventAdLtvContinuation;
import transport.RegistryHandle;
import transport.TransportRegistry;

import whisper.server.Processor;
import whisper.server.ServiceBase;
import whisper.server.WpServer;

public abstract class DeviceRegistry {
    public static PlayerDiscoveryListener callbacks;
    public static EventAdLtvContinuation session;
    public static String deviceKey = null;
    /**
     * Maps a device id to its DeviceEntry; RegistrarListener removes entries by id when a route is
     * lost, and PlayerDeviceBridge looks them up by id to deliver status.
     */
    public static final HashMap devicesByName = new HashMap();
    public static WpServer handler = null;
    public static final Object searchLock = new Object();
    public static final Object initLock = new Object();
    public static final SearchCallback listener = new SearchCallback();

    public static void initRegistrar() {
        RegistryHandle handle = null;
        try {
            handle = TransportRegistry.openRegistrar();
            ActivityClickListener registrarClient = (ActivityClickListener) handle.getClient();
            if (handler != null) {
                // Holding searchLock across registration, search and the first report keeps this
                // sequence from interleaving with other code that locks the same object.
                synchronized (searchLock) {
                    // look up the registered RegistrarListener, null when there is none
                    Iterator<Processor> iterator = handler.processors.iterator();
                    Processor next;
                    while (true) {
                        if (!iterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                        if (next.getClass() == RegistrarListener.class) {
                            break;
                        }
                    }
                    registrarClient.registerCallback(((ServiceBase) next).description);
                    Log.i("WPControllerAdapter", "initRegistrarListener - searchAll");
                    List streamTypes = registrarClient.getSearchChannels();
                    if (streamTypes != null) {
                        // tcomm is dropped so the search does not cover it; serviceAdded likewise
                        // ignores services reported on tcomm.
                        streamTypes.remove("tcomm");
                    } else {
                        streamTypes = new ArrayList();
                    }
                    registrarClient.search(null, streamTypes, false);

                    List devices = findSupportingDevices(registrarClient, session);

                    Iterator<DeviceInfo2> iterator2 = devices.iterator();
                    while (iterator2.hasNext()) {
                        DeviceInfo2 dev = iterator2.next();
                        // Each callback runs in its own try, so an exception for one device is
                        // logged and the remaining devices are still reported.
                        try {
                            DeviceEntry device = new DeviceEntry(dev);
                            callbacks.onPlayerDiscovered(device);
                        } catch (Exception ex) {
                            Log.e("WPControllerAdapter", "Exception in client discovery callback", ex);
                        }
                    }
                    Log.i("WPControllerAdapter", "Number of initial devices supporting:" + devices.size());
                }
            } else {
                Log.e("WPControllerAdapter", "initRegistrar - CallbackHandler was null");
            }
        } catch (LayerException e) {
            Log.e("WPControllerAdapter", "TException connecting to registrar", e);
        } finally {
            // The handle is closed whether the search succeeded or failed, and it is null only
            // when openRegistrar threw.
            if (handle != null) {
                handle.close();
            }
        }
    }

    /**
     * Keeps only devices that have a non-empty route map and some route other than cloud; devices
     * with a null route map are dropped without logging. For example, routes {cloud} has count 1
     * and only a cloud key, so it is skipped. {cloud, wifi} has size 2 and is kept, and {} is
     * skipped because count is 0.
     */
    public static ArrayList findSupportingDevices(ActivityClickListener client, EventAdLtvContinuation session) {
        List devices = client.getDevices(session);
        ArrayList devices2 = new ArrayList();
        Iterator<DeviceInfo2> iterator = devices.iterator();
        while (iterator.hasNext()) {
            DeviceInfo2 dev = iterator.next();
            final Map routes = dev.routes;
            if (routes != null) {
                StringBuilder builder = new StringBuilder("device=");
                builder.append(dev.id);
                builder.append(" routes=");
                builder.append(routes.keySet().toString());
                Log.d("WPControllerAdapter", builder.toString());
                int count = routes.size();
                // devices reachable only through the cloud route are skipped
                if (count > 0 && (!routes.containsKey("cloud") || routes.size() != 1)) {
                    devices2.add(dev);
                }
            }
        }
        return devices2;
    }
}
