/*
 * Handles a reward result. It clears the loading state, and on failure resets clickBtnLoadAd and
 * shows an error toast.
 */
package ui.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.callback.RemoteConfigHolder
import app.discovery4.AppLog
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.ui.dialog.RokuRewardedGuideDialog
import proxy.DeviceUtil

internal suspend fun rewardedGuideRewardCoroutine(
    dialog: RokuRewardedGuideDialog,
    hasReward: Boolean,
    activity: RemoteActivity
) {
    dialog.changeAdLoading(false)
    if (!hasReward) {
        dialog.clickBtnLoadAd = false
        activity.showToast(best.analytics.remote.roku_tv.R.string.roku_error)
    } else {
        // On success the pending count is reset from remote config key roku_rewarded_number,
        // replacing any earlier value, before dismissal.
        val count = RemoteConfigHolder.getInstance().remoteConfig.getLong("roku_rewarded_number")
        AppLog.logRemoteConfig("key = roku_rewarded_number , value = $count")
        DeviceUtil.pendingEcpCount = count
        // Suspends here until the dialog's lifecycle is destroyed, re-running the dismissal each
        // time it reaches STARTED.
        dialog.repeatOnLifecycle(Lifecycle.State.STARTED) { DismissRewardedDialogCoroutine(dialog, null).invokeSuspend(Unit) }
    }
}
