/*
 * Receives NsdManager resolve callbacks for one found service and moves the follow-up work onto
 * coroutines. A resolved service reaches the device manager through the discoverer held in target,
 * whose service listener owns the manager and its coroutine scope. A failure starts a retry
 * coroutine with the service info and id captured at construction. The kind code only picks which
 * retry class runs; both success branches behave the same. target must be a ServiceDiscoverer, or
 * the casts throw ClassCastException.
 */
package app.discovery4;

import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.EmptyCoroutineContext;
import app.remote.PlayerDiscoveryListener;
import app.remote.ResolveDeviceCoroutine;
import app.remote.DeviceManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class ServiceResolveListener implements NsdManager.ResolveListener {
    public final Object target;
    public final NsdServiceInfo serviceInfo;
    /**
     * Passed unchanged to whichever retry job a failure starts.
     */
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
                // A null result skips the launch, so nothing reaches the device manager for this
                // callback.
                if(serviceInfo != null) {
                    PlayerDiscoveryListener listener = (PlayerDiscoveryListener) ((ServiceDiscoverer) target).serviceListener;
                    // If the discoverer has no listener attached, the resolved service is dropped
                    // and no retry is started.
                    if (listener != null)
                        try {
                            DeviceManager manager = listener.repository;

                            // launched with default context and start mode
                            BuildersKt.launch(manager.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ResolveDeviceCoroutine(serviceInfo, manager).run(cont));
                        } catch (Exception e) {
                            // Only failures while starting the coroutine land here; errors thrown
                            // inside ResolveDeviceCoroutine go to the scope's exception handling.
                            e.printStackTrace();
                        }
                }
                break;
            }
            default : {
                // Same path as kind 0.
                if(serviceInfo != null) {
                    PlayerDiscoveryListener listener = (PlayerDiscoveryListener) ((ServiceDiscoverer) target).serviceListener;
                    if (listener != null)
                        try {
                            DeviceManager manager = listener.repository;

                            BuildersKt.launch(manager.coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ResolveDeviceCoroutine(serviceInfo, manager).run(cont));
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

                // The callback's serviceInfo is used only for this log line; when it is null,
                // logging is skipped but the retry still launches.
                if (serviceInfo != null)
                    AppLog.logNsd("Service resolve failed: " + serviceInfo.getServiceName() + " with error code: " + errorCode);

                // The retry uses the service info from construction, not the callback argument,
                // and runs in a new Default-dispatcher scope that nothing here keeps or cancels.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new ResolveRetryJob(device, this.serviceInfo, this.id).run(cont));

                break;
            }
            default : {
                ServiceDiscoverer device = (ServiceDiscoverer) target;

                if (serviceInfo != null)
                    AppLog.logNsd("Service resolve failed: " + serviceInfo.getServiceName() + " with error code: " + errorCode);

                // Any kind other than 0 retries through NsdRetryTask.invoke, with the same
                // arguments and scope as the kind 0 branch.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> new NsdRetryTask(device, this.serviceInfo, this.id).invoke(cont));
                break;
            }
        }
    }
}
