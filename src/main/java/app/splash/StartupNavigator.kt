/*
 * Chooses the first screen after the splash. Non-pro users with a guide key enabled see the
 * introductory page. Everyone else gets a stacked launch of main, device discovery and possibly
 * subscribe.
 */
package app.splash

import android.content.Intent
import best.analytics.remote.roku_tv.RokuTvMainActivity
import best.ldyt.remote.roku_tv.subscribe.SubscribeMainActivity
import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import config.AdConfig2

class StartupNavigator(
    private val pro: Boolean,
    private val activity: SplashPageActivity,
) {
    fun execute() {
        // Both the pro argument and the stored status must be false, and either guide key true.
        // For example, pro=false, isPro false and only roku_enable_guide_pro true opens the guide.
        if (!pro && !activity.applicationViewModel.isPro() && (AdConfig2.getBoolean("Roku_android_enable_guide") || AdConfig2.getBoolean("roku_enable_guide_pro"))) {
            activity.gotoIntroductoryPage()
        } else {
            // Only the stored status counts here. So pro=true with isPro false and the switch on
            // still adds the subscribe page.
            var isJumpSub = !activity.applicationViewModel.isPro() && activity.applicationViewModel.getSubscriptionSwitch()
            val activityStartIntent = Intent(activity, RokuTvMainActivity::class.java)
            val toDeviceDiscoveryActivity = Intent(activity, DeviceDiscoveryActivity::class.java)
            toDeviceDiscoveryActivity.putExtra("new_first_app", true)
            if (isJumpSub){
                val startIntent = Intent(activity, SubscribeMainActivity::class.java)
                startIntent.putExtra("data_key_source", "open_app")
                // startActivities stacks these in order, so the last intent shows first. Back then
                // returns through device discovery to the main activity.
                activity.startActivities(arrayOf(activityStartIntent,toDeviceDiscoveryActivity,startIntent))
            }else{
                activity.startActivities(arrayOf(activityStartIntent,toDeviceDiscoveryActivity))
            }
            activity.finish()
        }
    }
}
