/*
 * Startup initializer that starts performance monitoring through the RokuTvApplication view
 * model's initApm.
 */
package best.ldyt.remote.roku_tv.initializer

import android.content.Context

import androidx.startup.Initializer

import best.analytics.remote.roku_tv.RokuTvApplication

/**
 * 启动性能监控
 */
class ApmInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val app = context.applicationContext as RokuTvApplication
        app.viewModel.initApm()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // An empty list means no other initializer is guaranteed to run first.
        return mutableListOf()
    }
}
