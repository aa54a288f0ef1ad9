/*
 * Handles an ad result for the rewarded guide dialog. It clears the loading state first; on no
 * reward it resets clickBtnLoadAd and shows an error toast.
 */
package ui.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.ui.dialog.RokuRewardedGuideDialog
import proxy.DeviceUtil

internal suspend fun rewardedGuideAdCoroutine(
    dialog: RokuRewardedGuideDialog,
    hasReward: Boolean,
    activity: RemoteActivity
) {
    dialog.changeAdLoading(false)
    if (!hasReward) {
        dialog.clickBtnLoadAd = false
        activity.showToast(best.analytics.remote.roku_tv.R.string.roku_error)
    } else if (DeviceUtil.pendingEcpCount > 0) {
        dialog.repeatOnLifecycle(Lifecycle.State.STARTED) { DismissRewardedDialogCoroutine(dialog, null).invokeSuspend(Unit) }
    }
}
