/*
 * Abstract, cloneable base for discovery events that passes its source to EventObject.
 */
package net.belvelio.discovery;

import java.util.EventObject;

public abstract class ServiceEvent extends EventObject implements Cloneable {
    public ServiceEvent(Object source) {
        super(source);
    }
}
