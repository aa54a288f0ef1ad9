/*
 * A single Runnable that carries one of many small jobs: the integer kind, fixed at construction,
 * picks the job, and owner and payload hold the objects it acts on. run switches on kind. Some
 * kinds forward to discovery code, such as JmdnsManager through a SignalGate, a ServiceRegistrar,
 * or a WhisperPlatform start. Others run a wrapped Runnable under a thread priority or policy,
 * report a Future's outcome to a ResultCallback, destroy a WebView, or notify callbacks. Kind 2
 * keeps a ServerRouter serving with retries, and any unlisted kind drains a WorkerDispatcher's
 * queue. Every branch casts owner and payload, so the constructor arguments must have the types
 * the chosen kind expects.
 */
package app.discovery;

import android.app.Activity;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.WebView;

import app.click.ClickCallback;

import app.common.CoroutineUtils;
import app.common.IoUtils;

import app.config.ExecutorConfig;

import app.core.PlatformCallback;
import app.core.ServiceLocator;
import app.core.ServiceRegistrar;

import app.coroutines.DefaultContext;

import app.discovery3.ServerRouter;

import app.dispatch.WorkerDispatcher;

import app.executor.TaskWrapper;

import app.failure.ErrorCallback;

import app.futures.ResultCallback;

import glide.bridge.GlideCallbackAdapter;

import app.interstitial.InterstitialAdState;
import app.interstitial.RouteRequest;

import app.layer.LayerException;

import app.load.LoadCallback;

import app.ltv.AdUnitIds;
import app.ltv.EventAdLtvContinuation;

import app.ltvdata.Companion;

import app.model.DeviceInfo2;
import app.model.ServiceInfo;
import app.model.StringUtils;

import app.platform.PlatformCoreManager;

import server.ServerTransport;

import app.socket.TransportException;

import app.text.ToStringBuilder;

import transport.ChannelServerTransport;
import transport.TransportEndpoint;
import transport.TransportProvider;

import app.util.Log2;
import app.util.ServiceEvent;

import app.web.WebViewHost;

