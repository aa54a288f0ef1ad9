/*
 * Defers one listener callback as a Runnable: the constructor captures a listener, an event and a
 * kind code, and run passes the event to the matching callback.
 */
package app.discovery.events;

import net.belvelio.discovery.ServiceEvent;

public final class ServiceEventTask implements Runnable {
    public final ServiceEventListener listener;
    public final ServiceEvent event;
    public final int kind;

    public ServiceEventTask(ServiceEventListener listener, ServiceEvent event, int kind) {
        this.kind = kind;
        this.listener = listener;
        this.event = event;
    }

    @Override
    public final void run() {
        // Kind 0 calls serviceResolved and 1 calls serviceAdded; any other value, negatives
        // included, calls serviceRemoved.
        switch(this.kind) {
            case 0:
                this.listener.serviceResolved(this.event);
                break;
            case 1:
                this.listener.serviceAdded(this.event);
                break;
            default:
                this.listener.serviceRemoved(this.event);
                break;
        }
    }
}
