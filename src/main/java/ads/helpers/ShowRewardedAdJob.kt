/*
 * Shows a rewarded ad after attaching paid-event reporting and a full-screen callback that leads
 * back to onComplete.
 */
package ads.helpers

import app.remote.AdManager
import app.remote.FullScreenCallback
import app.remote.PaidEventListener
import best.analytics.remote.roku_tv.AdCallback
import best.ldyt.remote.roku_tv.base.RemoteActivity
import com.google.android.gms.ads.rewarded.RewardedAd

fun ShowRewardedAdJob(
        rewardedAd: RewardedAd,
        activity: RemoteActivity,
        onComplete: (Boolean) -> Unit
) {
    AdManager.run {
        // The callback wraps onComplete with action code 1 for this activity; it and the paid
        // listener are attached before show, so events from the display reach them.
        AdCallback(activity, onComplete, 1).let { callback ->
            activity.applicationViewModel.let { viewModel ->
                rewardedAd.setOnPaidEventListener(
                        PaidEventListener("roku_android_reward", viewModel, 5)
                )
                rewardedAd.fullScreenContentCallback = FullScreenCallback(callback)
                rewardedAd.show(activity, RewardEarnedListener())
            }
        }
    }
}
