/*
 * Tracks a video's playback position, volume and pending coroutine job, and restarts asynchronous
 * preparation through the listener's MediaPlayer.
 */
package ads.session

import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

internal class VideoPlayerController(
    videoAsset: VideoAsset,
    private val listener: VideoPlayerListener,
    eventReporterFactory: EventReporterFactory?,
    private val coroutineDispatcher: CoroutineDispatcher,
) {

    /**
     * The player is built on first access from the factory, the asset, a new PlaybackContext, the
     * reporter factory and the value 3.
     */
    private val lazyPlayer = lazy(
        InstanceInitializer(
            PlayerFactory.instance,
            videoAsset,
            PlaybackContext(),
            eventReporterFactory,
            3
        )
    )

    var playbackPositionMs = 0L
    var volume = 0.01f

    var pendingJob: Job? = null

    val durationMs = videoAsset.durationMs

    @Throws(IOException::class)
    fun prepare() {
        // The position is reset and any pending job cancelled before the player is reset, so no
        // earlier job is left running into the new preparation.
        playbackPositionMs = 0L

        pendingJob?.cancel(null)
        pendingJob = null

        // isPreparing is raised before reset; with a null mediaPlayer, reset and prepareAsync are
        // skipped but prepareDataSource still runs, and any IOException goes to the caller.
        listener.isPreparing = true
        listener.mediaPlayer?.reset()
        listener.prepareDataSource()
        listener.mediaPlayer?.prepareAsync()

        // The loading state is set to false right after prepareAsync is requested; a callback that
        // isn't a PlayerCallbackImpl throws ClassCastException.
        listener.callback?.let { (it as PlayerCallbackImpl).loadingState.update(false) }
    }
}
