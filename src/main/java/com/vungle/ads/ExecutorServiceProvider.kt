/*
 * Supplier that looks up the ExecutorServiceKey service from the context's ServiceLocator each
 * time it is invoked, not once.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.ExecutorServiceKey

class ExecutorServiceProvider(
    private val context: Context
) : () -> ExecutorServiceKey {
    override fun invoke(): ExecutorServiceKey {
        val locator = ServiceLocator.getInstance(context)
        return locator.getService(ExecutorServiceKey::class.java)
    }
}
