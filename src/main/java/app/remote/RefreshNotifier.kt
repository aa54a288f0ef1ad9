package app.remote

/**
 * Tells the discovery screen that the device list changed.
 */
object RefreshNotifier {
    fun signalRefresh() {
        RokuCastManager.signalRefresh()
    }
}
