package best.analytics.remote.roku_tv

/**
 * App-wide state of the guide pages: while one is open, the app-open ad is not shown when the app
 * comes back to the foreground.
 */
object RemoteApplication {
    @Volatile
    var guidePageCount = 0
        private set

    @Synchronized
    fun addEnableGuidePage() {
        guidePageCount++
    }

    @Synchronized
    fun disEnableGuidePage() {
        if (guidePageCount > 0) guidePageCount--
    }

    fun isGuidePageShowing(): Boolean = guidePageCount > 0
}
