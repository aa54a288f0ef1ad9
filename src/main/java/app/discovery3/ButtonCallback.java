/*
 * Runs one of three jobs chosen by `kind`. Kind 0 delivers a DiscoveryCallback notification over a
 * client taken from a CallbackConnectionCache, retrying and rebuilding the connection on failure.
 * Kind 1 opens one client and hands it to a CallbackHandler. Any other kind starts and tracks
 * searches for an EndpointDiscoveryService. The three Object fields are read as different types
 * per kind, so the constructor used must match the kind. Failures pass through logConnectFailure
 * and then notifyConnectFailure. The cache object locks reads of its handle, and each registry
 * handle locks its opens.
 */
package app.discovery3;

import java.util.ArrayList;
import java.util.List;

import callback.DiscoveryCallback;

import transport.RokuTvHelper;

import data.CallbackClient;
import data.ServiceEndpoint;

import errors.LayerException;

import executor.ExecutorConfig;

import response.ResponseError;

import search.SearchFilter;

import app.socket.TransportException;

import util.CallbackHandler;
import util.Log2;
import util.RegistryHandle;
import util.TransportRegistry;

public final class ButtonCallback implements Runnable {
    /**
     * Endpoint of the remote callback; used in every log line and in callback removal.
     */
    public final ServiceEndpoint endpoint;

    /**
     * Their meaning depends on kind. For kinds 0 and 1, state is a CallbackConnectionCache, owner
     * an ExecutorConfig and handler the callback. For the search job, state is a SearchFilter,
     * owner the discovery service and handler the explorer-id list.
     */
    public final Object state, owner, handler;
    /**
     * run treats 0 and 1 specially; every other value, including 2 set below, runs the search
     * branch.
     */
    public final int kind;

    /**
     * Builds the search job; run casts handler to List and state to SearchFilter, so these
     * arguments must keep those types.
     */
    public ButtonCallback(EndpointDiscoveryService discovery, ServiceEndpoint endpoint, SearchFilter config, ArrayList explorerIds) {
        this.kind = 2;
        this.owner = discovery;
        this.handler = explorerIds;
        this.state = config;
        this.endpoint = endpoint;
    }

    /**
     * The caller supplies kind. It must be 0 or 1 for these argument types, because any other
     * value makes run cast `callback` to List.
     */
    public ButtonCallback(ExecutorConfig owner, ServiceEndpoint endpoint, Object callback, CallbackConnectionCache cache, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.endpoint = endpoint;
        this.handler = callback;
        this.state = cache;
    }

    // Retries up to three times, rebuilding the cached connection after each failure.
    private void invokeCallbackWithRetry() {
        // A null here means the cache has stopped or createClient already failed three opens and
        // reported it, so this method adds no further report.
        CallbackClient client = this.getClient();
        if (client != null) {
            int n = 0;
            Exception deq = null;
            boolean bl = false;
            // A false result from the callback counts as an attempt but keeps the same client.
            // Only an exception rebuilds the connection. The loop also stops if the rebuilt client
            // comes back null.
            while (n < 3 && client != null && !bl) {
                try {
                    // Locking the client keeps concurrent notifications over one connection from
                    // interleaving.
                    synchronized (client) {
                        bl = ((DiscoveryCallback) this.handler).notifyClient(client);
                        Log2.debug("CallbackConnectionCache", "Service discovery callback invokes successfully", null);
                    }
                    if (!bl) {
                        ++n;
                    }
                }
                catch (Exception deq2) {
                    // Only the most recent exception is kept, so the final report reflects the
                    // last failure.
                    deq = deq2;
                    this.logConnectFailure(deq, this.endpoint);
                    ++n;
                    ((CallbackConnectionCache) this.state).cache.close();
                    ((CallbackConnectionCache) this.state).cache = new RegistryHandle(this.endpoint, new RokuTvHelper(24));
                    // getClient goes through createClient, which can make up to three opens of its
                    // own on the new handle.
                    client = this.getClient();
                }
            }
            // This runs only when no notification succeeded. With no recorded exception, neither
            // type check matches and nothing is reported.
            if (!bl) {
                this.notifyConnectFailure(deq);
            }
        }
    }

