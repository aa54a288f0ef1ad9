package app.remote

import best.analytics.remote.roku_tv.waitFor
import android.app.Activity
import android.os.Looper
import app.ads2.AdListener2
import app.ads2.InterstitialAdCallback
import best.analytics.remote.roku_tv.ApplicationViewModel
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date

/**
 * J20: an interstitial preloaded and shown through AdManager against the ad stand-in; the show
 * callbacks reach the caller and the paid event reaches ApplicationViewModel.adRevenue ->
 * AdRevenueRecorder, which stores the day's revenue record.
 */
@RunWith(RobolectricTestRunner::class)
class AdManagerTest {
    private val adName = "roku_android_interstitial_standard"

    private fun cached() = AdManager.interstitialAds.values.any { it.second != null }

    /** Shows the interstitial through AdManager as the screens do; returns what the caller heard. */
    private fun show(activity: Activity, viewModel: ApplicationViewModel): MutableList<String> {
        val events = mutableListOf<String>()
        val listener = object : AdListener2 {
            override fun onAdImpression() { events += "impression" }
            override fun onAdClicked() { events += "failed" }
            override fun onMuteChanged(isMuted: Boolean) { events += if (isMuted) "shown" else "closed" }
        }
        AdManager.showInterstitialAd(activity, adName, object : InterstitialAdCallback {
            override fun onInterstitialLoaded(interstitialAd: InterstitialAd) {
                AdManager.setupInterstitialCallbacks(adName, interstitialAd, viewModel, listener)
                interstitialAd.show(activity)
            }

            override fun onInterstitialDismissed() { events += "not shown" }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

    @Test
    fun preloadedInterstitialShowsAndItsRevenueIsRecorded() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = ApplicationViewModel(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager.lastInterstitialTime = 0L
        // The store outlives each test's app in this process: start the day with no record.
        val key = "adRevenue" + SimpleDateFormat("yyyy-MM-dd").format(Date())
        runBlocking { viewModel.saveLocalData(key, "") }

        AdManager.showInterstitialAd(app, adName, null)
        waitFor("the interstitial to load") { cached() }

        assertEquals(listOf("shown", "impression", "closed"), show(activity, viewModel))
        // Dismissal empties the cache slot and starts the gap.
        assertTrue(!cached() && AdManager.lastInterstitialTime > 0)

        var stored = ""
        waitFor("the day's revenue record") { stored = runBlocking { viewModel.getLocalString(key) }; stored.isNotEmpty() }
        // The stand-in pays 0 USD, so the day's total is stored as zero with nothing pending.
        val record = JSONObject(stored)
        assertEquals(0.0, record.getDouble("todayTotal"), 0.0)
        assertEquals(0, record.getJSONArray("unExchangeRates").length())
    }

    @Test
    fun secondInterstitialInsideTheGapIsNotShown() {
        val app = RuntimeEnvironment.getApplication()
        val viewModel = ApplicationViewModel(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager.showInterstitialAd(app, adName, null)
        waitFor("the interstitial to load") { cached() }
        // An interstitial was closed a moment ago: within Roku_gap_time_interstitial_ad (30 s).
        AdManager.lastInterstitialTime = System.currentTimeMillis()

        assertEquals(listOf("not shown"), show(activity, viewModel))
        assertTrue("the cached ad is kept for later", cached())
    }
}
