/*
 * listen and close do nothing, and acceptImpl throws a TransportException on every call;
 * CacheTransportFactory hands out one shared instance.
 */
package transport;

import server.ServerTransport;
import app.socket.Transport;
import app.socket.TransportException;

/**
 * Server transport that refuses every connection.
 */
public final class NullServerTransport extends ServerTransport
{
    @Override
    public final Transport acceptImpl() throws TransportException {
        throw new TransportException("Can't accept connections with this transport.");
    }

    @Override
    public final void listen() { }

    @Override
    public final void close() { }
}
