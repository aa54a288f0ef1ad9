/*
 * Initializes the shared ExecutorRegistry with the ad's IO executor and returns it, calling init
 * on every invoke; if ad.executors is not an AppExecutors, the cast throws.
 */
package com.vungle.ads

import com.vungle.ads.internal.executor.AppExecutors
import com.vungle.ads.internal.util.ExecutorRegistry

class IoExecutorInitializer(
    private val ad: NativeAdImpl
) : () -> ExecutorRegistry {
    override fun invoke(): ExecutorRegistry {
        val executorRegistry: ExecutorRegistry = ExecutorRegistry.getInstance()
        executorRegistry.init((ad.executors as AppExecutors).ioExecutor)
        return executorRegistry
    }
}
