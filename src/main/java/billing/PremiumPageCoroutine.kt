/*
 * Prepares the premium page's view model by recording the stored first-start time, the premium
 * flag and the open source, then calls loadData.
 */
package billing

import best.ldyt.remote.roku_tv.subscribe.SubscribePremiumActivity

suspend fun premiumPageCoroutine(activity: SubscribePremiumActivity) {
    activity.viewModel
        .localFirstTime = activity.applicationViewModel.getLocalLong("first_start_time")
    activity.viewModel.isPremiumPage = true
    activity.viewModel.mOpenSource = "rewarded_page"
    activity.viewModel.loadData()
}
