/*
 * Supplier returning the ServiceKey service from the context's ServiceLocator, looked up again on
 * every invoke.
 */
package com.vungle.ads

import android.content.Context
import services.ServiceKey

class ServiceSupplier(private val context: Context) : () -> ServiceKey {
    override fun invoke(): ServiceKey {
        val serviceLocator: ServiceLocator = ServiceLocator.getInstance(context)
        return serviceLocator.getService(ServiceKey::class.java)
    }
}
