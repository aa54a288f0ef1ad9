/*
 * Runs one deferred job chosen by the integer type: resolving a discovered service event, starting
 * discovery, adding a device's services, routing an accepted server connection to a local service
 * or callback, loading a WebView, attaching a view, reporting collected signals, re-posting itself
 * to a queue, or stepping an HTTP exchange. The owner, payload and extra fields carry the objects
 * each branch casts, so the type given to the constructor must match what is passed in. For
 * connection routing, run() calls checkServiceAccess, then getRunningCallback or
 * getOrLaunchService, then bridgeTransport, which hands copy tasks to the router's connection
 * pool.
 */
package app.discovery;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import transport.WhisperLinkTransport;

import common.Log2;
import common.TransportRegistry;

import netio.HttpLineIO;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.InetAddress;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

import app.discovery3.ServerRouter;
import app.discovery3.RouteRequest;
import app.discovery3.DeviceManagerService;
import app.discovery3.DeviceServicesRecord;
import app.discovery3.TransportBridgeTask;
import app.discovery3.DiscoveryClient;
import app.discovery3.DeviceStore;

import app.discovery.events.IntentExtrasHelper;

import app.socket.Transport;
import app.socket.TransportException;

import base.Holder;

import errors.ResponseError;

import launch.ServiceLauncher;

import logging.LogSink;

import rpc.LayerException;

import proxy.DeviceUtil;

import net.belvelio.discovery.ServiceEvent;

import org.json.JSONObject;

import tasks.IndexedTask;

import ads.session.WebViewHelper;

import model.AccessLevel;
import model.ConnectionState;
import model.DeviceServices;
import model.ActivityClickListener;
import model.ServiceFlags;
import model.ServiceInfo;
import model.DeviceInfo2;

import ui.ViewAttacher;

import v4.SignalsResult;

import signals.SignalCollectionListener;

import queue.TaskQueue;

import scheduler.TaskScheduler;

import dispatcher.TaskDispatcher;

/**
 * Each instance is a single job. A mismatch between type and the runtime classes of owner, payload
 * or extra shows up only when run() casts them, as a ClassCastException.
 */
public final class TaskRunner implements Runnable
{
    /**
     * Values 0 to 12 select named branches in run(). Any other value falls through to the default
     * HTTP-exchange branch.
     */
    public final int type;
    public final Object owner;
    /**
     * This is the only mutable field. Depending on type, it holds a service name, a SignalsResult,
     * a URL, a container view, a value handed to the timing helper, or the target of the HTTP
     * branch.
     */
    public Object extra;
    public final Object payload;

    /**
     * Performs no validation. Every consistency check between type and argument classes is
     * deferred to the casts in run().
     */
    public TaskRunner(Object owner, Object payload, int type, Object extra) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Builds a connection-routing job (type 3) with the router as owner and the accepted transport
     * as payload. extra stays null, so every call case 3 makes with extra passes null.
     */
    public TaskRunner(ServerRouter owner, Transport payload) {
        this.type = 3;
        this.owner = owner;
        this.extra = null;
        this.payload = payload;
    }

    /**
     * Failures while resolving are logged, not propagated. Removing the name from
     * resolvingServices sits in finally, so the entry is cleared whether resolution succeeded or
     * threw.
     */
    private void resolveService() {
        try {
            try {
                // owner must be a JmdnsServiceListener and payload a ServiceEvent; extra must be
                // the String name that was placed in resolvingServices.
                JmdnsServiceListener listener = (JmdnsServiceListener) this.owner;
                listener.manager.processServiceResolved((ServiceEvent) this.payload);
            } catch (Exception e) {
                Log2.warning("JmdnsServiceListener", "Failed resolving service", e);
            }
        } finally {
            // Removal happens under the listener's lock, the same monitor other code uses for this
            // set, so it is not interleaved with checks made under that lock.
            synchronized (((JmdnsServiceListener) this.owner).lock) {
                ((JmdnsServiceListener) this.owner).resolvingServices.remove((String) this.extra);
            }
            
        }
    }