import app.whisper.ConnectionListener;
import app.whisper.PlatformState;
import app.whisper.WhisperPlatform;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import unnamed.KeyFactory;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch taken in run and toString; it is final, so one task always performs the
     * same job.
     */
    public final int kind;
    public final Object owner;
    /**
     * Not final because the default branch replaces it with each task it takes from the
     * dispatcher, so after a drain it holds the last task loaded.
     */
    public Object payload;

    /**
     * Arguments come in the order owner, payload, kind; the four-argument constructor below takes
     * payload before owner.
     */
    public DispatchTask(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    // Serves the router, recreating its server transport before every retry after the first.
    private void serveRouterLoop() {
        // At most four serve attempts. Each one first reads the platform's started flag under the
        // platform's monitor, so a platform stopped between attempts ends the loop before any
        // further serving.
        for (int attempt = 0; attempt < 4; attempt++) {
            PlatformCoreManager platform = (PlatformCoreManager) this.owner;
            int marker = PlatformCoreManager.INIT_MARKER;
            boolean running;
            synchronized (platform) {
                running = platform.started;
            }
            if (!running) {
                Log2.debug("PlatformCoreManager", "Platform is not started, no need to serve thread pool router anymore",
                        null);
                return;
            }
            // Attempt 0 serves with the router's existing transport. Later attempts serve only
            // after a rebuild succeeds, which needs a ChannelServerTransport, a provider
            // registered under the router's channel, and a non-null delegate from
            // createServerTransport. A failed rebuild uses up that attempt through continue.
            if (attempt != 0) {
                PlatformCoreManager platform2 = (PlatformCoreManager) this.owner;
                ServerRouter router = (ServerRouter) this.payload;
                platform2.getClass();
                boolean restarted;
                try {
                    if (false) {
                        throw (LayerException) null;
                    }
                    if (router.serverTransport instanceof ChannelServerTransport) {
                        String channel = router.channel;
                        TransportProvider provider = (TransportProvider) platform2.providers.get(channel);
                        if (provider != null) {
                            boolean secure = router.secure;
                            ServerTransport transport = PlatformCoreManager.createServerTransport(provider, secure);
                            if (transport != null) {
                                if (secure) {
                                    KeyFactory.fail(platform2.getService(TransportEndpoint.class));
                                    throw null;
                                }
                                // The new delegate is wrapped with the same channel. The provider
                                // is started and the registrar marked not stopped before restarted
                                // becomes true.
                                router.setServerTransport(new ChannelServerTransport(transport, channel, false));
                                provider.start();
                                platform2.getRegistrar().setStopped(false);
                                restarted = true;
                            } else {
                                Log2.warn("PlatformCoreManager",
                                        "Fail to get a delegate server transport after retries. ", null);
                                restarted = false;
                            }
                        } else {
                            Log2.warn("PlatformCoreManager", "Invalid external communication channel factory", null);
                            restarted = false;
                        }
                    } else {
                        Log2.warn("PlatformCoreManager",
                                "The server transport is not a valid TWhisperLinkServerTransport", null);
                        restarted = false;
                    }
                } catch (LayerException ex) {
                    Log2.warn("PlatformCoreManager", "Could not re-create server transport:" + ex.getMessage(), null);
                    restarted = false;
                }
                Log2.debug("PlatformCoreManager",
                        "Result of re-initializing router :" + restarted + ", on channel :" + ((ServerRouter) this.payload).channel
                        + ", isSecure :" + ((ServerRouter) this.payload).secure, null);
                if (!restarted) {
                    Log2.debug("PlatformCoreManager", "Fail to recreate thread pool router, try again", null);
                    continue;
                }
            }
            try {
                if (false) {
                    throw (TransportException) null;
                }
                ((ServerRouter) this.payload).stopped.compareAndSet(true, false);
                Log2.debug("PlatformCoreManager",
                        "Started router on channel :" + ((ServerRouter) this.payload).channel + ", isSecure :" + ((ServerRouter) this.payload).secure
                        + ". Attempting to serve", null);
                ((ServerRouter) this.payload).serve();
            } catch (TransportException ex) {
                Log2.error("PlatformCoreManager",
                        KeyFactory.buildMessage("Thread pool serve failed, retry=", attempt, ", channel=").append(((ServerRouter) this.payload).channel)
                        .append(", isSecure=").append(((ServerRouter) this.payload).secure).toString(), ex);
            }
            // If the flag is true once serve returns or throws, the stop counts as normal and
            // there is no retry. Otherwise the router is closed and the loop moves on. For
            // example, a TransportException on attempt 0 with the flag still false closes the
            // router, and attempt 1 rebuilds the transport. After the fourth failed attempt the
            // method simply ends.
            if (((ServerRouter) this.payload).stopped.get()) {
                Log2.debug("PlatformCoreManager", "Thread pool is stopped normally, don't need to retry anymore", null);
                return;
            }
            ((ServerRouter) this.payload).close();
        }
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Counts tasks run in one pass of the default branch's drain loop.
        int attempts = 0;
        switch (kind) {
            case 0:
                {
                    // Kinds 0 and 1 act only while the gate's ready flag is set, and then treat
                    // the gate's holder as the JmdnsManager. When the flag is not set, a warning
                    // is logged and nothing else happens.
                    SignalGate gate = (SignalGate) this.owner;
                    if (!gate.ready) {
                        Log2.warn("JmdnsManager", "Out of Order resetSearch call. This should not happen", null);
                    } else {
                        JmdnsManager manager = (JmdnsManager) gate.holder;
                        DeviceInfo2 info = (DeviceInfo2) this.payload;
                        // The listener is re-added only when the stored account hint differs from
                        // the new one, so an unchanged hint keeps the current listener.
                        if (!StringUtils.sameValue(manager.lastDescription.accountHint, info.accountHint)) {
                            Log2.info("JmdnsManager",
                                    "resetSearch(): account hint was=" + manager.lastDescription.accountHint + " now=" + info.accountHint + " last search=" + manager.serviceType,
                                    null);
                            manager.addServiceListener();
                        }
                    }
                    return;
                }
            case 1:
                {
                    SignalGate gate = (SignalGate) this.owner;
                    if (!gate.ready) {
                        Log2.warn("JmdnsManager", "Out of Order addDiscoveryRecord call. This should not happen", null);
                    } else {
                        ((JmdnsManager) gate.holder).resetService((ServiceInfo) this.payload);
                    }
                    return;
                }
            case 2:
                serveRouterLoop();
                return;
            case 3:
                ((ServiceRegistrar) this.owner).handle((ServiceEvent) this.payload);
                return;
            case 4:
                {
                    // Kind 4 binds the callback to the platform, then tries up to three times to
                    // start the ServiceLocator.
                    Log2.reset();
                    WhisperPlatform.bind((WhisperPlatform) this.owner, (PlatformCallback) this.payload);
                    int tries = 0;
                    // A successful start sets RUNNING with updateState(1, 0) and breaks. A failure
                    // on try 1 or 2 continues. A failure on try 3 sets STOPPED with updateState(3,
                    // 1) and breaks. For example, two failures followed by a success end with
                    // tries = 3 and state RUNNING.
                    while (tries < 3) {
                        tries++;
                        try {
                            ServiceLocator.getInstance().start();
                            // State and updateState change together under the platform's lock, so
                            // readers holding that lock never see one without the other.
                            synchronized (((WhisperPlatform) this.owner).lock) {
                                Object platform;
                                Object current = platform = this.owner;
                                ((WhisperPlatform) platform).state = PlatformState.RUNNING;
                                WhisperPlatform.updateState((WhisperPlatform) current, 1, 0);
                            }
                        } catch (Exception e) {
                            Log2.warn("WhisperLinkPlatform", "Could not start Platform Manager on retry: " + tries, e);
                            if (tries < 3) {
                                continue;
                            }
                            synchronized (((WhisperPlatform) this.owner).lock) {
                                Object platform;
                                Object current = platform = this.owner;
                                ((WhisperPlatform) platform).state = PlatformState.STOPPED;
                                WhisperPlatform.updateState((WhisperPlatform) current, 3, 1);
                            }
                        }
                        break;
                    }
                    return;
                }
            case 5:
                ((ConnectionListener) this.payload).onConnected();
                return;
            case 6:
                // Kind 6 lowers the calling thread to priority 10, Android's background level,
                // before running the payload on it.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.payload).run();
                return;
            case 7:
                {
                    TaskWrapper wrapper = (TaskWrapper) this.owner;
                    // Kind 7 can install a StrictMode policy that kills the process on any network
                    // access from this thread, then runs the payload.
                    if (wrapper.strictNetwork) {
                        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath()
                                .build());
                    }
                    try {
                        ((Runnable) this.payload).run();
                    } catch (Throwable e) {
                        // A throwable from the payload is handled by the handler's type. Type 4
                        // drops it, type 5 logs it when ERROR level (6) is loggable, and any other
                        // type rethrows it wrapped in a RuntimeException.
                        switch (((GlideCallbackAdapter) wrapper.throwableHandler).type) {
                            case 4:
                                break;
                            case 5:
                                if (Log.isLoggable("GlideExecutor", 6)) {
                                    Log.e("GlideExecutor", "Request threw uncaught throwable", e);
                                }
                                break;
                            default:
                                throw new RuntimeException("Request threw uncaught throwable", e);
                        }
                    }
                    return;
                }
            case 8:
                ((WebView) this.payload).destroy();
                return;
            case 9:
                {
                    // Kind 9 reports the future's result. An ExecutionException passes its cause
                    // to onFailure, a RuntimeException or Error passes itself, and only a normal
                    // return reaches onSuccess. The labelled block moves the onSuccess call
                    // outside the try, so an exception from onSuccess is not reported as a
                    // failure.
                    Object callback = this.owner;
                    Object future = this.payload;
                    Object result;
                    l3: {
                        Throwable e;
                        try {
                            if (false) {
                                throw (ExecutionException) null;
                            }
                            result = CoroutineUtils.getResult((Future) future);
                            break l3;
                        } catch (ExecutionException e2) {
                            ((ResultCallback) callback).onFailure(e2.getCause());
                            return;
                        } catch (RuntimeException e2) {
                            e = e2;
                        } catch (Error e2) {
                            e = e2;
                        }
                        ((ResultCallback) callback).onFailure(e);
                        return;
                    }
                    ((ResultCallback) callback).onSuccess(result);
                    return;
                }
            case 10:
                ((com.unity3d.scar.adapter.common.h_2) this.owner).c.show((Activity) this.payload);
                return;
            case 11:
                ((ClickCallback) this.payload).handle(null);
                return;
            case 12:
                ((LoadCallback) this.payload).handle(null);
                return;
            case 13:
                ((ErrorCallback) this.payload).handle(null);
                return;
            case 14:
                {
                    ((RouteRequest) this.payload).getClass();
                    ((InterstitialAdState) this.owner).getClass();
                    throw null;
                }
            // Kinds 15 and 16 both call onEvent but swap roles: kind 15 keeps the continuation in
            // owner, kind 16 keeps it in payload.
            case 15:
                ((EventAdLtvContinuation) this.owner).onEvent((AdUnitIds) this.payload);
                return;
            case 16:
                ((EventAdLtvContinuation) this.payload).onEvent((Companion) this.owner);
                return;
            default:
                {
                    // Drains queued tasks; after 16 in a row it hands back to the dispatcher if one is needed.
                    WorkerDispatcher dispatched;
                    do {
                        try {
                            ((Runnable) this.payload).run();
                        } catch (Throwable e) {
                            // A failing task is logged with DefaultContext and does not stop the
                            // drain.
                            IoUtils.logError(DefaultContext.INSTANCE, e);
                        }
                        dispatched = (WorkerDispatcher) this.owner;
                        AtomicIntegerFieldUpdater updater = WorkerDispatcher.COUNTER;
                        // An empty queue ends the pass without re-dispatching this task.
                        Runnable runnable = dispatched.takeTask();
                        if (runnable == null) {
                            return;
                        }
                        this.payload = runnable;
                    } while (++attempts < 16 || !dispatched.dispatcher.isDispatchNeeded(dispatched));
                    dispatched.dispatcher.dispatch(dispatched, this);
                    return;
                }
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 9:
                {
                    // Kind 9 prints the class's simple name with the callback appended as a new
                    // node at the builder's tail; every other kind uses Object.toString.
                    ToStringBuilder builder = new ToStringBuilder(DispatchTask.class.getSimpleName());
                    ResultCallback callback = (ResultCallback) this.owner;
                    ExecutorConfig node = new ExecutorConfig((Object) null);
                    builder.tail.next = node;
                    builder.tail = node;
                    node.value = callback;
                    return builder.toString();
                }
            default:
                return super.toString();
        }
    }

    /**
     * Same as the first constructor but with payload first; the last int is ignored.
     */
    public DispatchTask(Object payload, Object owner, int kind, int unused) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    /**
     * Fixes kind 8 and captures the host's WebView now, so replacing host.webView later does not
     * change which view gets destroyed.
     */
    public DispatchTask(WebViewHost host) {
        kind = 8;
        this.owner = host;
        payload = host.webView;
    }
}
