/*
 * Handles the result on the main subscribe screen: pro marks the user pro, toasts success and
 * finishes, anything else shows the confirm-failed toast.
 */
package billing

import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.subscribe.SubscribeMainActivity

suspend fun purchaseResultCoroutine(isPro: Boolean, activity: SubscribeMainActivity) {
    if (isPro) {
        activity.applicationViewModel.setUserPro(true)
        activity.showToastMain(activity.getString(R.string.purchase_success))
        activity.finish()
    } else {
        activity.showToastMain(activity.getString(R.string.confirm_failed))
    }
}
