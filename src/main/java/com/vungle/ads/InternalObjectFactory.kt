/*
 * Supplier that builds a new AdFactory for the held context on every invoke.
 */
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.AdFactory

class InternalObjectFactory(
    private val context: Context
) : () -> AdFactory {
    override fun invoke(): AdFactory {
        return AdFactory(context)
    }
}
