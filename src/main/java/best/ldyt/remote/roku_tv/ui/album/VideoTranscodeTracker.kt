/*
 * Tracks one transcode: the activity, item, loading dialog and start time. On failure it closes
 * the dialog and shows a timed message on the main thread, and logs a failure event with format,
 * codec and size.
 */
package best.ldyt.remote.roku_tv.ui.album

import app.callback.AnalyticsHolder
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.discovery4.AppLog
import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.bean.MediaItem
import ui.dialog.LoadingDialog
import ui.dialog.TimedMessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoTranscodeTracker(
    val rokuCastVideoSelectActivity: RokuCastVideoSelectActivity,
    val mediaItem: MediaItem,
    val loadingDialog: LoadingDialog,
) {
    /**
     * Set once at construction; transcodeSuccessCoroutine subtracts it from the current time to
     * get the duration.
     */
    @JvmField
    val startTime: Long = System.currentTimeMillis()

    fun reportFailure() {
        rokuCastVideoSelectActivity.lifecycleScope.launch(Dispatchers.Main) {
            try {
                loadingDialog.dialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            TimedMessageDialog(
                rokuCastVideoSelectActivity,
                rokuCastVideoSelectActivity.getString(R.string.video_compress_failed)
            ).show()
        }
        // Runs right away on the calling thread, not inside the launch, so the event can be logged
        // before the dialog appears.
        transcodeError()
    }

    private fun transcodeError() {
        val format = mediaItem.videoFormat ?: ""
        val code = mediaItem.videoCode
        val size = mediaItem.size.toString()
        val bundle = Bundle()
        bundle.putString("file_format", format)
        bundle.putString("file_codec", code)
        bundle.putString("file_size", size)
        AppLog.logger.d("[roku_transcode_fail] $bundle")
        AnalyticsHolder.analytics.logEvent("roku_transcode_fail", bundle)
    }

}
