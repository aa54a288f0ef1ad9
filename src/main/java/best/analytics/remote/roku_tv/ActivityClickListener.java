/*
 * Listens for display events and writes a log line for each display added, changed or removed;
 * only an added display also records a screen-mirroring success event, sent to two loggers.
 */
package best.analytics.remote.roku_tv;

import android.hardware.display.DisplayManager;
import android.os.Bundle;

import app.callback.AnalyticsHolder;
import app.discovery4.AppLog;
import logging.Logger;

public final class ActivityClickListener implements DisplayManager.DisplayListener {

    @Override
    public final void onDisplayAdded(int displayId) {
        Logger logger = AppLog.logger;
        AppLog.logMessage("registerDisplay onDisplayAdded");
        // A single empty Bundle goes to both event calls, so the success event carries no
        // parameters in either logger.
        Bundle params = new Bundle();
        androidx.viewpager.widget.a_2.logEvent("[roku_screen_mirroring_success] ", params);
        AnalyticsHolder.analytics.logEvent("roku_screen_mirroring_success", params);
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        Logger logger = AppLog.logger;
        AppLog.logMessage("registerDisplay onDisplayChanged");
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        Logger logger = AppLog.logger;
        AppLog.logMessage("registerDisplay onDisplayRemoved");
    }
}
