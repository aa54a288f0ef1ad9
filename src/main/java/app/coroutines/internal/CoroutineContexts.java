/*
 * Holds a fixed default ExecutorConfig and a static currentContext slot that starts out null.
 */
package app.coroutines.internal;

import config.ExecutorConfig;

public abstract class CoroutineContexts {
    public static final ExecutorConfig defaultContext = new ExecutorConfig(null, null, null, 24);
    public static ExecutorConfig currentContext;
}
