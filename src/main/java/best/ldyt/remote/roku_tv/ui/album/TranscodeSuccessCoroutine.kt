/*
 * Finishes a successful transcode: closes the loading dialog, hands the exported path to the
 * activity, then logs the elapsed time and file details as an analytics event.
 */
package best.ldyt.remote.roku_tv.ui.album

import app.callback.AnalyticsHolder
import android.os.Bundle
import app.discovery4.AppLog
import best.ldyt.remote.roku_tv.bean.MediaItem
import ui.dialog.LoadingDialog
import kotlin.math.abs

internal fun transcodeSuccessCoroutine(
    dialogHolder: LoadingDialog,
    rokuCastVideoSelectActivity: RokuCastVideoSelectActivity,
    mediaItem: MediaItem,
    exportingPath: String,
    videoTranscodeTracker: VideoTranscodeTracker,
) {
    // A failed dismiss is printed and ignored so the success callback still runs.
    try {
        dialogHolder.dialog?.dismiss()
    } catch (e2: Exception) {
        e2.printStackTrace()
    }
    rokuCastVideoSelectActivity.videoCompressorSuccess(mediaItem, exportingPath)
    // Whole seconds since the tracker was created, truncated by integer division, so 2500 ms gives
    // 2.
    val nowCost = abs((System.currentTimeMillis() - videoTranscodeTracker.startTime) / 1000)
    val format = mediaItem.videoFormat ?: ""
    val code = mediaItem.videoCode
    val size = mediaItem.size.toString()
    val bundle = Bundle()
    bundle.putString("file_format", format)
    bundle.putString("file_codec", code)
    bundle.putString("file_size", size)
    bundle.putLong("time", nowCost)
    AppLog.logger.d("[roku_transcode_success] $bundle")
    AnalyticsHolder.analytics.logEvent("roku_transcode_success", bundle)
}
