/*
 * Startup initializer that asks the application view model to start AdMob. When the callback
 * delivers an InitializationStatus, it passes that status back to the same view model. It is
 * ordered after WebViewInitializer.
 */
package best.ldyt.remote.roku_tv.initializer

import android.content.Context

import androidx.startup.Initializer

import best.analytics.remote.roku_tv.ApplicationViewModel
import best.analytics.remote.roku_tv.RokuTvApplication

import com.google.android.gms.ads.initialization.InitializationStatus

import app.discovery4.AppLog

class AdMobInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        AppLog.d("initAdMob")
        // The application class must be RokuTvApplication, or this cast throws ClassCastException.
        val app = context.applicationContext as RokuTvApplication
        val applicationViewModel = app.viewModel
        applicationViewModel.initAdMob {
            notifyInitialized(applicationViewModel, it)
        }
        // This log marks the end of create only, since the status reaches the view model later
        // through the callback.
        AppLog.d("initAdMob finish")
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        //确保 WebViewInitializer 在当前初始化之前执行
        return mutableListOf(WebViewInitializer::class.java)
    }

    private fun notifyInitialized(
        viewModel: ApplicationViewModel,
        initializationStatus: InitializationStatus
    ) {
        viewModel.initializationStatus(initializationStatus)
    }
}
