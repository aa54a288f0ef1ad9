package best.ldyt.remote.roku_tv.ui.fragment.controller

import best.analytics.remote.roku_tv.connectAsDiscoveryDoes
import best.analytics.remote.roku_tv.waitFor
import best.analytics.remote.roku_tv.startStandInTvOnWifi
import best.analytics.remote.roku_tv.stopStandInTv
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import app.discovery4.MediaUtils
import app.remote.AdManager
import app.remote.RokuCastManager
import best.analytics.remote.roku_tv.RokuTvMainActivity
import best.ldyt.controller.R
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import best.ldyt.remote.roku_tv.subscribe.SubscribeMainActivity
import best.ldyt.remote.roku_tv.subscribe.SubscribePremiumActivity
import best.ldyt.remote.roku_tv.ui.dialog.RokuRewardedGuideDialog
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import proxy.DeviceUtil
import roku.standin.RokuDeviceStandIn
import java.time.Duration

/**
 * J5-J7 on the main screen's remote tab, connected to the Roku stand-in on 127.0.0.1:8060: keys,
 * touchpad and the text dialog reach the TV as ECP keypresses; J13: a free user's volume key goes
 * through the rewarded guide; J20: the remote interstitial follows its tap count.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteTabTest {
    private lateinit var tv: RokuDeviceStandIn
    private lateinit var activity: RokuTvMainActivity

    @Before
    fun setUp() {
        tv = startStandInTvOnWifi()
        // The tap windows' times are process-wide; this test's clock starts again near 0.
        MediaUtils.lastScanTime = 0
        MediaUtils.lastClickTime = 0
        activity = Robolectric.buildActivity(RokuTvMainActivity::class.java).setup().visible().get()
        // The discovery screen's connect: device-info through RokuCastManager.
        connectAsDiscoveryDoes("Stand-in Roku TV", "127.0.0.1")
        waitFor("the connection") { RokuCastManager.isConnected() }
    }

    @After
    fun tearDown() {
        stopStandInTv(tv)
    }

    private fun count(line: String) = synchronized(tv.requests) { tv.requests.count { it == line } }

    private fun view(id: Int): View = activity.findViewById(id)

    /** A tap as the user makes it: later than the remote's 200 ms debounce. */
    private fun tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        view(id).performClick()
    }

    private fun touch(pad: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    @Test
    fun keysReachTheTv() {
        activity.applicationViewModel.setUserPro(true)
        shadowOf(Looper.getMainLooper()).idle()
        for ((id, key) in listOf(R.id.flUp to "Up", R.id.flCenter to "Select", R.id.fl_home to "Home", R.id.fl_vol_up to "VolumeUp", R.id.fl_search to "Search")) {
            tap(id)
            waitFor("POST /keypress/$key") { count("ROKU POST /keypress/$key") == 1 }
        }
    }

    @Test
    fun withNoTvAKeyOpensTheDiscoveryScreen() {
        RokuCastManager.resetState(false)
        waitFor("the disconnect") { !RokuCastManager.isConnected() }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        tap(R.id.flUp)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(DeviceDiscoveryActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
        assertEquals(0, count("ROKU POST /keypress/Up"))
    }

    @Test
    fun volumeUpOfAFreeUserGoesThroughTheRewardedGuide() {
        DeviceUtil.pendingEcpCount = 0L
        AdManager.lastInterstitialTime = 0L
        // The rewarded interstitial that the discovery screen preloads once a TV connects.
        activity.applicationViewModel.cacheLoadRewardedInterstitialAd("roku_int_reward")
        tap(R.id.fl_vol_up)
        waitFor("the rewarded guide") { guide() != null }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        guide()!!.requireView().findViewById<View>(R.id.fl_watch_ads).performClick()
        waitFor("the reward and the guide closed") { DeviceUtil.pendingEcpCount == 1L && guide() == null }
        tap(R.id.fl_vol_up)
        waitFor("POST /keypress/VolumeUp") { count("ROKU POST /keypress/VolumeUp") == 1 }
        // The one free use is spent: the guide opens again and the key is not sent.
        tap(R.id.fl_vol_up)
        waitFor("the rewarded guide again") { guide() != null }
        assertEquals(1, count("ROKU POST /keypress/VolumeUp"))
    }

    private fun guide() = activity.supportFragmentManager.findFragmentByTag("RokuRewardedGuideDialog") as RokuRewardedGuideDialog?

    @Test
    fun volumeUpOfAFreeUserWithTheRewardedOfferOffOpensSubscribe() {
        // Roku_rewarded_country_config off, as a fetched config would turn it off.
        val config = FirebaseRemoteConfig.getInstance()
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("defaults").apply { isAccessible = true }
        val shipped = values.get(config) as ConfigContainer
        values.set(config, ConfigContainer(shipped.configs + ("Roku_rewarded_country_config" to "false"), shipped.fetchTime))
        try {
            tap(R.id.fl_vol_up)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // The subscribe screen, or the premium plans when the interstitial was due.
            val started = shadowOf(activity).nextStartedActivity?.component?.className
            assertTrue(started, started == SubscribeMainActivity::class.java.name || started == SubscribePremiumActivity::class.java.name)
            assertEquals(null, guide())
            assertEquals(0, count("ROKU POST /keypress/VolumeUp"))
        } finally {
            values.set(config, shipped)
        }
    }

    @Test
    fun theInterstitialFollowsItsTapCount() {
        AdManager.lastInterstitialTime = 0L
        DeviceUtil.ecpCommandCount = 0L
        DeviceUtil.ecpThresholdReached = false
        // Roku_android_enable_remote_interstitial_ad, as RemoteConfigFetchCallback applies it: 0 is off.
        DeviceUtil.interstitialShowClickEcpCommand = 0
        repeat(4) { tap(R.id.flUp) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0L, AdManager.lastInterstitialTime)
        // At 3, the third counted tap shows it (the stand-in's ad is closed at once, which starts
        // the interstitial gap) and still sends its key.
        DeviceUtil.interstitialShowClickEcpCommand = 3
        DeviceUtil.ecpCommandCount = 0L
        repeat(2) { tap(R.id.flUp) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0L, AdManager.lastInterstitialTime)
        tap(R.id.flUp)
        waitFor("the remote interstitial") { AdManager.lastInterstitialTime > 0L }
        waitFor("seven Up keys") { count("ROKU POST /keypress/Up") == 7 }
    }

    @Test
    fun touchpadTapSelectsAndSwipeMoves() {
        tap(R.id.flRemoteTouchpad)
        shadowOf(Looper.getMainLooper()).idle()
        val pad = view(R.id.touchPad)
        touch(pad, MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(pad, MotionEvent.ACTION_UP, 50f, 50f)
        waitFor("Select from a tap") { count("ROKU POST /keypress/Select") == 1 }
        touch(pad, MotionEvent.ACTION_DOWN, 50f, 50f)
        touch(pad, MotionEvent.ACTION_MOVE, 50f, 200f)
        touch(pad, MotionEvent.ACTION_UP, 60f, 300f)
        waitFor("Down from a swipe down") { count("ROKU POST /keypress/Down") == 1 }
        touch(pad, MotionEvent.ACTION_DOWN, 300f, 50f)
        touch(pad, MotionEvent.ACTION_MOVE, 200f, 50f)
        touch(pad, MotionEvent.ACTION_UP, 50f, 60f)
        waitFor("Left from a swipe left") { count("ROKU POST /keypress/Left") == 1 }
    }

    @Test
    fun typingSendsLettersAndDeleteSendsBackspace() {
        tap(R.id.fl_keyboard)
        waitFor("the text dialog") { ShadowDialog.getLatestDialog() is BottomSheetDialog }
        val input = ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_keyboard)
        input.append("a")
        input.append("b")
        waitFor("Lit_a and Lit_b") { count("ROKU POST /keypress/Lit_a") == 1 && count("ROKU POST /keypress/Lit_b") == 1 }
        input.text.delete(1, 2)
        waitFor("Backspace") { count("ROKU POST /keypress/Backspace") == 1 }
        assertFalse(count("ROKU POST /keypress/Lit_a") > 1)
        // Characters that mean something in a URL reach the TV as typed. Each is its own request,
        // so they may arrive in any order.
        input.append("+?# ")
        waitFor("+?# and a space typed on the TV") { tv.typed.toList().sorted() == "a+?# ".toList().sorted() }
    }
}
