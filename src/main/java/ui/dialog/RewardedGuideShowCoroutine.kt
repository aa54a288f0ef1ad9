/*
 * Handles a show result. It clears the loading state, and on failure resets clickBtnLoadAd and
 * shows an error toast; on success it runs the guide dismissal each time the dialog reaches
 * STARTED.
 */
package ui.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.ui.dialog.RokuRewardedGuideDialog

internal suspend fun rewardedGuideShowCoroutine(
    dialog: RokuRewardedGuideDialog,
    hasReward: Boolean,
    activity: RemoteActivity
) {
    dialog.changeAdLoading(false)
    if (!hasReward) {
        dialog.clickBtnLoadAd = false
        activity.showToast(best.analytics.remote.roku_tv.R.string.roku_error)
    } else {
        dialog.repeatOnLifecycle(Lifecycle.State.STARTED) { DismissRewardedGuideCoroutine(dialog, null).invokeSuspend(Unit) }
    }
}
