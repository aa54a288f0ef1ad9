package best.ldyt.remote.roku_tv.ui.fragment.channel

import best.analytics.remote.roku_tv.connectAsDiscoveryDoes
import best.analytics.remote.roku_tv.waitFor
import best.analytics.remote.roku_tv.startStandInTvOnWifi
import best.analytics.remote.roku_tv.stopStandInTv
import android.os.Looper
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.discovery4.MediaUtils
import app.remote.RokuCastManager
import app.roku.RokuAppInfo
import best.analytics.remote.roku_tv.RokuTvMainActivity
import best.ldyt.controller.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import roku.standin.RokuDeviceStandIn
import java.time.Duration

/**
 * J8 on the main screen's channel tab, connected to the Roku stand-in (three channels: Netflix 12,
 * YouTube 837, Apple TV 551012): list with icons, launch, favourites (room user_collect), filter.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelTabTest {
    private lateinit var tv: RokuDeviceStandIn

    @Before
    fun setUp() {
        tv = startStandInTvOnWifi()
        // The tap windows' times are process-wide; this test's clock starts again near 0.
        MediaUtils.lastScanTime = 0
        MediaUtils.lastClickTime = 0
        // The discovery screen's connect: device-info through RokuCastManager, then /query/apps.
        connectAsDiscoveryDoes("Stand-in Roku TV", "127.0.0.1")
        waitFor("the connection") { RokuCastManager.isConnected() && received("ROKU GET /query/apps") }
    }

    @After
    fun tearDown() {
        stopStandInTv(tv)
    }

    private fun received(line: String) = synchronized(tv.requests) { tv.requests.any { it == line } }

    /** The main screen with its channel tab shown; waits for the stand-in's channels in the list. */
    private fun openChannelTab(): ChannelFragment {
        val activity = Robolectric.buildActivity(RokuTvMainActivity::class.java).setup().visible().get()
        activity.showTab(1)
        val fragment = activity.supportFragmentManager.findFragmentByTag("channel") as ChannelFragment
        waitFor("the three channels") { channels(fragment).size == 3 }
        return fragment
    }

    private fun channels(fragment: ChannelFragment): List<RokuAppInfo> =
        fragment.viewModel.rokuAppList.value.orEmpty().filter { it.type == "appl" && it.host.isNotEmpty() }

    private fun list(fragment: ChannelFragment): RecyclerView = fragment.requireView().findViewById(R.id.rvAppList)

    /** The adapter position of the channel [name] in the "All Channels" part of the list. */
    private fun position(fragment: ChannelFragment, name: String) =
        fragment.viewModel.rokuAppList.value!!.indexOfLast { it.name == name }

    @Test
    fun listShowsTheChannelsWithIconsAndATapLaunches() {
        val fragment = openChannelTab()
        assertEquals(setOf("12", "837", "551012"), channels(fragment).map { it.appId }.toSet())
        waitFor("the icons from the TV") { listOf("12", "837", "551012").all { received("ROKU GET /query/icon/$it") } }

        val rv = list(fragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val holder = rv.findViewHolderForAdapterPosition(position(fragment, "YouTube"))!!
        holder.itemView.performClick()
        waitFor("POST /launch/837") { received("ROKU POST /launch/837") }
    }

    @Test
    fun aFavouriteComesFirstInANewList() {
        val fragment = openChannelTab()
        // Later than the like buttons' shared 500 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val holder = list(fragment).findViewHolderForAdapterPosition(position(fragment, "Apple TV"))!!
        holder.itemView.findViewById<android.view.View>(R.id.like).performClick()
        waitFor("Apple TV in the favourites") {
            fragment.viewModel.rokuAppList.value!!.first().name == "Favorite Channels"
        }

        // The app started again: a new screen, a new view model, favourites read back from room.
        val again = openChannelTab()
        val rows = again.viewModel.rokuAppList.value!!
        assertEquals("Favorite Channels", rows[0].name)
        assertEquals("551012", rows[1].appId)
        assertEquals("Apple TV", channels(again).first().name)
    }

    @Test
    fun searchNarrowsTheList() {
        val fragment = openChannelTab()
        val search = fragment.requireView().findViewById<EditText>(R.id.etSearch)
        search.setText("you")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("only YouTube") { channels(fragment).map { it.name } == listOf("YouTube") }
        search.setText("")
        waitFor("all three again") { channels(fragment).size == 3 }
    }
}
