package app.discovery.events;

import net.belvelio.discovery.ServiceListener;

/**
 * The discovery listener a ServiceEventTask calls back: serviceAdded, serviceRemoved and
 * serviceResolved, as declared by ServiceListener.
 */
public interface ServiceEventListener extends ServiceListener {
}
