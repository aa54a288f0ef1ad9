/*
 * Wraps each connection accepted from the inner server transport in a WhisperLinkTransport that
 * carries this channel name and reliability flag, then opens it before handing it back. A
 * connection that fails to open is closed before the error propagates. Checked errors leave
 * through sneakyThrow because acceptImpl declares no exceptions. Any failure that falls through to
 * the last catch also closes the inner server transport.
 */
package transport;

import http.ResponseError;
import server.ServerTransport;
import app.socket.Transport;
import socket.TransportException;
import util.Log2;

public final class ChannelServerTransport extends ForwardingServerTransport
{
    /**
     * Passed unchanged to every WhisperLinkTransport this server accepts.
     */
    public final String channel;
    public final boolean reliable;
    
    public ChannelServerTransport(ServerTransport socket, String channel, boolean reliable) {
        super(socket);
        this.channel = channel;
        this.reliable = reliable;
    }

    @Override
    public final Transport acceptImpl() {
        final ServerTransport socket = this.inner;
        WhisperLinkTransport out = null;
        Log2.debug("TWhisperLinkServerTransport", "WL Transport AcceptImpl chan=" + this.channel, null );
        try
        {
            // accept runs inside the outer try, so a failure to accept reaches the last catch and
            // closes the server transport.
            out = new WhisperLinkTransport(socket.accept(), null, null, null, null, false, this.channel, null, this.reliable, null, 0, null, null, null );
            try
            {
                out.openConnection();
            }
            catch ( TransportException ex )
            {
                Log2.error("TWhisperLinkServerTransport", "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", ex );
                // Closed before rethrowing, so the caller never gets a connection that failed to
                // open.
                out.close();
                throw new TransportException(ex);
            }
            catch ( Exception ex )
            {
                // openConnection may also raise a ResponseError it does not declare
                if ( !(ex instanceof ResponseError) ) {
                    // Any other exception rethrown here is caught by the outer generic catch,
                    // which also closes the inner server transport.
                    out.close();
                    throw ex;
                }
                ResponseError error = (ResponseError) ex;
                Log2.error("TWhisperLinkServerTransport", "Fail to open TWhisperLinkTransport during TWhisperLinkServerTransport accept", error );
                out.close();
                // Rebuilt with the same status code so the caller can still report it.
                throw new ResponseError(error.statusCode, error);
            }
        }
        catch ( ResponseError ex ) {
            // ResponseError and TransportException pass through untouched and leave the server
            // transport open.
            throw sneakyThrow(ex);
        }
        catch ( TransportException ex ) {
            throw sneakyThrow(ex);
        }
        catch ( Exception ex )
        {
            Log2.debug("TWhisperLinkServerTransport", "Problem accepting connection", ex );
            try
            {
                // Errors while closing are ignored so the original failure is the one reported.
                socket.close();
            }
            catch ( Exception _ex ) { }
            throw sneakyThrow(new TransportException(ex));
        }
        return out;
    }

    // rethrows a checked exception that the overridden signature does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
