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
import best.analytics.remote.roku_tv.RokuTvApplication
import best.analytics.remote.roku_tv.RokuTvMainActivity
import best.ldyt.controller.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import roku.standin.RokuDeviceStandIn
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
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
        // The discovery screen's connect: device-info through RokuCastManager, then /query/apps,
        // and the TV saved as the last device (the favourites take its address from there).
        connectAsDiscoveryDoes("Stand-in Roku TV", "127.0.0.1")
        val app = RuntimeEnvironment.getApplication() as RokuTvApplication
        runBlocking { app.applicationViewModel.saveLocalData("historical_devices", Gson().toJson(RokuCastManager.connectedDevice)) }
        waitFor("the connection") { RokuCastManager.isConnected() && received("ROKU GET /query/apps") }
    }

    @After
    fun tearDown() {
        stopStandInTv(tv)
    }

    private fun received(line: String) = synchronized(tv.requests) { tv.requests.any { it == line } }

    /** The main screen with its channel tab shown; waits for the stand-in's channels in the list. */
    private fun openChannelTab(count: Int = 3): ChannelFragment {
        val activity = Robolectric.buildActivity(RokuTvMainActivity::class.java).setup().visible().get()
        activity.showTab(1)
        val fragment = activity.supportFragmentManager.findFragmentByTag("channel") as ChannelFragment
        waitFor("the $count channels") { channels(fragment).size == count }
        return fragment
    }

    /** The TV's channels under "All Channels" (the list's end). */
    private fun channels(fragment: ChannelFragment): List<RokuAppInfo> =
        fragment.viewModel.rokuAppList.value.orEmpty().takeLastWhile { it.type == "appl" }.filter { it.host.isNotEmpty() }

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

    /** Taps the like button of the row at [position], later than the buttons' shared 500 ms window. */
    private fun like(fragment: ChannelFragment, position: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val holder = list(fragment).findViewHolderForAdapterPosition(position)!!
        holder.itemView.findViewById<android.view.View>(R.id.like).performClick()
    }

    private fun collectIds(fragment: ChannelFragment) = fragment.applicationViewModel.allUsers.value?.map { it.collectId }

    @Test
    fun favouritesComeFirstInANewListAndUnlikeFromTheirRow() {
        val fragment = openChannelTab()
        like(fragment, position(fragment, "Apple TV"))
        waitFor("Apple TV in the favourites") {
            fragment.viewModel.rokuAppList.value!!.first().name == "Favorite Channels"
        }
        like(fragment, position(fragment, "YouTube"))
        waitFor("two user_collect rows") { collectIds(fragment) == listOf("551012", "837") }

        // The app started again: a new screen, a new view model, favourites read back from room,
        // with the TV's address, so their icons come from its /query/icon/<id>.
        val again = openChannelTab()
        waitFor("the two favourites") { again.viewModel.rokuAppList.value!!.count { it.host.isNotEmpty() } == 5 }
        val rows = again.viewModel.rokuAppList.value!!
        assertEquals("Favorite Channels", rows[0].name)
        assertEquals(listOf("551012", "837"), rows.subList(1, 3).map { it.appId })
        assertEquals(listOf("127.0.0.1", "127.0.0.1"), rows.subList(1, 3).map { it.host })
        assertEquals(listOf("YouTube", "Apple TV", "Netflix"), channels(again).map { it.name })

        // Unliked from the favourites row: its user_collect row goes.
        like(again, 1)
        waitFor("Apple TV's row gone") { collectIds(again) == listOf("837") }
    }

    @Test
    fun likingTheAddedChannelKeepsItsAddRecord() {
        // The TV gets the channel that the app records as added, and the app reads its list again.
        tv.install("775542", "Cast Channel")
        connectAsDiscoveryDoes("Stand-in Roku TV", "127.0.0.1")
        val dao = (RuntimeEnvironment.getApplication() as RokuTvApplication).applicationViewModel.collectRepository.dao
        fun addRecords() = runBlocking { dao.getAddChannel() as List<*> }
        waitFor("the add record") { addRecords().isNotEmpty() }

        val fragment = openChannelTab(4)
        like(fragment, position(fragment, "Cast Channel"))
        waitFor("the favourite") { collectIds(fragment) == listOf("775542") }
        assertEquals(1, addRecords().size)
    }

    @Test
    fun searchNarrowsTheList() {
        val fragment = openChannelTab()
        val search = fragment.requireView().findViewById<EditText>(R.id.etSearch)
        search.setText("you")
        // The keyboard's action key sends the field's own action.
        search.onEditorAction(search.imeOptions and EditorInfo.IME_MASK_ACTION)
        waitFor("only YouTube") { channels(fragment).map { it.name } == listOf("YouTube") }
        search.setText("")
        waitFor("all three again") { channels(fragment).size == 3 }
    }
}
