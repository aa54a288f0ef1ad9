package best.ldyt.remote.roku_tv.ui.activity.find

import best.analytics.remote.roku_tv.waitFor
import best.analytics.remote.roku_tv.startStandInTvOnWifi
import best.analytics.remote.roku_tv.stopStandInTv
import android.app.Activity
import android.content.Intent
import android.widget.TextView
import best.analytics.remote.roku_tv.AppStart
import best.analytics.remote.roku_tv.RokuTvApplication
import best.analytics.remote.roku_tv.RokuTvMainActivity
import android.os.Looper
import android.view.View
import best.analytics.remote.roku_tv.connectAsDiscoveryDoes
import app.discovery4.MediaUtils
import java.time.Duration
import android.widget.EditText
import app.remote.DeviceManager
import app.remote.RokuCastManager
import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.bean.DeviceInfo
import com.google.gson.Gson
import config.AdConfig2
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import roku.standin.RokuDeviceStandIn

/**
 * J2 (search), J3 (add by IP) and J4 (connect, auto-connect, switch, disconnect) on the discovery screen, against the
 * Roku stand-in on 127.0.0.1 (ECP on 8060, SSDP on a free loopback UDP port).
 */
@RunWith(RobolectricTestRunner::class)
class DeviceDiscoveryTest {
    private lateinit var tv: RokuDeviceStandIn

    @Before
    fun setUp() {
        tv = startStandInTvOnWifi()
    }

    @After
    fun tearDown() {
        stopStandInTv(tv)
    }

    /**
     * Prefix match, not equality: true once any logged request line starts with the given text, so
     * a line with more after the path still counts. The list is read under its own lock.
     */
    private fun received(line: String) = synchronized(tv.requests) { tv.requests.any { it.startsWith(line) } }

    /**
     * setup() takes the discovery activity through create, start and resume with no intent extras,
     * as a plain open would.
     */
    private fun open(): DeviceDiscoveryActivity =
        Robolectric.buildActivity(DeviceDiscoveryActivity::class.java).setup().get()

    @Test
    fun searchListsTheStandInTv() {
        val activity = open()
        // The screen's own search is throttled to one per 10 s, so this test sends one itself.
        DeviceManager.getInstance().searchDevices()
        // This wait comes before the list check, so a missing M-SEARCH fails with its own message
        // rather than as an empty list.
        waitFor("the M-SEARCH") { received("ROKU SSDP M-SEARCH") }
        waitFor("the found TV in the list") {
            activity.viewModel.getDeviceList().any { it.name == "Stand-in Roku TV" && it.address == "127.0.0.1" }
        }
        // The check is at least one, not an exact count: it only proves the adapter shows the row
        // the view model already holds.
        assertTrue(activity.deviceAdapter.itemCount >= 1)
    }

    @Test
    fun addByIpRejectsBadTextAndSavesAGoodAddress() {
        val activity = open()
        // Calls the screen's click handler directly, with null as the second argument. The dialog
        // it opens is then read back from deviceAddDialog.
        DeviceDiscoveryActivity.onAddDeviceClick(activity, null)
        val holder = activity.deviceAddDialog
        val input = holder.dialog!!.findViewById<EditText>(best.ldyt.controller.R.id.etInput)!!

        // The first octet 300 is above 255, so the address must be refused with the wrong_url
        // toast, and no device-info query may reach the TV.
        input.setText("300.1.2.3")
        holder.enableButton!!.performClick()
        // Runs the posted main-thread work, so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.wrong_url), ShadowToast.getTextOfLatestToast())
        assertFalse(received("ROKU GET /query/device-info"))

        // The padded text must still yield a row whose address is exactly 127.0.0.1.
        input.setText(" 127.0.0.1 ")
        holder.enableButton!!.performClick()
        waitFor("the added TV in the list") {
            activity.viewModel.getDeviceList().any { it.address == "127.0.0.1" && it.type == "roku" }
        }
        assertTrue(received("ROKU GET /query/device-info"))
        // getAddRokuDeviceList is a suspend call, so it is wrapped in runBlocking inside the poll.
        waitFor("the user_device row") {
            runBlocking { activity.applicationViewModel.getAddRokuDeviceList() }.any { it.deviceAddress == "127.0.0.1" }
        }
    }

    @Test
    fun tapConnectsAndDisconnectResets() {
        val activity = open()
        // No explicit searchDevices call here: the row comes from the search the screen starts on
        // opening.
        waitFor("a row for the stand-in TV") { activity.viewModel.getDeviceList().any { it.address == "127.0.0.1" } }
        val device: DeviceInfo = activity.viewModel.getDeviceList().first { it.address == "127.0.0.1" }

        DeviceDiscoveryActivity.onDeviceItemClick(activity, device)
        waitFor("the connection") { RokuCastManager.isConnected() && received("ROKU GET /query/apps") }
        assertTrue(received("ROKU GET /query/device-info"))
        // The client's base URL is built from the row's address and ECP port 8060.
        assertEquals("http://127.0.0.1:8060", AdConfig2.client!!.baseUrl)
        waitFor("the screen to close with its result") { activity.isFinishing }
        val shadow = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        assertTrue(shadow.resultIntent.getBooleanExtra("device_connect", false))

        // A disconnect must clear the shared AdConfig2 client and the row's own connect flag.
        activity.disconnectDevice(device)
        waitFor("the reset") { !RokuCastManager.isConnected() }
        assertNull(AdConfig2.client)
        assertFalse(device.isConnect())
    }

