/*
 * Queued by the listener when an added service needs resolving, this task asks the manager's
 * registry to resolve one service type, name and subtype, but only while the gate still reports
 * the manager as ready.
 */
package app.discovery;

import app.discovery.events.IntentExtrasHelper;
import app.log.Log2;

public final class ResolveTask implements Runnable {

    public final SignalGate gate;
    public final String serviceType;
    public final String serviceName;
    public final String subtype;

    public ResolveTask(SignalGate manager, String serviceType, String serviceName, String subtype) {
        this.gate = manager;
        this.serviceType = serviceType;
        this.serviceName = serviceName;
        this.subtype = subtype;
    }

    @Override
    public final void run() {
        SignalGate manager = this.gate;
        if (!manager.ready) {
            // Dropped without a log when the manager was stopped after this task was queued.
            return;
        }
        JmdnsManager manager2 = (JmdnsManager)manager.holder;
        String serviceType = this.serviceType;
        String serviceName = this.serviceName;
        String subtype = this.subtype;
        Log2.info("JmdnsManager", "Requesting to resolve service " + ("Service Type: " + serviceType) + " Service Name: " + serviceName + " Subtype: " + subtype, null);
        IntentExtrasHelper exchanger = manager2.registry;
        // The state is checked before the type is registered and the resolve request is built and
        // sent.
        exchanger.checkState();
        exchanger.registerServiceType(serviceType);
        exchanger.requestResolve(exchanger.createServiceInfo(serviceType, serviceName, subtype));
    }
}
