/*
 * Ends device discovery after a connection: it may preload a rewarded interstitial ad, then
 * returns an OK result flagged "device_connect" and finishes the activity.
 */
package app.discovery.actions

import android.app.Activity
import android.content.Intent
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import config.AdConfig2

/**
 * Connected Device Completion Result Processing Coroutine.
 * 
 * @param activity Device Discovery Activity
 */
suspend fun connectedResultCoroutine(activity: DeviceDiscoveryActivity) {
    var isInt = false
    // The remote config is fetched only while the stored value is empty, so later calls reuse the
    // first value read.
    if (AdConfig2.isClickFeature.isEmpty()) {
        AdConfig2.isClickFeature = AdConfig2.getRemoteConfig("Roku_click_feature_rewarded_ad")
    }
    if (AdConfig2.isClickFeature == "int_rewarded") {
        isInt = true
    }
    // Only the exact value "int_rewarded" triggers the preload.
    if (isInt) {
        activity.cacheLoadRewardedInterstitialAd("roku_int_reward")
    }
    val intent = Intent()
    intent.putExtra("device_connect", true)
    activity.setResult(Activity.RESULT_OK, intent)
    activity.mBundle.clear()
    activity.finish()
}
