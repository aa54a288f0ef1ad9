/*
 * Accepts a connection from the inner server transport and opens it as a server-side
 * BridgeTransport, so the peer's device data is read before the connection is returned.
 */
package transport;

import server.ServerTransport;
import app.socket.Transport;
import socket.TransportException;

public final class BridgeServerTransport extends ForwardingServerTransport
{
    public BridgeServerTransport(ServerTransport socket) {
        super(socket);
    }

    @Override
    public final Transport acceptImpl() throws TransportException {
        final Transport tran = this.inner.accept();
        Transport socket = new BridgeTransport(tran, null, true);
        // Stays false if open throws, so the finally block closes the raw connection while the
        // exception still propagates.
        boolean opened = false;
        try {
            socket.open();
            opened = true;
        } finally {
            if (!opened) {
                tran.close();
            }
        }
        return socket;
    }
}
