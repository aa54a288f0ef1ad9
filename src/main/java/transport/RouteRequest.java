/*
 * Mutable holder of a route plus timeout and retry values, passed to
 * TransportProvider.openTransport and openServerTransport.
 */
package transport;

import inet.InetRoute;

public final class RouteRequest
{
    public int timeoutMs;
    public int maxRetries;
    public InetRoute channel;
}
