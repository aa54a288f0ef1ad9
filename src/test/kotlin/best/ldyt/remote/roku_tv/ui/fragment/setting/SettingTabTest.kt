/*
 * Starts the main activity, opens the settings tab and checks each row by clicking it and reading
 * the intent it started from Robolectric's queue of started activities. setUp empties that queue
 * so each click sees only its own intent. click idles the main looper so starts posted to a
 * handler have run. The haptic test reads the saved string back through the view model and polls
 * until it matches the switch.
 */
package best.ldyt.remote.roku_tv.ui.fragment.setting

import best.analytics.remote.roku_tv.waitFor
import android.content.Intent
import android.os.Looper
import android.view.View
import app.remote.PlaybackQueue
import best.analytics.remote.roku_tv.RokuTvMainActivity
import best.ldyt.controller.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J14: the main screen's settings tab. Its rows send the share / mail / page / other-remote
 * intents, and the haptic switch is saved ("vibrate_touch") as the app reads it at start.
 */
@RunWith(RobolectricTestRunner::class)
class SettingTabTest {
    private lateinit var activity: RokuTvMainActivity
    private lateinit var root: View

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(RokuTvMainActivity::class.java).setup().visible().get()
        activity.binding.navView.clTab4.performClick()
        // Idling lets the tab's fragment transaction commit; before that,
        // findFragmentByTag("setting") would give null and the !! would throw.
        shadowOf(Looper.getMainLooper()).idle()
        root = activity.supportFragmentManager.findFragmentByTag("setting")!!.requireView()
        // Drains intents started during launch, so the first row's click is not answered by one of
        // them.
        while (shadowOf(activity).nextStartedActivity != null) Unit
    }

    private fun click(id: Int): Intent {
        root.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A row that starts nothing fails here with its id, not later as a null intent.
        return shadowOf(activity).nextStartedActivity ?: error("row $id started nothing")
    }

    @Test
    fun rowsSendTheirIntents() {
        val share = click(R.id.fl_share)
        assertEquals(Intent.ACTION_SEND to "text/plain", share.action to share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + activity.packageName))
        val mail = click(R.id.fl_contact)
        assertEquals(Intent.ACTION_SEND to "message/rfc822", mail.action to mail.type)
        assertEquals("https://remote-app.example/privacypolicy.html", click(R.id.fl_policy).dataString)
        assertEquals("https://remote-app.example/termsofuse.html", click(R.id.fl_term).dataString)
        assertEquals("https://play.google.com/store/account/subscriptions", click(R.id.fl_pro_manager).dataString)
        assertEquals("com.ldyt.fire.remote", click(R.id.fl_fire).component?.packageName)
    }

    @Test
    fun hapticSwitchIsSaved() {
        val viewModel = activity.applicationViewModel
        fun saved() = runBlocking { viewModel.getLocalString("vibrate_touch") }
        // The start value (on unless saved off) is shown and saved again as the tab observes it.
        waitFor("the start value") { PlaybackQueue.pendingItems.value?.toString() == saved() }
        val switch = root.findViewById<View>(R.id.iv_switch)
        // Taking the current state lets the test pass from either start value: if before is true,
        // the click must save "false" and leave the switch unselected.
        val before = switch.isSelected

        switch.performClick()
        waitFor("the switch to be saved") { saved() == (!before).toString() }
        assertEquals(!before, switch.isSelected)
    }
}
