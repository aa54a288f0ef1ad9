/*
 * Refreshes launch bookkeeping in the local repository on each start. It publishes the vibrate
 * setting, records the whole days since the previous start, stores the current start time, and
 * sets the two score timestamps only once.
 */
package best.analytics.remote.roku_tv

import app.remote.PlaybackQueue
import kotlin.math.abs

suspend fun initLocalStates(viewModel: ApplicationViewModel) {
    // Vibration defaults to on when nothing is stored.
    val vibrateTouch = viewModel.localRepository.getBoolean("vibrate_touch", true)
    PlaybackQueue.pendingItems.postValue(vibrateTouch)
    val lastStartTime = viewModel.localRepository.getLong("last_start_time")
    if (lastStartTime > 0) {
        // Both times are in seconds, so for example a gap of 90000 s gives 1 day, since integer
        // division drops the remainder.
        val lastStartGapDay = abs(System.currentTimeMillis() / 1000 - lastStartTime) / 86400
        viewModel.localRepository.putString("last_start_gap_day", lastStartGapDay.toString())
    }
    viewModel.localRepository.putString(
        "last_start_time", (System.currentTimeMillis() / 1000).toString()
    )

    val scoreFirstTime = viewModel.localRepository.getLong("score_first_time")
    if (scoreFirstTime <= 0) {
        // This timestamp is in milliseconds, unlike last_start_time, which is in seconds.
        viewModel.localRepository.putString(
            "score_first_time", System.currentTimeMillis().toString()
        )
    }
    val customScoreFirstTime = viewModel.localRepository.getLong("custom_score_first_time")
    if (customScoreFirstTime <= 0) {
        viewModel.localRepository.putString(
            "custom_score_first_time", System.currentTimeMillis().toString()
        )
    }
}
