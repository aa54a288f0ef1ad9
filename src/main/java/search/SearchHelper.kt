package search

import app.discovery4.AppLog

/**
 * Notes each device search the discovery screen starts.
 */
object SearchHelper {
    fun onSearchStart() {
        AppLog.logMessage("RokuSearch search devices")
    }
}
