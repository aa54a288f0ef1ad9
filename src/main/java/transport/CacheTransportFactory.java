/*
 * Supplies the "cache" transport service. Clients are CacheTransport objects that report open but
 * reject reads and writes. Every server request, local or not, returns one static
 * NullServerTransport. The service is always available and has nothing to start or stop.
 */
package transport;

import server.ServerTransport;
import app.socket.Transport;

public final class CacheTransportFactory implements ChannelFactory
{
    /**
     * Static, so every factory instance hands out the same server; it is created on first use by
     * createServer or createLocalServer.
     */
    public static NullServerTransport sharedServer;
    public TransportAttributes attributes;

    @Override
    public final TransportAttributes getAttributes() {
        // Built on first call, and holds only priority 1, which ranks this service ahead of
        // services that use the default priority of 10.
        if ( this.attributes == null )
        {
            this.attributes = new TransportAttributes();
            this.attributes.map.put(TransportKey.PRIORITY, new Integer(1));
        }
        return this.attributes;
    }


    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final String getName() {
        return "cache";
    }

    @Override
    public final ServerTransport createServer(int pid, String endpoint) {
        if (sharedServer == null)
        {
            sharedServer = new NullServerTransport();
        }
        return sharedServer;
    }

    @Override
    public final int compareTo(Object o) {
        // Throws ClassCastException for anything that is not a TransportService. Example: this
        // priority 1 against a default 10 gives -9, so this service sorts first.
        TransportService other = (TransportService)o;
        TransportAttributes attr1 = getAttributes();
        TransportAttributes attr2 = other.getAttributes();
        return attr1.getPriority() - attr2.getPriority();
    }

    @Override
    public final Transport createClient(int rights, String name) {
        // The rights value is ignored; only the name is kept.
        return new CacheTransport(name);
    }

    @Override
    public final ServerTransport createLocalServer(int i, String s) {
        if (sharedServer == null)
        {
            sharedServer = new NullServerTransport();
        }
        return sharedServer;
    }

    @Override
    public final Transport createLocalClient(int i, String s) {
        return new CacheTransport(s);
    }

    @Override
    public final void start() { }

    @Override
    public final void stop() { }
}
