/*
 * Exposes a background ScheduledExecutorService that its initializer builds on first read, and
 * keeps a second lazily built scheduler next to it.
 */
package ads.session

import java.util.concurrent.ScheduledExecutorService

class ExecutorProvider {
    private val lazyScheduler = lazy(schedulerInitializer)
    private val lazyBackgroundExecutor = lazy(backgroundExecutorInitializer)

    val backgroundExecutor: ScheduledExecutorService by lazyBackgroundExecutor
}