    /**
     * Copies the caller's identity and connection metadata onto a server-mode service transport,
     * opens it, and then schedules pump tasks on the router's pool: client to service, service to
     * client, and optionally an associated one-way stream. A TransportException from open()
     * escapes before any task is scheduled.
     */
    public final void bridgeTransport(WhisperLinkTransport client, Transport serviceTransport, Transport associatedService) throws TransportException {
        ServerRouter router = (ServerRouter) this.owner;

        if (serviceTransport instanceof WhisperLinkTransport) {
            WhisperLinkTransport transport = (WhisperLinkTransport)serviceTransport;
            // Only a server-mode WhisperLinkTransport receives the copied values. A client-mode
            // one only produces an error log but is still opened and bridged below.
            if (transport.server) {
                transport.service.sid = client.service.sid;

                DeviceInfo2 deviceInfo = client.device;
                transport.device.uuid = deviceInfo.uuid;
                transport.device.friendlyName = deviceInfo.friendlyName;
                transport.device.setDeviceType(deviceInfo.deviceType);
                transport.device.setExtendedInfo(deviceInfo.extendedInfo);

                transport.clientAppId = client.clientAppId;
                transport.channel = client.channel;
                transport.validationResult = client.validationResult;
                transport.protocol = client.protocol;
                // protocolInfo is cleared, not copied, unlike every other field in this block.
                transport.protocolInfo = null;
                transport.connectionId = client.connectionId;
                transport.connectionVersion = client.connectionVersion;
                transport.connectionMetadata = client.connectionMetadata;
                transport.serviceHash = client.serviceHash;
                transport.accountHint = client.accountHint;
                transport.amznDeviceType = client.amznDeviceType;
                transport.localPublicKey = client.localPublicKey;
                transport.remotePublicKey = client.remotePublicKey;
                transport.token = client.token;
                transport.appConnInfo = client.appConnInfo;
                transport.appConnection = client.appConnection;
                Log2.debug("TWhisperLinkTransport", "isAuthenticationFeatureTransport - transport:" + transport.underlying, null);
            } else {
                Log2.error("TWhisperLinkTransport", "Attempting to change header values incorrectly.", null);
            }
        }

        // The service side must be open before pump tasks start reading from it.
        serviceTransport.open();

        // For app connections, the service transport's appConnInfo is put into the client's header
        // map, which is created here with capacity 1 if absent. run() writes response headers only
        // after this method returns.
        if (serviceTransport instanceof WhisperLinkTransport && client.appConnection) {
            WhisperLinkTransport transport = (WhisperLinkTransport)serviceTransport;
            String str = transport.appConnInfo;
            if (client.headers == null) {
                client.headers = new HashMap<>(1);
            }
            client.headers.put("x-amzn-app-conn-info", str);
        }

        // Tracks whether this method opened the associated transport, so only a transport it
        // opened is closed when the pool rejects work.
        boolean associatedOpened = false;
        try {
            // Both directions get a separate task named with the connection id, so each copy loop
            // can block on its own source without stalling the other.
            router.connectionCache.execute(
                new TransportBridgeTask(client, serviceTransport, "External->Service Connection Id: " + client.connectionId),
                "Ext-Svc:" + client.connectionId
            );

            router.connectionCache.execute(
                new TransportBridgeTask(serviceTransport, client, "Service->External Connection Id: " + client.connectionId),
                "Svc-Ext:" + client.connectionId
            );

            // The third task runs only when both the associated service transport and the client's
            // associated transport exist, and it copies in one direction only, from client to
            // service.
            if (associatedService != null && client.associatedTransport != null) {
                associatedService.open();
                associatedOpened = true;

                router.connectionCache.execute(
                    new TransportBridgeTask(client.associatedTransport, associatedService, "External(Associated)->Service"),
                    "Assoc-Svc:" + client.connectionId
                );
            }

        } catch (RejectedExecutionException e) {
            // Pool saturation is turned into ResponseError 1001. In run(), any error code other
            // than 1002 becomes response code 500.
            Log2.error(router.tag,
                "Transport bridge thread pool full. Connection Id: " + client.connectionId + " Cannot execute connection :" + e.getMessage(),
                null
            );
            if (associatedOpened) {
                associatedService.close();
            }
            throw new ResponseError(1001);
        }
    }

