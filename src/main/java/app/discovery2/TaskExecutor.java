/*
 * A pool fixed at one thread with an unbounded queue, so the tasks of one DeviceEntry run one at a
 * time in the order they were submitted. Its futures are DiscoveryTask instances, and finalization
 * shuts the pool down.
 */
package app.discovery2;

import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutor extends ThreadPoolExecutor {
    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return new DiscoveryTask(callable);
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object obj) {
        return new DiscoveryTask(runnable, obj);
    }

    public TaskExecutor(DeviceEntry deviceEntry) {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
    }

    @Override
    public final void finalize() {
        shutdown();
    }
}
