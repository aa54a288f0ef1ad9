/*
 * Listener with three callbacks for discovery services being added, removed and resolved.
 */
package net.belvelio.discovery;

import java.util.EventListener;

public interface ServiceListener extends EventListener {
    void serviceAdded(ServiceEvent event);

    void serviceRemoved(ServiceEvent event);

    void serviceResolved(ServiceEvent event);
}
