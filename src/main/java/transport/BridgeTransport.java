/*
 * Runs a handshake when the connection is opened. The server flag, fixed at construction, picks
 * which side this end plays. Client and server state are separate, and each is set only after its
 * exchange succeeds, so later open calls do nothing. After a failure a later call runs the
 * exchange again. On the server side, channel starts as null from BridgeServerTransport and is
 * filled only if the peer sends a device.
 */
package transport;

import common.LayerException;
import model.DeviceInfo2;
import protocol.Protocol;
import app.socket.Transport;
import socket.TransportException;
import util.Log2;

/**
 * Forwarding transport that exchanges device information when the connection is opened:
 * the client side writes a flag and the optional device, the server side reads them.
 */
public final class BridgeTransport extends ForwardingTransport
{
    public final boolean server;
    public boolean clientOpened;
    public boolean serverOpened;
    public DeviceInfo2 channel;
    
    public BridgeTransport(Transport transport, DeviceInfo2 channel, boolean isServer) {
        super(transport);
        this.channel = channel;
        this.server = isServer;
    }
    
    @Override
    public final void open() throws TransportException
    {
        // Only the client opens the wrapped transport, and only if it is not already open; the
        // server side gets a connection that is already accepted.
        if ( !this.wrapped.isOpen() && !this.server) {
            this.wrapped.open();
        }
        if ( this.server )
        {
            if ( !serverOpened )
            {
                try {
                    Protocol protocol = new Protocol(this.wrapped);
                    // Reads the presence byte the client writes below; when it is false, channel
                    // stays as it was.
                    if (protocol.readBool()) {
                        this.channel = new DeviceInfo2();
                        channel.read(protocol);
                    }
                    // Set after a complete read, so a LayerException leaves serverOpened false.
                    serverOpened = true;
                } 
                catch (LayerException e) {
                    Log2.error("TBridgeTransport", "Open Server Error:", e);
                    throw new TransportException("Bad read of Device", e);
                }
            }
        }
        else
        {
            if ( !clientOpened )
            {
                try {
                    Protocol protocol = new Protocol(this.wrapped);
                    // The byte is 1 when a device follows and 0 when none does, for example 0 for
                    // a client built with a null channel.
                    protocol.writeByte((byte)((this.channel != null) ? 1 : 0));
                    if (this.channel != null) {
                        this.channel.write(protocol);
                    }
                    clientOpened = true;
                }
                catch (LayerException e) {
                    Log2.error("TBridgeTransport", "Open Client Error:", e);
                    throw new TransportException("Bad write of Device", e);
                }
            }
        }
    }
}
