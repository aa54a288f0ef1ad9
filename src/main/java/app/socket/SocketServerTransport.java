/*
 * Listening TCP endpoint that binds a reusable server socket to a port when constructed and turns
 * each accepted connection into a SocketTransport with no-delay and the fixed read timeout set.
 * close nulls the shared serverSocket_ field before closing the socket. An accept that then fails
 * is therefore reported with type 6, while other failures keep type 0. interrupt is simply close.
 */
package app.socket;

import server.ServerTransport;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;

public final class SocketServerTransport extends ServerTransport {
    /**
     * Null after a failed bind and after close; acceptImpl refuses to run while it is null.
     */
    public ServerSocket serverSocket_ = null;
    public final int timeout_;

    public SocketServerTransport(int port) throws TransportException {
        InetSocketAddress address = new InetSocketAddress(port);
        // Read timeout handed to accepted clients: three hours.
        this.timeout_ = 10800000;
        try {
            ServerSocket serverSocket = new ServerSocket();
            // Stored before binding so the catch block can close a socket that was created but
            // failed to configure or bind.
            this.serverSocket_ = serverSocket;
            // Reuse has to be set before bind to take effect, which lets a restart bind the port
            // while old connections linger.
            serverSocket.setReuseAddress(true);
            this.serverSocket_.bind(address);
        } catch (IOException ioe) {
            if (this.serverSocket_ != null) {
                try {
                    this.serverSocket_.close();
                } catch (IOException closeEx) {
                    closeEx.printStackTrace();
                }
            }
            this.serverSocket_ = null;
            throw new TransportException("Could not create ServerSocket on address " + address.toString() + ".");
        }
    }

    @Override
    public Transport acceptImpl() throws TransportException {
        int clientTimeout = this.timeout_;
        // Read once into a local, so a close on another thread cannot swap the socket between the
        // null check and accept.
        ServerSocket serverSocket = this.serverSocket_;
        if (serverSocket == null) {
            throw new TransportException(6, "Can't accept while TServerSocket closed!");
        }
        try {
            Socket result = serverSocket.accept();
            result.setTcpNoDelay(true);
            SocketTransport result2 = new SocketTransport(result, clientTimeout);
            // The timeout goes both to the field and to the socket; if the socket call fails it is
            // only printed, and the connection is still returned.
            result2.soTimeout = clientTimeout;
            try {
                result2.socket.setSoTimeout(clientTimeout);
            } catch (SocketException sx) {
                sx.printStackTrace();
            }
            return result2;
        } catch (NullPointerException pe) {
            // Re-reading the field tells an accept broken by close (type 6) apart from other
            // failures.
            if (this.serverSocket_ == null) {
                throw new TransportException(6, pe);
            }
            throw new TransportException(pe);
        } catch (IOException iox) {
            if (this.serverSocket_ == null) {
                throw new TransportException(6, iox);
            }
            throw new TransportException(iox);
        }
    }

    @Override
    public void close() {
        if (this.serverSocket_ == null) {
            return;
        }
        ServerSocket toClose = this.serverSocket_;
        this.serverSocket_ = null;
        try {
            toClose.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void interrupt() {
        close();
    }

    @Override
    public void clearTimeout() {
        if (this.serverSocket_ != null) {
            try {
                this.serverSocket_.setSoTimeout(0);
            } catch (SocketException sx) {
                sx.printStackTrace();
            }
        }
    }
}
