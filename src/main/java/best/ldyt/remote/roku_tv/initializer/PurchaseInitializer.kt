/*
 * Startup initializer that sets up purchases through the RokuTvApplication view model's
 * initPurchase.
 */
package best.ldyt.remote.roku_tv.initializer

import android.content.Context

import androidx.startup.Initializer

import best.analytics.remote.roku_tv.RokuTvApplication

class PurchaseInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        // The application class must be RokuTvApplication, or this cast throws.
        val app = context.applicationContext as RokuTvApplication
        app.viewModel.initPurchase()
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf()
    }
}
