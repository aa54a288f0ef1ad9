/*
 * Startup initializer that loads local data through the application view model's initData and logs
 * before and after.
 */
package best.ldyt.remote.roku_tv.initializer

import android.content.Context

import androidx.startup.Initializer

import best.analytics.remote.roku_tv.RokuTvApplication

import app.discovery4.AppLog

class LocalDataInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        AppLog.d("initData")
        val applicationViewModel = (context.applicationContext as RokuTvApplication).viewModel
        applicationViewModel.initData()
        // This log is written only after initData returns, so the gap between the two logs shows
        // how long the call took.
        AppLog.d("initData finish")
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
