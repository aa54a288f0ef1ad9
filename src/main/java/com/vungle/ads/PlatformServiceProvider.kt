/*
 * Supplier that fetches the Platform service from the context's ServiceLocator again on each
 * invoke.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.platform.Platform

class PlatformServiceProvider(
    private val context: Context
) : () -> Platform {
    override fun invoke(): Platform {
        val locator = ServiceLocator.getInstance(context)
        return locator.getService(Platform::class.java)
    }
}
