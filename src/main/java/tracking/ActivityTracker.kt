package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps a weak reference to the activity that was started or resumed last, so code without an
 * activity of its own (update prompt, app-open ad) can reach the one on screen.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    var activityRef: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        activityRef = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Drops the reference only when it still points at the destroyed activity.
        if (activityRef?.get() === activity) {
            activityRef = null
        }
    }
}