    /**
     * Looks up the callback's transport by sid; code is not consulted. On a miss, the sid is
     * deregistered and the response code is set to 404 before throwing, so the client sees 404.
     */
    public final Transport getRunningCallback(WhisperLinkTransport transport, String sid, int code) throws TransportException {
    ServerRouter router = (ServerRouter) this.owner;

    Transport callback = router.registry.getServiceTransport(sid);

    if (callback == null) {
        router.registry.deregisterCallback(sid);
        transport.responseCode = 404;
        throw new TransportException("No running callback found for connection, sid=" + sid);
    }

    return callback;
}

    /**
     * Returns the running transport for a service sid, launching it first when a launcher is
     * registered and it is neither a system service nor already running. Without a launcher, or
     * for a system sid, it goes straight to the final lookup, which throws with response code 404
     * if nothing is registered.
     */
    public final Transport getOrLaunchService(WhisperLinkTransport client, String str, int i) throws TransportException, InterruptedException {
        ServerRouter serviceRouter = (ServerRouter) this.owner;
        // The total time budget for waiting on a launch, spread across repeated wait calls.
        long launchTimeout = ServerRouter.SOCKET_TIMEOUT_MS;
        RouteRequest serviceDescription = (RouteRequest) serviceRouter.registry.launchers.get(str);
        boolean containsKey = serviceRouter.registry.systemServices.containsKey(str);
        if (serviceDescription == null) {
            if (!containsKey && !TransportRegistry.isSystemService(str)) {
                Log2.error("RegistrarService", "Expected startAndWait to launch a service, service not found for: " + str, null);
            }
        } else if (containsKey || TransportRegistry.isSystemService(str)) {
            Log2.error("RegistrarService", "Bad SID found attempting to start system service: " + str, null);
        } else {
            // Holding the launcher's monitor is required for wait() below. wait() releases the
            // monitor while sleeping, so other callers for the same sid can enter and wait too.
            synchronized (serviceDescription) {
                if (serviceRouter.registry.runningServices.containsKey(str)) {
                    Log2.debug("RegistrarService", str + " is already running. Not starting it again.", null);
                } else {
                    synchronized (serviceRouter.registry.startingServices) {
                    // add() returns false when another caller already started this sid, so only
                    // the first caller invokes launch(). The rest only wait for runningServices to
                    // gain the sid.
                    if (serviceRouter.registry.startingServices.add(str)) {
                       ((ServiceLauncher) serviceDescription).launch();
                    } else {
                       Log2.debug("RegistrarService", str + " is already being started. Waiting for it to start.", null);
                    }
                 }
                    Log2.beginMetrics();
                    try {
                        long currentTimeMillis = System.currentTimeMillis();
                        Log2.metric("SERVICE_LAUNCH_TIME_" + str, 2, 0.0);
                        long timeout = launchTimeout;
                        while (true) {
                            // The loop ends when the service is running, the budget is spent, or
                            // the budget has grown past its start value, which happens if the
                            // clock steps backwards and diff is negative. For instance, with a
                            // 10000 ms budget and a first wait lasting 4000 ms, 6000 ms remain; a
                            // second full wait brings it to 0 and the loop exits.
                            if (timeout <= 0 || timeout > launchTimeout || serviceRouter.registry.runningServices.containsKey(str)) {
                                break;
                            }
                            Log2.debug("RegistrarService", "Waiting on service " + str + " to launch", null);
                            serviceDescription.wait(timeout);
                            long currentTimeMillis2 = System.currentTimeMillis();
                            long diff = currentTimeMillis2 - currentTimeMillis;
                            timeout -= diff;
                            Log2.debug("RegistrarService", "diff=" + diff + ", remaining timeout=" + timeout, null);
                            currentTimeMillis = currentTimeMillis2;
                        }
                        // Reaching here without the sid in runningServices means the budget ran
                        // out, so a timeout metric is recorded and the launch fails.
                        if (!serviceRouter.registry.runningServices.containsKey(str)) {
                            Log2.metric("SERVICE_LAUNCH_TIME_" + str, 4, 0.0);
                            Log2.metric("SERVICE_LAUNCH_TIMED_OUT_" + str, 1, 1.0);
                            Log2.error("RegistrarService", str + " timed out trying to launch.", null);
                            throw new TransportException(str + " timed out trying to launch.");
                        }
                        Log2.metric("SERVICE_LAUNCH_TIME_" + str, 3, 0.0);
                        Log2.debug("RegistrarService", str + " successfully launched, continuing", null);
                    } finally {
                        // Cleared in finally, on success or timeout, so a later request can
                        // trigger a fresh launch instead of waiting on a stale marker.
                        synchronized (serviceRouter.registry.startingServices) {
                            serviceRouter.registry.startingServices.remove(str);
                        }
                    }
                    Log2.debug("RegistrarService", "Service " + str + " has launched, continuing to process connection", null);
                }
            }
        }
        // Looked up even after a confirmed launch, because runningServices and the transport
        // registry are consulted separately.
        Transport service = serviceRouter.registry.getServiceTransport(str);
        if (service != null) {
            return service;
        }
        Log2.warning(serviceRouter.tag, "Service is null: " + str, null);
        client.responseCode = 404;
        throw new TransportException("No running service found for connection, sid=" + str);
    }

