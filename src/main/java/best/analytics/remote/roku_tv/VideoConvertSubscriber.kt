/*
 * Reacts to an FFmpeg conversion's callbacks for one output file. It decides success by whether
 * that file exists and deletes the file after a cancel or an error. UI updates go through the
 * tracker's activity lifecycleScope on the main dispatcher. When the tracker is null, only the
 * file cleanup still happens.
 */
package best.analytics.remote.roku_tv

import androidx.lifecycle.lifecycleScope
import best.ldyt.remote.roku_tv.ui.album.TranscodeCancelUpdate
import best.ldyt.remote.roku_tv.ui.album.TranscodeProgressUpdate
import best.ldyt.remote.roku_tv.ui.album.transcodeSuccessCoroutine
import best.ldyt.remote.roku_tv.ui.album.VideoTranscodeTracker
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoConvertSubscriber(
    private val selectAlbum: VideoTranscodeTracker?,
    private val file: File,
) :
    RxFFmpegSubscriber() {
    override fun onFinish() {
        // Finishing is not trusted on its own. A missing output file is reported as a failure.
        if (file.exists()) {
            selectAlbum?.apply {
                val absolutePath = file.absolutePath
                // Work is launched on the activity's lifecycle scope, so it is dropped if the
                // activity is destroyed.
                rokuCastVideoSelectActivity.lifecycleScope.launch(Dispatchers.Main) {
                    transcodeSuccessCoroutine(loadingDialog, rokuCastVideoSelectActivity, mediaItem, absolutePath, this@apply)
                }
            }
        } else
            selectAlbum?.reportFailure()
    }

    override fun onProgress(progress: Int, progressTime: Long) {
        selectAlbum?.apply {
            rokuCastVideoSelectActivity.lifecycleScope.launch(Dispatchers.Main) {
                // Each progress callback starts its own dialog update on the main thread.
                TranscodeProgressUpdate(loadingDialog, progress, null).invokeSuspend(Unit)
            }
        }
    }

    override fun onCancel() {
        // A cancelled conversion leaves a partial file, so it is removed before the dialog is
        // updated.
        if (file.exists())
            file.delete()
        selectAlbum?.apply {
            rokuCastVideoSelectActivity.lifecycleScope.launch(Dispatchers.Main) { TranscodeCancelUpdate(loadingDialog, this@apply, null).invokeSuspend(Unit) }
        }
    }

    override fun onError(message: String?) {
        // The failure is reported before the partial output is deleted.
        selectAlbum?.reportFailure()
        if (file.exists())
            file.delete()
    }
}
