/*
 * Forwards each paid event from an ad to AdManager.reportPaidEvent; kind only chooses the final
 * flag.
 */
package app.remote

import best.analytics.remote.roku_tv.ApplicationViewModel
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

class PaidEventListener(
    val adName: String,
    val applicationViewModel: ApplicationViewModel,
    val kind: Int
) : OnPaidEventListener {
    @Override
    override fun onPaidEvent(adValue: AdValue) {
        // Kind 2 and any kind outside 0 to 4 pass true, while kinds 0, 1, 3 and 4 pass false.
        // NativeAdLoadListener creates this listener with kinds 4 and 3.
        when (kind) {
            0 -> AdManager.reportPaidEvent(adName, adValue, applicationViewModel, false)
            1 -> AdManager.reportPaidEvent(adName, adValue, applicationViewModel, false)
            2 -> AdManager.reportPaidEvent(adName, adValue, applicationViewModel, true)
            3 -> AdManager.reportPaidEvent(adName, adValue, applicationViewModel, false)
            4 -> AdManager.reportPaidEvent(adName, adValue, applicationViewModel, false)
            else -> AdManager.reportPaidEvent(adName, adValue, applicationViewModel, true)
        }
    }
}
