package best.ldyt.remote.roku_tv.ui.activity

import best.analytics.remote.roku_tv.AppStart
import best.analytics.remote.roku_tv.RokuTvApplication
import best.ldyt.controller.R
import android.view.View
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J1: the launcher's splash leads to the intro guide on a first run, whose Next shows each page
 * once to its end; the guide's end is remembered, so a later run opens the main screen with the
 * discovery screen on top, and the subscribe screen above both while subscriptions are on and the
 * user is not pro.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val ui = "best.ldyt.remote.roku_tv.ui.activity"

    @Test
    fun firstRunShowsTheGuideLaterRunTheMainScreen() {
        val first = AppStart()
        first.launch()
        assertEquals(listOf("$ui.IntroductoryPageActivity"), first.alive().map { it.javaClass.name })
        val guide = first.top()!!
        val panel = guide.findViewById<View>(R.id.bottom_native_ad)
        val (title, next) = panel.findViewById<TextView>(R.id.title) to panel.findViewById<View>(R.id.next)
        // page 2 is a full-screen ad, with none to show here; past page 3 the guide ends
        val titles = (1..3).map { title.text.toString().also { next.performClick() } }
        assertEquals(listOf(R.string.roku_guide_tv, R.string.roku_guide_connect, R.string.roku_guide_remote).map(guide::getString), titles)
        assertTrue(guide.isFinishing)
        first.run(1)
        val viewModel = (RuntimeEnvironment.getApplication() as RokuTvApplication).getAppViewModel()
        assertTrue(runBlocking { viewModel.getLocalBoolean("new_start_page") })
        first.stack.forEach { it.pause().stop().destroy() }

        val later = AppStart()
        later.launch()
        val expected = mutableListOf("best.analytics.remote.roku_tv.RokuTvMainActivity", "$ui.find.DeviceDiscoveryActivity")
        if (viewModel.getSubscriptionSwitch() && !viewModel.isPro()) expected += "best.ldyt.remote.roku_tv.subscribe.SubscribeMainActivity"
        assertEquals(expected, later.alive().map { it.javaClass.name })
    }
}
