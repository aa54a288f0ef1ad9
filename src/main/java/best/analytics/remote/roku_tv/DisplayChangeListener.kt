package best.analytics.remote.roku_tv

import android.hardware.display.DisplayManager
import app.discovery4.AppLog

/** Logs displays coming and going (e.g. a mirroring session) while the local service runs. */
class DisplayChangeListener : DisplayManager.DisplayListener {
    override fun onDisplayAdded(displayId: Int) = AppLog.logMessage("onDisplayAdded displayId=$displayId")

    override fun onDisplayRemoved(displayId: Int) = AppLog.logMessage("onDisplayRemoved displayId=$displayId")

    override fun onDisplayChanged(displayId: Int) = AppLog.logMessage("onDisplayChanged displayId=$displayId")
}
