package best.analytics.remote.roku_tv

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkInfo
import roku.standin.RokuDeviceStandIn
import java.io.File
import java.net.DatagramSocket

/**
 * The README's start command (build/start.sh), not part of the test run: the app from its launcher
 * activity under Robolectric, a first run and a later one, with the Roku stand-in on 127.0.0.1.
 * Saves a PNG of each screen reached into target/screens/ and prints the activity stack.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppRun {
    @Test
    fun start() {
        val ssdpPort = DatagramSocket(0).use { it.localPort }
        val tv = RokuDeviceStandIn.start(8060, ssdpPort)
        System.setProperty("cling.ssdp.address", "127.0.0.1")
        System.setProperty("cling.ssdp.port", ssdpPort.toString())
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setNetworkInfo(
            ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        val screens = File(System.getProperty("screens.dir", "target/screens"))
        screens.deleteRecursively()
        try {
            for (run in listOf("first run", "later run")) {
                val app = AppStart(File(screens, run.replace(' ', '-')))
                app.launch()
                app.top()?.let { app.save(it) }
                app.printStack(run)
                app.stack.forEach { it.pause().stop().destroy() }
                // the guide's end, as IntroductoryPageActivity saves it, so the later run goes home
                val viewModel = (RuntimeEnvironment.getApplication() as RokuTvApplication).getAppViewModel()
                kotlinx.coroutines.runBlocking { viewModel.saveLocalData("new_start_page", "true") }
            }
        } finally {
            tv.stop()
        }
        println("screens saved in ${screens.absolutePath}")
    }
}
