/*
 * Reports a purchase result on the introductory page. Success marks the user pro, toasts
 * buy_success and goes home. Failure only toasts pay_fail and stays.
 */
package app.splash

import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.ui.activity.IntroductoryPageActivity

class ProUpgradeNotifier(
    private val pro: Boolean,
    private val activity: IntroductoryPageActivity,
) {
    fun execute() {
        if (pro) {
            activity.applicationViewModel.setUserPro(true)
            val buy_success = activity.getString(R.string.buy_success)
            activity.showToastMain(buy_success)
            activity.goHome()
        } else {
            val pay_fail = activity.getString(R.string.pay_fail)
            activity.showToastMain(pay_fail)
        }
    }
}
