/*
 * Forwards a click to the delegate only when more than 1000 ms have passed since
 * MediaUtils.lastScanTime, then stores the new time.
 */
package app.discovery4

import android.os.SystemClock
import android.view.View

class DebouncedClickListener(
    private val delegate: View.OnClickListener,
) : View.OnClickListener {

    private val minIntervalMs = 1000L

    override fun onClick(v: View?) {
        val now = SystemClock.elapsedRealtime()
        // The check is strict, so a click exactly 1000 ms later is dropped.
        if (now - MediaUtils.lastScanTime > minIntervalMs) {
            MediaUtils.lastScanTime = now
            delegate.onClick(v)
        }
    }
}
