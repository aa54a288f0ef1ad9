package best.ldyt.remote.roku_tv.ui.activity

import best.analytics.remote.roku_tv.AppStart
import best.analytics.remote.roku_tv.RokuTvApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * J1: the launcher's splash leads to the intro guide on a first run; once the guide is done
 * ("new_start_page" saved as the guide saves it) a later run opens the main screen with the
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
        first.stack.forEach { it.pause().stop().destroy() }

        val viewModel = (RuntimeEnvironment.getApplication() as RokuTvApplication).getAppViewModel()
        runBlocking { viewModel.saveLocalData("new_start_page", "true") }
        val later = AppStart()
        later.launch()
        val expected = mutableListOf("best.analytics.remote.roku_tv.RokuTvMainActivity", "$ui.find.DeviceDiscoveryActivity")
        if (viewModel.getSubscriptionSwitch() && !viewModel.isPro()) expected += "best.ldyt.remote.roku_tv.subscribe.SubscribeMainActivity"
        assertEquals(expected, later.alive().map { it.javaClass.name })
    }
}
