/*
 * Marker interface: a Service subtype that declares no members of its own.
 */
package transport;

import service.Service;

public interface TransportEndpoint extends Service { }