    /**
     * Makes a single open with no retry. On LayerException it reports the failure, closes the
     * handle and returns null. Unlike createClient, it does not replace the closed handle in the
     * cache. Other exception types propagate to the caller.
     */
    public final Object awaitClient(RegistryHandle registry) {
        Object object;
        synchronized (registry) {
            try {
                object = registry.openClient(2000);
            }
            catch (LayerException thriftException) {
                this.logConnectFailure(thriftException, this.endpoint);
                this.notifyConnectFailure(thriftException);
                registry.close();
                object = null;
            }
        }
        return object;
    }

    /**
     * Makes up to three opens. Each failure closes the handle and builds a new one for the same
     * endpoint, which replaces the closed one in the cache.
     */
    public final CallbackClient createClient(RegistryHandle registry) {
        CallbackClient client;
        synchronized (registry) {
            int n = 0;
            // The lock stays on the handle passed in, even after `current` moves on to a
            // replacement.
            RegistryHandle current = registry;
            client = null;
            LayerException thriftException = null;
            while (n < 3 && client == null) {
                try {
                    Log2.debug("CallbackConnectionCache", "Create client for service discovery callback: Retry= " + n, null);
                    client = (CallbackClient) current.openClient(2000);
                }
                catch (LayerException thriftException2) {
                    thriftException = thriftException2;
                    this.logConnectFailure(thriftException, this.endpoint);
                    ++n;
                    current.close();
                    current = new RegistryHandle(this.endpoint, new RokuTvHelper(24));
                    ((CallbackConnectionCache) this.state).cache = current;
                }
            }
            // Only the last open failure is reported. For example, if the first open fails and the
            // second succeeds, nothing is reported and the cache keeps the second handle.
            if (client == null) {
                this.notifyConnectFailure(thriftException);
            }
        }
        return client;
    }

    /**
     * Locks the cache object, the same lock run takes for kind 1, so the running check and the
     * read of the current handle happen together. Returns null once the cache is no longer
     * running.
     */
    public final CallbackClient getClient() {
        CallbackClient client;
        synchronized (this.state) {
            CallbackConnectionCache callbackConnectionCache = (CallbackConnectionCache) this.state;
            client = callbackConnectionCache.isRunning() ? this.createClient(callbackConnectionCache.cache) : null;
        }
        return client;
    }

    /**
     * Both switch arms behave the same except for the handler's interface: kind 0 uses
     * DiscoveryCallback and every other kind uses CallbackHandler. ResponseError is tested first
     * because it is a TransportException subtype. A ResponseError with code 1006, or a
     * TransportException with code 1, first removes this endpoint's callback from the owner, and
     * then the handler gets the code. A null or any other exception type does nothing.
     */
    public final void notifyConnectFailure(Exception exception) {
        Object object = this.owner;
        ServiceEndpoint endpoint = this.endpoint;
        Object object2 = this.handler;
        switch (this.kind) {
            case 0:
                if (exception instanceof ResponseError) {
                    TransportException wPTException = (ResponseError) exception;
                    if (wPTException.code == 1006) {
                        ((ExecutorConfig) object).removeCallback(endpoint);
                    }
                    try {
                        ((DiscoveryCallback) object2).onConnectFailed(wPTException.code);
                    }
                    catch (LayerException thriftException) {
                        // A LayerException from the handler is only logged, so one failing handler
                        // doesn't stop the caller's flow.
                        Log2.error("CallbackConnectionCache", "handler.connectFail() throw exception", thriftException);
                    }
                } else if (exception instanceof TransportException) {
                    TransportException transportException = (TransportException) exception;
                    if (transportException.code == 1) {
                        ((ExecutorConfig) object).removeCallback(endpoint);
                    }
                    try {
                        ((DiscoveryCallback) object2).onConnectFailed(transportException.code);
                    }
                    catch (LayerException thriftException) {
                        Log2.error("CallbackConnectionCache", "handler.connectFail() throw exception", thriftException);
                    }
                }
                return;
            default:
                if (exception instanceof ResponseError) {
                    TransportException wPTException = (ResponseError) exception;
                    if (wPTException.code == 1006) {
                        ((ExecutorConfig) object).removeCallback(endpoint);
                    }
                    try {
                        ((CallbackHandler) object2).onConnectFailed(wPTException.code);
                    }
                    catch (LayerException thriftException) {
                        Log2.error("CallbackConnectionCache", "handler.connectFail() throw exception", thriftException);
                    }
                } else if (exception instanceof TransportException) {
                    TransportException transportException = (TransportException) exception;
                    if (transportException.code == 1) {
                        ((ExecutorConfig) object).removeCallback(endpoint);
                    }
                    try {
                        ((CallbackHandler) object2).onConnectFailed(transportException.code);
                    }
                    catch (LayerException thriftException) {
                        Log2.error("CallbackConnectionCache", "handler.connectFail() throw exception", thriftException);
                    }
                }
                return;
        }
    }

