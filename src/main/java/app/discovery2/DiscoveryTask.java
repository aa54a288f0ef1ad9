/*
 * A FutureTask whose completion hook does nothing; TaskExecutor wraps every submitted task in one,
 * so its futures are of this type.
 */
package app.discovery2;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public final class DiscoveryTask extends FutureTask implements Future {

    @Override
    public final synchronized void done() {
    }

    public DiscoveryTask(Callable callable) {
        super(callable);
    }

    public DiscoveryTask(Runnable runnable, Object obj) {
        super(runnable, obj);
    }
}
