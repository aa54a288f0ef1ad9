/*
 * Runs the accept loop for one server channel. serve listens, then accepts connections until
 * stopped, handing each to a TaskRunner on the shared thread pool and recording per-connection
 * metrics. stop2 sets the stopped flag once and closes the server transport. The loop checks that
 * flag before each accept and again after each accepted connection. setServerTransport may only
 * swap the transport when none is set or the router is stopped. Metric names come from
 * connectionLabel, and worker thread names are the tag plus connectionIdSuffix.
 */
package app.discovery3;

import app.discovery.TaskRunner;

import app.socket.Transport;
import app.socket.TransportException;

import response.ResponseError;

import server.ServerTransport;

import transport.ChannelServerTransport;
import transport.WhisperLinkTransport;

import common.StringConcat;

import data.StringUtils;

import util.ConnectionCache;
import util.Log2;
import util.ThreadUtils;
import util.TransportRegistry;

import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ServerRouter {
    /**
     * 30 seconds expressed in milliseconds, that is 30000.
     */
    public static final long SOCKET_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30L);
    public final CastStats registry;
    public final String channel;
    public final boolean secure;
    public final ConnectionCache connectionCache;
    /**
     * Starts false and is set only by stop2. Once set, serve refuses to start, and a running loop
     * winds down.
     */
    public final AtomicBoolean stopped = new AtomicBoolean();
    public String tag = "TThreadPoolServiceRouter";
    public ServerTransport serverTransport;

    public ServerRouter(ChannelServerTransport wPTServerTransport, CastStats reporter, boolean bl, ConnectionCache connectionCache, String string) {
        // A null channel appears as "null" in the tag while the field itself stays null. For
        // example, channel "inet" gives the tag "TThreadPoolServiceRouter: INET: ".
        String name = string == null ? "null" : string.toUpperCase();
        this.tag = StringConcat.concat("TThreadPoolServiceRouter: ", name, ": ");
        this.secure = bl;
        this.connectionCache = connectionCache;
        this.registry = reporter;
        this.serverTransport = wPTServerTransport;
        this.channel = string;
    }

    // Builds a metric key from the prefix, the service id (or its last "_" part) and the channel.
    public static String connectionLabel(String string, Transport transport) {
        String string2;
        // No transport gives no label. The caller then passes null to Log2.metric.
        if (transport == null) {
            return null;
        }
        // Other transport types are labelled by their simple class name alone, without the prefix
        // or channel.
        if (!(transport instanceof WhisperLinkTransport)) {
            return transport.getClass().getSimpleName();
        }
        WhisperLinkTransport whisperLinkTransport = (WhisperLinkTransport)transport;
        String string3 = whisperLinkTransport.channel;
        String string4 = whisperLinkTransport.description.sid;
        // For a generated id that starts with "cb_", the id part is dropped. Otherwise only the
        // text after the last underscore is kept, so "a_b_c" gives "c". An id with no underscore,
        // or one only at index 0, gives null. A non-generated id is used whole.
        if (TransportRegistry.isGeneratedId(string4)) {
            if (!StringUtils.isEmpty(string4) && string4.startsWith("cb_")) {
                string2 = null;
            } else {
                int n2 = string4.lastIndexOf("_");
                string2 = n2 > 0 ? string4.substring(n2 + 1) : null;
            }
        } else {
            string2 = string4;
        }
        return androidx.constraintlayout.core.a_2.B(string, string2, "_", string3);
    }

    /**
     * Appends the WhisperLinkTransport's connection id to thread names, or "?" for other
     * transports.
     */
    public static String connectionIdSuffix(Transport transport) {
        if (transport instanceof WhisperLinkTransport) {
            return "_ConnId=" + ((WhisperLinkTransport)transport).connectionId;
        }
        return "_ConnId=?";
    }

    public final void serve() {
        try {
            Transport transport;
            String string = this.channel;
            String string2 = this.tag;
            AtomicBoolean atomicBoolean = this.stopped;
            // Serving a stopped router or one with no transport is refused. closeTransport still
            // runs first and only logs when the transport is null.
            if (atomicBoolean.get() || this.serverTransport == null) {
                this.closeTransport();
                throw new IllegalStateException("Fail to serve the thread pool, stopped=" + atomicBoolean.get() + ", serverTransport=" + this.serverTransport);
            }
            try {
                Log2.info(string2, "Starting to listen on :" + string + ": isSecure :" + this.secure, null);
                this.serverTransport.listen();
            }
            catch (TransportException transportException) {
                this.closeTransport();
                throw new TransportException("Error occurred during listening", transportException);
            }
            Log2.flushMetrics();
            try {
                block5: {
                    while (!atomicBoolean.get()) {
                        try {
                            transport = this.serverTransport.accept();
                            Log2.info(string2, "Accepted connection on :" + string + ": isSecure :" + this.secure + ": client :" + transport, null);
                        }
                        catch (ResponseError wPTException) {
                            Log2.metric("ROUTER_WPTE_ERROR_CODE_" + wPTException.code + "_" + string, 1, 1.0);
                            Log2.info(string2, "Incoming connection exception. Code: " + wPTException.code + " in " + string + ": is secure? " + this.secure, null);
                            if (wPTException.code == 699) {
                                Log2.debug(string2, "Remote side closed prematurely. Ignoring exception.", null);
                                continue;
                            }
                            Log2.warn(string2, "Incoming connection failed: ", wPTException);
                            continue;
                        }
                        catch (TransportException transportException) {
                            String string3 = "ROUTER_TTE_ERROR_CODE_" + transportException.code + "_" + string;
                            Log2.metric(string3, 1, 1.0);
                            Log2.info(string2, "Incoming connection failed during accept :" + transportException.code, transportException);
                            // Only code 6 ends serving. It leaves the loop, is logged again by the
                            // outer catch and is rethrown. Every other code is counted and
                            // skipped.
                            if (transportException.code == 6) {
                                Log2.info(string2, "Server Socket exception. Exiting accept()", null);
                                throw transportException;
                            }
                            continue;
                        }
                        // A stop that lands while accept is pending is honoured here. The
                        // just-accepted transport is closed, if still open, instead of being
                        // dispatched, and serve returns.
                        if (atomicBoolean.get()) {
                            if (!transport.isOpen()) break block5;
                            transport.close();
                            break block5;
                        }
                        String sandboxModel = null;
                        try {
                            // The label is kept in a local variable so the rejection handler can
                            // record its metric under the same name.
                            sandboxModel = ServerRouter.connectionLabel("SERVER_CONNECTION_SETUP_TIME_", transport);
                            Log2.metric(sandboxModel, 2, 0.0);
                            Log2.metric(ServerRouter.connectionLabel("ROUTER_ACCEPT_", transport), 1, 1.0);
                            TaskRunner task = new TaskRunner(this, transport);
                            task.extra = null;
                            ThreadUtils.execute(task, (String)((Object)string2) + ServerRouter.connectionIdSuffix(transport));
                        }
                        catch (RejectedExecutionException rejectedExecutionException) {
                            Log2.metric(sandboxModel, 4, 0.0);
                            Log2.error(string2, "Execution Rejected, this should not be possible if shutdowns are called correctly", rejectedExecutionException);
                            if (transport instanceof WhisperLinkTransport) {
                                ((WhisperLinkTransport)transport).responseCode = 504;
                            }
                            if (!transport.isOpen()) continue;
                            transport.close();
                        }
                    }
                    return;
                }
                return;
            }
            catch (Exception exception) {
                Log2.warn(string2, "Exception while Serving...", exception);
                throw exception;
            }
        }
        catch (Throwable throwable) {
            // Passes checked exceptions from listen and accept out of serve unwrapped, even though
            // serve declares none.
            throw rethrow(throwable);
        }
    }

    public final void setServerTransport(ChannelServerTransport wPTServerTransport) {
        // Replacing is allowed only when no transport is set or the router is stopped, so a live
        // listener is never swapped out underneath serve.
        if (this.serverTransport != null && !this.stopped.get()) {
            throw new IllegalStateException("Cannot reset an active server transport for channel :" + this.channel + ". is secure? :" + this.secure);
        }
        this.serverTransport = wPTServerTransport;
    }

    public final void stop2() {
        String string = this.tag;
        boolean bl = this.secure;
        // compareAndSet lets only the first caller close the transport. Later or concurrent calls
        // just log.
        if (this.stopped.compareAndSet(false, true)) {
            Log2.debug(string, "stop(), secure=" + bl, null);
            this.closeTransport();
        } else {
            Log2.debug(string, "stop(), server socket already closed, secure=" + bl, null);
        }
    }

    /**
     * Leaves `serverTransport` set after closing. A new one can then be installed only because
     * stop2 has set the stopped flag.
     */
    public final void closeTransport() {
        ServerTransport currentTransport = this.serverTransport;
        boolean bl = this.secure;
        String string = this.channel;
        String string2 = this.tag;
        if (currentTransport != null) {
            Log2.debug(string2, "Server socket stopping :" + string + ": is secure? :" + bl, null);
            this.serverTransport.close();
        } else {
            Log2.debug(string2, "Server socket null when stopping :" + string + ": is secure? :" + bl, null);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