    /**
     * Holds the client object's lock while the handler runs. Any exception, including one from the
     * handler itself, is logged and then reported through notifyConnectFailure.
     */
    public final void deliverResult(Object object) {
        try {
            synchronized (object) {
                ((CallbackHandler) this.handler).invoke(object);
            }
        }
        catch (Exception exception) {
            this.logConnectFailure(exception, this.endpoint);
            this.notifyConnectFailure(exception);
        }
    }

    /**
     * Both arms log the same way. Typed transport errors log their code and message with no stack
     * trace, and any other exception is logged with its stack trace.
     */
    public final void logConnectFailure(Exception exception, ServiceEndpoint deviceAddress) {
        switch (this.kind) {
            case 0:
                if (exception instanceof ResponseError) {
                    Log2.error("CallbackConnectionCache",
                            "Exception (WPTException), when attempting to connect to callback:" + TransportRegistry.describeEndpoint(deviceAddress)
                            + ", reason=" + ((ResponseError) exception).code + ", message=" + exception.getMessage(), null);
                } else if (exception instanceof TransportException) {
                    Log2.error("CallbackConnectionCache",
                            "Exception (TTransportException), when attempting to connect to callback:" + TransportRegistry.describeEndpoint(deviceAddress)
                            + ", reason=" + ((TransportException) exception).code + ", message=" + exception.getMessage(), null);
                } else {
                    Log2.error("CallbackConnectionCache", "Failed to connect to callback: " + TransportRegistry.describeEndpoint(deviceAddress), exception);
                }
                return;
            default:
                if (exception instanceof ResponseError) {
                    Log2.error("CallbackConnectionCache",
                            "Exception (WPTException), when attempting to connect to callback:" + TransportRegistry.describeEndpoint(deviceAddress)
                            + ", reason=" + ((ResponseError) exception).code + ", message=" + exception.getMessage(), null);
                } else if (exception instanceof TransportException) {
                    Log2.error("CallbackConnectionCache",
                            "Exception (TTransportException), when attempting to connect to callback:" + TransportRegistry.describeEndpoint(deviceAddress)
                            + ", reason=" + ((TransportException) exception).code + ", message=" + exception.getMessage(), null);
                } else {
                    Log2.error("CallbackConnectionCache", "Failed to connect to callback: " + TransportRegistry.describeEndpoint(deviceAddress), exception);
                }
                return;
        }
    }

    @Override
    public final void run() {
        Object aObject = null;
        switch (this.kind) {
            case 0:
                this.invokeCallbackWithRetry();
                return;
            case 1:
                // Only the open happens under the cache lock. deliverResult runs after the lock is
                // released, so a slow handler doesn't block getClient on the same cache.
                synchronized (this.state) {
                    CallbackConnectionCache callbackConnectionCache = (CallbackConnectionCache) this.state;
                    if (callbackConnectionCache.isRunning()) {
                        aObject = this.awaitClient(callbackConnectionCache.cache);
                    }
                }
                if (aObject != null) {
                    this.deliverResult(aObject);
                }
                return;
            default: {
                List explorers = (List) this.handler;
                EndpointDiscoveryService discovery = (EndpointDiscoveryService) this.owner;
                SearchFilter filter = (SearchFilter) this.state;
                try {
                    // With no explorers, timed searches are skipped, but the filter is still
                    // tracked and searches are still refreshed below.
                    if (!explorers.isEmpty()) {
                        Log2.debug("EndpointDiscoveryService",
                                String.format("turn on timed active transport searches, same account: %b, explorers: %s",
                                new Object[]{filter.sameAccount, explorers}), null);
                        discovery.searcher.startTimedSearches(null, explorers, filter.sameAccount);
                    }
                    EndpointDiscoveryService.trackSearches(discovery, this.endpoint, filter, explorers);
                    EndpointDiscoveryService.refreshSearches(discovery);
                    return;
                }
                catch (LayerException thriftException) {
                    Log2.error("EndpointDiscoveryService", "Exception in making specific searches", thriftException);
                    return;
                }
            }
        }
    }
}
