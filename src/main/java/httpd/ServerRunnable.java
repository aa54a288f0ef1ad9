package httpd;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.logging.Level;

/**
 * Binds the server's socket to its port, then accepts connections until the socket is closed.
 * The caller waits on bound / bindException to learn how the bind went.
 */
public class ServerRunnable implements Runnable {
    private final RokuHttpServer server;
    public volatile IOException bindException;
    public volatile boolean bound = false;

    public ServerRunnable(RokuHttpServer server) {
        this.server = server;
    }

    @Override
    public void run() {
        try {
            server.serverSocket.bind(server.getHostname() != null
                    ? new InetSocketAddress(server.getHostname(), server.port) : new InetSocketAddress(server.port));
            bound = true;
        } catch (IOException e) {
            bindException = e;
            return;
        }
        do {
            try {
                server.accept(server.serverSocket.accept());
            } catch (IOException e) {
                RokuHttpServer.logger.log(Level.FINE, "Communication with the client broken", e);
            }
        } while (!server.serverSocket.isClosed());
    }
}
