/*
 * Creates the roku_video folder under the app's private files directory if needed, then trims it
 * with CacheTrimmer, all on the IO dispatcher.
 */
package best.ldyt.remote.roku_tv.ui.album

import best.analytics.remote.roku_tv.CacheTrimmer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun RokuCastVideoSelectActivity.initVideoCacheLauncherCoroutine() {
    withContext(Dispatchers.IO) {
        try {
            val a2 = File(filesDir, ("roku_video"))
            if (!a2.exists()) {
                a2.mkdir()
            }
            // Checked again because mkdir reports failure by returning false rather than throwing,
            // so trimming runs only on a folder that exists.
            if (a2.exists()) {
                // Trim the cached transcoded videos
                val a4 = CacheTrimmer()
                a4.directory = a2
                a4.maxSize = 2147483648L
                a4.maxCount = 20
                a4.trim()
            }
        } catch (e2: Exception) {
            e2.printStackTrace()
        }
    }
}
