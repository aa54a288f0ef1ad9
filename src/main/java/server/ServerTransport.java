package server;

import app.socket.Transport;
import app.socket.TransportException;

/**
 * Listening side of a transport (the shape of Thrift's TServerTransport): accept() hands out one
 * Transport per incoming connection, taken from the subclass's acceptImpl().
 */
public abstract class ServerTransport
{
    /**
     * Transports that are bound when they are built have nothing to do here.
     */
    public void listen() { }

    public final Transport accept() throws TransportException {
        Transport transport = acceptImpl();
        // A subclass may not answer with no transport.
        if ( transport == null ) {
            throw new TransportException("accept() may not return NULL");
        }
        return transport;
    }

    public abstract Transport acceptImpl() throws TransportException;

    public abstract void close();

    /**
     * Wakes a thread blocked in accept(); does nothing unless a subclass overrides it.
     */
    public void interrupt() { }

    /**
     * Lets accept() wait with no time limit; does nothing unless a subclass overrides it.
     */
    public void clearTimeout() { }
}
