package httpd;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import fi.iki.elonen.NanoHTTPD;

/**
 * The local media server's NanoHTTPD base. The app opens the listener itself (ApplicationViewModel
 * startLocalService / stopLocalService), so the listening socket, its thread and the open
 * connections are fields here; each request is handled by NanoHTTPD's own client handler.
 */
public abstract class RokuHttpServer extends NanoHTTPD {
    public static final Logger logger = Logger.getLogger(RokuHttpServer.class.getName());

    public final int port;
    public volatile ServerSocket serverSocket;
    public Thread listenerThread;
    public final ConnectionRunner asyncRunner = new ConnectionRunner();

    public RokuHttpServer(int port) {
        super(port);
        this.port = port;
    }

    public static void safeClose(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Could not close", e);
        }
    }

    /** Serves one accepted socket on its own thread until the client closes it. */
    void accept(Socket socket) throws IOException {
        socket.setSoTimeout(SOCKET_READ_TIMEOUT);
        InputStream input = socket.getInputStream();
        asyncRunner.exec(new Connection(input, socket, createClientHandler(socket, input)));
    }

    public final class Connection implements Runnable {
        public final InputStream input;
        public final Socket socket;
        private final Runnable handler;

        Connection(InputStream input, Socket socket, Runnable handler) {
            this.input = input;
            this.socket = socket;
            this.handler = handler;
        }

        @Override
        public void run() {
            try {
                handler.run();
            } finally {
                asyncRunner.running.remove(this);
            }
        }
    }

    public static final class ConnectionRunner {
        public final List<Connection> running = Collections.synchronizedList(new ArrayList<Connection>());
        private long requestCount;

        void exec(Connection connection) {
            running.add(connection);
            Thread thread = new Thread(connection);
            thread.setDaemon(true);
            thread.setName("NanoHttpd Request Processor (#" + (++requestCount) + ")");
            thread.start();
        }
    }
}
