/*
 * Each invoke resolves the ServiceLocator for the held context and returns its ExecutorServiceKey
 * service; nothing is cached here.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.ExecutorServiceKey

class ExecutorServiceSupplier(
    private val context: Context
) : () -> ExecutorServiceKey {
    override fun invoke(): ExecutorServiceKey {
        val locator = ServiceLocator.getInstance(context)
        return locator.getService(ExecutorServiceKey::class.java)
    }
}
