/*
 * Buffered TCP transport that either wraps an already-connected socket handed over by a server, or
 * keeps a host, port and timeouts and connects in open. Both paths turn off linger, turn on
 * no-delay and wrap the socket streams in 1024-byte buffers stored in the base class fields. close
 * runs the base close, then closes and nulls the socket, after which isOpen is false and
 * getRemoteHost returns null.
 */
package app.socket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;

public final class SocketTransport extends BufferedTransport {
    public final int connectTimeout;
    public final String host;
    public final int port;
    public int soTimeout;
    public Socket socket;

    /**
     * Server-side constructor: host stays null and port 0, so open cannot reconnect this instance
     * once it is closed.
     */
    public SocketTransport(Socket socket, int newConnectTimeout) throws TransportException {
        this.host = null;
        this.port = 0;
        this.soTimeout = 0;
        this.socket = socket;
        this.connectTimeout = newConnectTimeout;
        try {
            socket.setSoLinger(false, 0);
            this.socket.setTcpNoDelay(true);
        } catch (SocketException sx) {
            sx.printStackTrace();
        }
        // Only a connected socket gets streams; an unconnected one leaves them unset and raises no
        // error.
        if (isOpen()) {
            try {
                // Open the streams under a short timeout, then restore the original one.
                int originalTimeout = this.socket.getSoTimeout();
                this.socket.setSoTimeout(2000);
                this.inputStream_ = new BufferedInputStream(this.socket.getInputStream(), 1024);
                this.outputStream_ = new BufferedOutputStream(this.socket.getOutputStream(), 1024);
                this.socket.setSoTimeout(originalTimeout);
            } catch (IOException iox) {
                // The socket is released before the type 1 error is thrown, so the caller gets no
                // half-built transport to clean up.
                close();
                throw new TransportException(1, iox);
            }
        }
    }

    @Override
    public void close() {
        super.close();
        Socket socket = this.socket;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException iox) {
                iox.printStackTrace();
            }
            // Nulling the field makes a second close skip the socket and makes isOpen report
            // false.
            this.socket = null;
        }
    }

    @Override
    public String getRemoteHost() {
        Socket socket = this.socket;
        if (socket != null && socket.isConnected()) {
            return this.socket.getInetAddress().getHostAddress();
        }
        return null;
    }

    @Override
    public boolean isOpen() {
        Socket socket = this.socket;
        if (socket == null) {
            return false;
        }
        return socket.isConnected();
    }

    @Override
    public void open() throws TransportException {
        // Already connected: returns with no checks, so calling open twice does no harm.
        if (isOpen()) {
            return;
        }
        String host = this.host;
        if (host == null || host.length() == 0) {
            throw new TransportException(1, "Cannot open null host.");
        }
        if (this.port <= 0) {
            throw new TransportException(1, "Cannot open without port.");
        }
        // Only null after a close, since the string constructor always creates a socket; a fresh
        // one lets a closed transport reconnect to the same host and port.
        if (this.socket == null) {
            createSocket();
        }
        try {
            // connectTimeout bounds only the connect, while reads use the soTimeout applied in
            // createSocket. Example: (host, 9000, 5000, 0) waits up to five seconds to connect and
            // then blocks on reads with no limit.
            this.socket.connect(new InetSocketAddress(this.host, this.port), this.connectTimeout);
            this.inputStream_ = new BufferedInputStream(this.socket.getInputStream(), 1024);
            this.outputStream_ = new BufferedOutputStream(this.socket.getOutputStream(), 1024);
        } catch (IOException iox) {
            close();
            throw new TransportException(1, iox);
        }
    }

    public void createSocket() {
        Socket socket = new Socket();
        this.socket = socket;
        try {
            socket.setSoLinger(false, 0);
            this.socket.setTcpNoDelay(true);
            this.socket.setSoTimeout(this.soTimeout);
        } catch (SocketException sx) {
            sx.printStackTrace();
        }
    }

    /**
     * Client-side constructor; nothing connects until open is called.
     */
    public SocketTransport(String host, int port, int connectTimeout, int soTimeout) {
        this.socket = null;
        this.host = host;
        this.port = port;
        this.connectTimeout = connectTimeout;
        this.soTimeout = soTimeout;
        createSocket();
    }
}
