/*
 * Base for server transports that pass close, interrupt and listen to an inner server transport;
 * subclasses implement acceptImpl and reach the inner one through the final inner field.
 */
package transport;

import server.ServerTransport;

public abstract class ForwardingServerTransport extends ServerTransport
{
    public final ServerTransport inner; 
    public ForwardingServerTransport(ServerTransport target) {
        this.inner = target;
    }
    
    @Override
    public final void close() {
        this.inner.close();
    }

    @Override
    public final void interrupt() {
        this.inner.interrupt();
    }

    @Override
    public final void listen() {
        this.inner.listen();
    }

}
