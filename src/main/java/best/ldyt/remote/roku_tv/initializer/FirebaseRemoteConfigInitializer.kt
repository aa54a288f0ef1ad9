/*
 * Startup initializer that hands Firebase Remote Config setup to the RokuTvApplication view model.
 */
package best.ldyt.remote.roku_tv.initializer

import android.content.Context

import androidx.startup.Initializer

import best.analytics.remote.roku_tv.RokuTvApplication

/**
 * 初始化 Firebase Remote Config
 */
class FirebaseRemoteConfigInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The application class must be RokuTvApplication, or this cast throws.
        val applicationViewModel = (context.applicationContext as RokuTvApplication).viewModel
        applicationViewModel.initFirebaseRemoteConfig()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // No dependencies are declared, so no ordering is enforced.
        return mutableListOf()
    }
}
