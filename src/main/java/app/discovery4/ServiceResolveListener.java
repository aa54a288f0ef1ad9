package app.discovery4;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import vb.CoroutineDefaults;

import v6.CoroutineUtils;
import app.remote.PlayerDiscoveryListener;
import app.remote.ResolveDeviceCoroutine;
import app.remote.DeviceManager;

/**
 * One instance per resolve request; kind 0 picks ResolveRetryJob on failure and any other kind
 * picks NsdRetryTask.
 */
public final class ServiceResolveListener implements NsdManager.ResolveListener {
    public final Object target;
    public final NsdServiceInfo serviceInfo;
    public final int id;
    public final int kind;

    public ServiceResolveListener(int i, int k, NsdServiceInfo serviceInfo, Object target) {
        this.kind = k;
        this.target = target;
        this.serviceInfo = serviceInfo;
        this.id = i;
    }

    /**
     * Hands the resolved service to the device manager's coroutine scope.
     */
    @Override
    public final void onServiceResolved(NsdServiceInfo serviceInfo) {
        switch(kind) {
            case 0 : {
                // A null resolved info launches nothing and schedules no retry.
                if(serviceInfo != null) {
                    // This cast sits outside the try, so a target that is not a ServiceDiscoverer
                    // throws to the caller.
                    PlayerDiscoveryListener listener = (PlayerDiscoveryListener) ((ServiceDiscoverer) target).serviceListener;
                    if (listener != null)
                        try {
                            // A null repository fails at manager.scope, and the catch below only
                            // prints it.
                            DeviceManager manager = listener.repository;

                            // launched with default context and start mode
                            CoroutineUtils.launch(manager.scope, null, 0, new ResolveDeviceCoroutine(serviceInfo, manager, null), 3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
                break;
            }
            default : {
                if(serviceInfo != null) {
                    PlayerDiscoveryListener listener = (PlayerDiscoveryListener) ((ServiceDiscoverer) target).serviceListener;
                    if (listener != null)
                        try {
                            DeviceManager manager = listener.repository;

                            CoroutineUtils.launch(manager.scope, null, 0, new ResolveDeviceCoroutine(serviceInfo, manager, null), 3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
                break;
            }
        }
    }

    /**
     * Logs the failure and starts a coroutine for the originally found service.
     */
    @Override
    public final void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
        switch(kind) {
            case 0 : {
                ServiceDiscoverer device = (ServiceDiscoverer) target;

                if (serviceInfo != null)
                    AppLog.logNsd("Service resolve failed: " + serviceInfo.getServiceName() + " with error code: " + errorCode);

                // Retries with the stored serviceInfo and id rather than the callback argument,
                // which may be null. Each failure gets a fresh scope on the default dispatcher,
                // separate from the manager's scope.
                CoroutineUtils.launch(CoroutineUtils.createScope(CoroutineDefaults.dispatcher), null, 0, new ResolveRetryJob(device, this.serviceInfo, this.id, null), 3);

                break;
            }
            default : {
                ServiceDiscoverer device = (ServiceDiscoverer) target;

                if (serviceInfo != null)
                    AppLog.logNsd("Service resolve failed: " + serviceInfo.getServiceName() + " with error code: " + errorCode);

                // Same as kind 0, except the retry runs as NsdRetryTask.
                CoroutineUtils.launch(CoroutineUtils.createScope(CoroutineDefaults.dispatcher), null, 0, new NsdRetryTask(device, this.serviceInfo, this.id, null), 3);
                break;
            }
        }
    }
}
