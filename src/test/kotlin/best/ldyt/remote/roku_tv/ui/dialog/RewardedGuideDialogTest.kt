package best.ldyt.remote.roku_tv.ui.dialog

import android.os.Looper
import android.view.View
import app.discovery4.MediaUtils
import best.ldyt.controller.R
import best.ldyt.remote.roku_tv.subscribe.SubscribePremiumActivity
import best.ldyt.remote.roku_tv.ui.activity.ProUpgradeActivity
import config.AdConfig2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import proxy.DeviceUtil
import java.time.Duration

/**
 * J13's rewarded dialog as RemoteActivity.showRewardedDialog opens it: "watch ad" plays the
 * rewarded interstitial through the ad stand-in and grants roku_rewarded_number free uses (1 in
 * the shipped defaults); "subscribe" opens the premium plans.
 */
@RunWith(RobolectricTestRunner::class)
class RewardedGuideDialogTest {

    @Before
    fun setUp() {
        MediaUtils.lastScanTime = 0L
        DeviceUtil.pendingEcpCount = 0L
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openDialog(): Pair<ProUpgradeActivity, RokuRewardedGuideDialog> {
        val activity = Robolectric.buildActivity(ProUpgradeActivity::class.java).setup().get()
        activity.showRewardedDialog("test", "roku_android_interstitial_reward")
        // Past the buttons' tap window, which counts from the clock's start here.
        idle(1100)
        val dialog = activity.supportFragmentManager.findFragmentByTag("RokuRewardedGuideDialog") as RokuRewardedGuideDialog
        return activity to dialog
    }

    @Test
    fun watchingTheAdGrantsTheReward() {
        // The ad kind remote config would pick: the rewarded interstitial.
        AdConfig2.adType = "int_rewarded"
        val (activity, dialog) = openDialog()
        // The app preloads it once a TV connects (ConnectedResultCoroutine); a miss only says "not available".
        activity.applicationViewModel.cacheLoadRewardedInterstitialAd("roku_int_reward")
        idle(100)
        dialog.requireView().findViewById<View>(R.id.fl_watch_ads).performClick()
        idle(5000)
        assertEquals(1L, DeviceUtil.pendingEcpCount)
        assertNull(activity.supportFragmentManager.findFragmentByTag("RokuRewardedGuideDialog"))
    }

    @Test
    fun subscribeOpensThePremiumPlans() {
        val (activity, dialog) = openDialog()
        dialog.requireView().findViewById<View>(R.id.fl_subscribe).performClick()
        idle(100)
        assertEquals(SubscribePremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0L, DeviceUtil.pendingEcpCount)
    }
}
