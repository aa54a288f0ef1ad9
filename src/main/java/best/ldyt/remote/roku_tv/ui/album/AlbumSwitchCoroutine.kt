/*
 * Runs gotoSelectAndReset for this activity and the target page on the IO dispatcher, suspending
 * the caller until it returns.
 */
package best.ldyt.remote.roku_tv.ui.album

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun RokuAlbumActivity.albumSwitchCoroutine(jumpPage: Int) {
    withContext(Dispatchers.IO) {
        gotoSelectAndReset(this@albumSwitchCoroutine, jumpPage)
    }
}
