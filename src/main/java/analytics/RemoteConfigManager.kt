package analytics

import app.callback.RemoteConfigHolder

/** The shared remote-config holder for the cast screens. */
object RemoteConfigManager {
    fun getConfig(): RemoteConfigHolder = RemoteConfigHolder.getInstance()
}
