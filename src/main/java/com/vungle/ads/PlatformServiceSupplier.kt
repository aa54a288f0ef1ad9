/*
 * Resolves the Platform service through ServiceLocator.getInstance(context) whenever invoked,
 * keeping only the context between calls.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.platform.Platform

class PlatformServiceSupplier(private val context: Context) : () -> Platform {
    override fun invoke(): Platform {
        val serviceLocator: ServiceLocator = ServiceLocator.getInstance(context)
        return serviceLocator.getService(Platform::class.java)
    }
}
