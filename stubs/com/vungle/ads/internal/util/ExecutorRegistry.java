// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.util;

import java.util.concurrent.Executor;

public final class ExecutorRegistry {
    private static final ExecutorRegistry INSTANCE = new ExecutorRegistry();
    private Executor ioExecutor;

    private ExecutorRegistry() {}

    public static ExecutorRegistry getInstance() { return INSTANCE; }

    public void init(Executor ioExecutor) { this.ioExecutor = ioExecutor; }
}