    /**
     * Finds the target service in the local device's record and rejects the connection on the
     * first failed rule. The rules are: symmetric discovery from an unregistered device gives 505;
     * local-only access gives 404; a security setting different from the router's secure flag
     * gives 404; and an app connection to a service lacking the app-connection flag gives 506.
     */
    public final ServiceInfo checkServiceAccess(String str, WhisperLinkTransport client) throws TransportException {
        ServerRouter serviceRouter = (ServerRouter) this.owner;
        ServiceInfo serviceInfo = null;
        DeviceStore serviceRegistryStatus = serviceRouter.registry.deviceStore;
        String localUuid = TransportRegistry.getLocalDeviceUuid();
        // The store is locked for the lookup so the record cannot change between find and
        // findService.
        synchronized (serviceRegistryStatus) {
            DeviceServicesRecord record = serviceRegistryStatus.find(localUuid);
            if (record != null && record.isAvailable()) {
                serviceInfo = record.findService(str);
            }
        }
        // An unknown sid gets a placeholder ServiceInfo, so the checks below run against its
        // default flags instead of failing on null.
        if (serviceInfo == null) {
            serviceInfo = new ServiceInfo();
            serviceInfo.sid = "SERVICE_UNKNOWN";
        }
        String str2 = client.device.uuid;
        boolean requiresSymmetric = com.bumptech.glide.d.j(serviceInfo.flags, ServiceFlags.SYMMETRIC_DISCOVERY);
        Log2.debug(serviceRouter.tag, "Service: " + serviceInfo.sid + " requires symmetric discovery=" + requiresSymmetric, null);
        if (requiresSymmetric && TransportRegistry.getDevice(str2) == null) {
            client.responseCode = 505;
            throw new TransportException("Incoming connection is from unknown device=" + str2);
        }
        if (com.bumptech.glide.d.j(serviceInfo.accessLevel, AccessLevel.LOCAL)) {
            client.responseCode = 404;
            throw new TransportException("Local service " + str + " can't be executed from remote device!");
        } else if (com.bumptech.glide.d.j(serviceInfo.security, ConnectionState.SECURE) != serviceRouter.secure) {
            client.responseCode = 404;
            throw new TransportException("This service requires a secure connection.");
        } else if (client.appConnection && !com.bumptech.glide.d.j(serviceInfo.flags, ServiceFlags.ALLOW_APP_CONNECTION)) {
            client.responseCode = 506;
            throw new TransportException("Service does not allow direct application connection");
        } else {
            return serviceInfo;
        }
    }

