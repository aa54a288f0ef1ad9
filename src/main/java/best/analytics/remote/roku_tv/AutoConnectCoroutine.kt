/*
 * Switches to the main dispatcher so that showAutoConnectDialog reads and replaces the activity's
 * dialog on the UI thread.
 */
package best.analytics.remote.roku_tv

import best.ldyt.remote.roku_tv.bean.AutoConnectInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun autoConnect(autoMsg: AutoConnectInfo, activity: RokuTvMainActivity) {
    withContext(Dispatchers.Main) {
        showAutoConnectDialog(autoMsg, activity)
    }
}
