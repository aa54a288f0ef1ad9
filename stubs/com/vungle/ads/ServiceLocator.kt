// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.AppExecutors
import com.vungle.ads.internal.executor.ExecutorServiceKey
import com.vungle.ads.internal.platform.Platform
import services.ServiceKey

/** Hands out one instance per service type. */
class ServiceLocator private constructor(val context: Context) {
    private val services = HashMap<Class<*>, Any>()

    @Synchronized
    fun <T> getService(type: Class<T>): T {
        val service = services.getOrPut(type) {
            // Only three types resolve in this stub, unlike the SDK's ServiceLocator, which
            // supplies many more internal services.
            when (type) {
                ExecutorServiceKey::class.java -> AppExecutors()
                Platform::class.java -> object : Platform {}
                ServiceKey::class.java -> object : ServiceKey {}
                else -> throw IllegalArgumentException("Unknown dependency for $type")
            }
        }
        @Suppress("UNCHECKED_CAST")
        return service as T
    }

    companion object {
        @Volatile
        private var instance: ServiceLocator? = null

        @JvmStatic
        fun getInstance(context: Context): ServiceLocator =
            instance ?: synchronized(this) {
                instance ?: ServiceLocator(context.applicationContext ?: context).also { instance = it }
            }
    }
}