    /**
     * Dispatches on type. Every branch returns and none rethrows a checked exception, because
     * Runnable.run() cannot declare one.
     */
    @Override
    public final void run() {
    String timerName = null;

    switch (this.type) {

        case 0:
            // Delegates to resolveService, which always clears the name from resolvingServices.
            resolveService();
            return;

        case 1: {
            // The gate's ready flag makes a second start a no-op. It is set from the outcome at
            // the end, so a start that failed with an IOException leaves it false and can be
            // attempted again.
            SignalGate trigger = (SignalGate)this.owner;

            if (trigger.ready) {
                Log2.info("JmdnsManager", "Ignoring start, already started.", null);
                return;
            }

            JmdnsManager manager = (JmdnsManager)trigger.holder;

            DiscoveryClient client = (DiscoveryClient)this.payload;
            DeviceStore status = (DeviceStore)((Holder)client).value;
            ActivityClickListener cache = (ActivityClickListener)this.extra;

            // These are replaced on every start, but the listener and service manager below are
            // built only on the first start and then reused.
            manager.networkClient = client;
            manager.statusSource = status;
            manager.snapshotCache = cache;

            Log2.info("JmdnsManager", "Starting JMDNS", null);

            if (manager.threadPool == null) {
                Log2.info("JmdnsManager", "Fresh start, creating JmdnsServiceListener", null);

                DiscoveryClient current = manager.networkClient;

                JmdnsServiceListener pool = new JmdnsServiceListener();
                pool.lock = new Object();
                // The set is synchronized because resolve jobs on other threads remove names from
                // it.
                pool.resolvingServices = Collections.synchronizedSet(new HashSet<>());

                JmdnsServiceManager svc = new JmdnsServiceManager();
                svc.devices = new HashMap<>();
                svc.serviceRegistry = manager.settings;
                svc.manager = manager.gate;
                svc.discoveryConfig = current;
                svc.store = (DeviceStore)((Holder)current).value;
                // The service manager shares the manager's settings and gate, and it takes its
                // device store from the same Holder as the discovery client.
                svc.recordCache = new ServiceRecordCache(0);

                pool.manager = svc;
                manager.threadPool = pool;
            }

            boolean ok = true;

            try {
                WifiManager.MulticastLock mc = manager.multicastLock;
                // A new multicast lock is created only when none exists or the old one is no
                // longer held. Android Wi-Fi filters incoming multicast packets unless such a lock
                // is held.
                if (mc == null || !mc.isHeld()) {
                    WifiManager wm = (WifiManager)manager.context.getSystemService(Context.WIFI_SERVICE);
                    mc = wm.createMulticastLock("WP JMDNS Explorer");
                    manager.multicastLock = mc;
                    mc.acquire();
                    Log2.debug("JmdnsManager", "Multicast Lock acquired", null);
                }

                String ip = DeviceUtil.getLocalIPAddress2();
                // The listener registry is bound to the device's local IP address. A lookup
                // failure is an IOException and is handled by the catch below.
                InetAddress addr = InetAddress.getByName(ip);

                manager.registry = new IntentExtrasHelper(addr);

                manager.addServiceListener();
                manager.resetService(TransportRegistry.getLocalDevice());

            } catch (IOException e) {
                // On an IOException, the multicast lock is released and a failure metric recorded.
                // Exceptions of other kinds are not caught here.
                Log2.error("JmdnsManager", "Failed to initialize JMDNS", e);
                manager.releaseMulticastLock();
                Log2.metric("JMDNS_START_FAILURE", 1, 1.0);
                ok = false;
            }

            trigger.ready = ok;
            return;
        }

        case 2: {
            try {
                DeviceManagerService service = (DeviceManagerService)this.owner;
                DeviceServices deviceServices = (DeviceServices)this.payload;
                // extra carries the String passed along with the device and its services. A
                // LayerException is only logged with the device description.
                service.addServices(deviceServices.device, deviceServices.services, (String)this.extra);

            } catch (LayerException e) {
                Log2.error("DeviceManagerService", "Exception when adding services from device :" + TransportRegistry.describeDevice(((DeviceServices)this.payload).device), e);
            }
            return;
        }

        case 3:
        {
            Transport transport = null;
            Transport bridged = null;

            // Per connection, the job checks access, then obtains a callback or service transport,
            // bridges it, and writes the response headers. Any failure closes both transports.
            ServerRouter router = (ServerRouter) this.owner;

            boolean success = false;
            boolean attach = false;
            // Allows at most two attempts, so a service whose transport proved unreachable can be
            // deregistered and looked up or relaunched once more.
            int retries = 2;

            timerName = ServerRouter.connectionLabel(
                    "SERVER_CONNECTION_SETUP_TIME_", (Transport) this.payload
            );

            try {
                // A wrong payload class throws into the outer catch, which still closes the
                // payload.
                if (!(this.payload instanceof WhisperLinkTransport)) {
                    throw new TransportException("Wrong TTransport returned from server.  Does not implement TWhisperLinkTransport.");
                }
                WhisperLinkTransport client = (WhisperLinkTransport) this.payload;

                // The caller's device is recorded before the access check, so it is registered
                // even when the connection is later refused.
                router.registry.recordIncomingDevice(
                        client.assembleDevice(), client.serviceHash
                );

                String sid = client.service.sid;

                int threads;
                synchronized (router.connectionCache) {
                    // The active thread count is read under the cache lock and used only for the
                    // log line below.
                    threads = router.connectionCache.activeCount.get();
                }

                Log2.info(
                        router.tag,
                        String.format(
                                "Forwarding connection to Service: %s from Device: %s Connection Id: %s Channel: %s Threads: %d",
                                sid,
                                client.device.uuid,
                                client.connectionId,
                                client.channel,
                                threads
                        ),
                        null
                );

                // An access failure throws past the retry loop into the outer catch. The response
                // code has already been set by checkServiceAccess.
                ServiceInfo info = checkServiceAccess(sid, client);

                // At most two attempts; a callback is tried only once
                while (retries > 0 && !attach && !success) {
                    retries--;
                    int state = info.flags;

                    if (TransportRegistry.isCallback(info)) {
                        transport = getRunningCallback(client, sid, state);
                        // Setting attach ends the loop after this single attempt, whatever its
                        // outcome.
                        attach = true;
                    } else {
                        transport = getOrLaunchService(client, sid, state);

                        if (client.associatedTransport != null) {
                            // The associated service transport is fetched only when the client has
                            // an associated stream. Otherwise bridged stays null and
                            // bridgeTransport skips the third task.
                            bridged = router.registry.getServiceTransport(sid);
                        }
                    }

                    try {
                        bridgeTransport(client, transport, bridged);

                        // Headers go out only after both pump tasks were scheduled, so a pool
                        // rejection can still set an error code first.
                        client.writeResponseHeaders();

                        androidx.constraintlayout.core.a_2.w(this.extra);
                        Log2.metric(timerName, 3, 0.0);
                        success = true;

                    } catch (ResponseError te) {
                        androidx.constraintlayout.core.a_2.w(this.extra);
                        Log2.metric(
                                "ROUTER_WPTE_ERROR_CODE_" + te.errorCode + "_" + router.channel,
                                1,
                                1.0
                        );

                        androidx.constraintlayout.core.a_2.w(this.extra);
                        Log2.metric(timerName, 4, 0.0);

                        // Error code 1002 maps to 503, and every other ResponseError code maps to
                        // 500. Rethrowing skips further retries.
                        client.responseCode =
                                te.errorCode != 1002 ? 500 : 503;

                        throw te;

                    } catch (TransportException ex) {

                        androidx.constraintlayout.core.a_2.w(this.extra);
                        Log2.metric(timerName, 4, 0.0);

                        // Only code 1 counts as an unreachable target that is worth deregistering
                        // and retrying. Any other code sets 500 and rethrows at once.
                        if (ex.code != 1) {
                            androidx.constraintlayout.core.a_2.w(this.extra);
                            Log2.metric(
                                    "ROUTER_TTE_ERROR_CODE_" + ex.code + "_" + router.channel,
                                    1,
                                    1.0
                            );
                            client.responseCode = 500;
                            throw ex;
                        }

                        Log2.info(
                                router.tag,
                                "Unable to connect to service, deregistering: " + info,
                                null
                        );

                        // A dead callback is deregistered by sid, and a dead service by its
                        // ServiceInfo, so the next loop pass looks it up or launches it again.
                        if (TransportRegistry.isCallback(info)) {
                            androidx.constraintlayout.core.a_2.w(this.extra);
                            Log2.metric(
                                    "ROUTER_TTE_ERROR_CODE_CALLBACK_NOT_PRESENT_" + router.channel,
                                    1,
                                    1.0
                            );
                            router.registry.deregisterCallback(info.sid);
                        } else {
                            androidx.constraintlayout.core.a_2.w(this.extra);
                            Log2.metric(
                                    "ROUTER_TTE_ERROR_CODE_SERVICE_NOT_PRESENT_" + router.channel,
                                    1,
                                    1.0
                            );
                            router.registry.deregisterService(info);
                        }
                    }
                }

                // For example, if a service fails with code 1 twice, retries drops from 2 to 0
                // with success still false, and the job ends with 500. A callback failing once
                // leaves attach true and ends the same way.
                if (!success && (retries == 0 || attach)) {
                    client.responseCode = 500;
                    throw new TransportException(
                            "Can't connect to the service after retry, sid=" + sid
                    );
                }

            } catch (Exception ex) {
                // Every failure ends here and is logged, not rethrown. The service transport, if
                // one was obtained, and the client transport are closed.
                Log2.info(router.tag,
                        "Connection received but execution failed",
                        ex);

                if (transport != null) transport.close();
                if (this.payload != null) ((Transport) this.payload).close();

            } finally {
                // Runs on both success and failure, so the call with extra also happens after the
                // success and error paths inside the loop.
                androidx.constraintlayout.core.a_2.w(this.extra);
            }

            return;
        }

        case 4: {
            WebViewHelper service = (WebViewHelper)this.owner;
            WebView view = (WebView)this.payload;
            String url = (String)this.extra;

            // getClass() throws a NullPointerException when the owner is null, even though load is
            // static and does not use it.
            service.getClass();
            WebViewHelper.load(view, url);
            return;
        }

        case 5: {
            ViewAttacher viewer = (ViewAttacher)this.owner;
            View view = (View)this.payload;
            FrameLayout container = (FrameLayout)this.extra;

            // owner must be a ViewAttacher, payload the View and extra the FrameLayout it is
            // attached to.
            viewer.attach(view, container);
            return;
        }

        case 6: {
            Map<String, Object> tokens = (Map<String, Object>)((SignalsResult)this.extra).signals;

            // Non-empty signals are serialized to one JSON string. An empty result with no error
            // message still counts as success and delivers an empty string; only a non-null
            // message reports failure.
            if (tokens.size() > 0) {
                JSONObject json = new JSONObject(tokens);
                SignalCollectionListener listener = (SignalCollectionListener)this.payload;
                String payload = json.toString();
                listener.onSignalsCollected(payload);

            } else {
                String error = (String)((SignalsResult)this.extra).errorMessage;
                SignalCollectionListener listener = (SignalCollectionListener)this.payload;
                if (error == null) {
                    
                    listener.onSignalsCollected("");
                } else {
                    listener.onSignalsCollectionFailed(error);
                }
                
            }
            return;
        }

        case 7:
            ((TaskQueue)this.payload).post(new IndexedTask(this, 16));
            return;

        case 8:
            ((TaskQueue)this.payload).post(new IndexedTask(this, 17));
            return;

        case 9:
            ((TaskScheduler)this.payload).post(new IndexedTask(this, 19));
            return;

        case 10:
            ((TaskScheduler)this.payload).post(new IndexedTask(this, 20));
            return;

        case 11:
            ((TaskDispatcher)this.payload).post(new IndexedTask(this, 22));
            return;

        case 12:
            ((TaskDispatcher)this.payload).post(new IndexedTask(this, 23));
            return;

        default: {
            try {
                // handle() is called repeatedly and returns the next handler; processing stops
                // once it returns the object it was called on.
                org.eclipse.jetty.client.d exchange = (org.eclipse.jetty.client.d)this.payload;

                HttpLineIO prev = exchange;
                HttpLineIO next = prev.handle();

                while (prev != next) {
                    prev = next;
                    next = prev.handle();
                }
            } catch (IOException e) {
                // An interrupted read is logged at ignore level and not passed on. Any other
                // IOException is logged as a warning and handed to the object in extra.
                if (e instanceof InterruptedIOException) {
                    ((LogSink)org.eclipse.jetty.client.w_2.b).ignore(e);
                } else {
                    ((LogSink)org.eclipse.jetty.client.w_2.b).warn(e);
                    ((org.eclipse.jetty.client.n_2)this.extra).d(e);
                }

            } finally {
                // Runs whether the exchange finished or failed, passing the exchange and true to
                // the object in extra. An IOException from that call is only logged.
                try {
                    ((org.eclipse.jetty.client.n_2)this.extra)
                            .f((org.eclipse.jetty.client.d)this.payload, true);
                } catch (IOException e) {
                    ((LogSink)org.eclipse.jetty.client.w_2.b).warn(e);
                }
            }

            return;
        }
    }
} // end run()
}