    @Test
    fun laterStartConnectsToTheLastTvByItself() {
        val first = open()
        waitFor("a row for the stand-in TV") { first.viewModel.getDeviceList().any { it.address == "127.0.0.1" } }
        DeviceDiscoveryActivity.onDeviceItemClick(first, first.viewModel.getDeviceList().first { it.address == "127.0.0.1" })
        waitFor("the first connection") { RokuCastManager.isConnected() && first.isFinishing }
        // Saved before the reset, so that the next simulated start reads it.
        runBlocking { first.applicationViewModel.saveLocalData("new_start_page", "true") }
        // the app ends: a new process starts with nothing connected
        RokuCastManager.resetState(true)
        waitFor("the reset") { !RokuCastManager.isConnected() }
        // Clears the log, so the asserts after the relaunch see only the requests from the new
        // start.
        synchronized(tv.requests) { tv.requests.clear() }

        // launch() returns the activities it started, and exactly one of them must be the main
        // activity.
        val main = AppStart().launch().filterIsInstance<RokuTvMainActivity>().single()
        waitFor("the auto-connect") { RokuCastManager.isConnected() && received("ROKU GET /query/apps") }
        assertTrue(received("ROKU GET /query/device-info"))
        assertTrue(main.autoConnectDialog!!.selected) // its end: still connected to the TV
        assertEquals("Stand-in Roku TV", main.findViewById<TextView>(best.ldyt.controller.R.id.tvDeviceConnect).text)
    }

    @Test
    fun startWithTheLastTvNotFoundConnectsNothing() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { (app as RokuTvApplication).viewModel.saveLocalData("historical_devices", Gson().toJson(DeviceInfo("Old TV", "127.0.0.9", "roku"))) }
        // opened at app start, as StartupNavigator opens it
        val intent = Intent(app, DeviceDiscoveryActivity::class.java).putExtra("new_first_app", true)
        val activity = Robolectric.buildActivity(DeviceDiscoveryActivity::class.java, intent).setup().get()
        waitFor("a row for the stand-in TV") { activity.viewModel.getDeviceList().any { it.address == "127.0.0.1" } }
        // About 500 ms of sleeping and idling gives any auto-connect time to start before the test
        // asserts that none happened.
        repeat(10) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        assertFalse(RokuCastManager.isConnected())
        assertFalse(received("ROKU GET /query/device-info"))
        assertFalse(activity.isFinishing)
    }

    @Test
    fun tapOnAnotherTvFromTheDeviceBarSwitchesToIt() {
        // lastScanTime is process-wide. Zeroing it keeps an earlier test's value from affecting
        // this one.
        MediaUtils.lastScanTime = 0
        val main = Robolectric.buildActivity(RokuTvMainActivity::class.java).setup().visible().get()
        connectAsDiscoveryDoes("Stand-in Roku TV", "127.0.0.1")
        waitFor("TV A") { RokuCastManager.isConnected() }
        // TVs added by IP earlier: one that does not answer, and B, which the stand-in answers for
        main.applicationViewModel.addRokuDevice(DeviceInfo("Gone TV", "127.0.0.9", "roku", uuid = "gone"))
        // TV B shares A's address but has its own name and uuid, so the rows are told apart by
        // name.
        main.applicationViewModel.addRokuDevice(DeviceInfo("TV B", "127.0.0.1", "roku", uuid = "b"))
        waitFor("the saved rows") { runBlocking { main.applicationViewModel.getAddRokuDeviceList() }.map { it.deviceName }.containsAll(listOf("Gone TV", "TV B")) }
        main.findViewById<View>(best.ldyt.controller.R.id.llConnectView).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The tap on the device bar starts the discovery screen. Its intent is taken and built
        // into an activity.
        val intent = shadowOf(main).nextStartedActivity
        val activity = Robolectric.buildActivity(DeviceDiscoveryActivity::class.java, intent).setup().get()
        fun row(name: String) = activity.viewModel.getDeviceList().firstOrNull { it.name == name }
        waitFor("the rows") { row("Gone TV") != null && row("TV B") != null }

        DeviceDiscoveryActivity.onDeviceItemClick(activity, row("Gone TV"))
        // After the failed try, connectedDevice names the gone TV and isClickConnect has dropped
        // back. The screen must stay open.
        waitFor("the failed attempt to end") { RokuCastManager.connectedDevice.name == "Gone TV" && !activity.isClickConnect }
        assertFalse(activity.isFinishing)
        // Reconnects to A, so the switch to B starts from a connected state.
        connectAsDiscoveryDoes("Stand-in Roku TV", "127.0.0.1")
        waitFor("TV A again") { RokuCastManager.isConnected() }

        DeviceDiscoveryActivity.onDeviceItemClick(activity, row("TV B"))
        waitFor("the screen to close with its result") { activity.isFinishing }
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("device_connect", false))
        assertEquals("TV B", main.findViewById<TextView>(best.ldyt.controller.R.id.tvDeviceConnect).text)
        // getLocalDeviceInfo is a suspend call. The poll waits until the saved last device is B.
        waitFor("B saved as the last TV") { runBlocking { activity.getLocalDeviceInfo() }?.name == "TV B" }
    }
}
