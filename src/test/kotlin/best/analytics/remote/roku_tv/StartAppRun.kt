package best.analytics.remote.roku_tv

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.remote.RokuCastManager
import best.ldyt.remote.roku_tv.subscribe.SubscribeMainActivity
import best.ldyt.remote.roku_tv.ui.activity.IntroductoryPageActivity
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import best.ldyt.remote.roku_tv.ui.fragment.channel.ChannelFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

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
        val tv = startStandInTvOnWifi()
        val screens = File(System.getProperty("screens.dir", "target/screens"))
        screens.deleteRecursively()
        try {
            for (run in listOf("first run", "later run")) {
                val app = AppStart(File(screens, run.replace(' ', '-')))
                app.launch()
                app.top()?.let { app.save(it) }
                app.printStack(run)
                if (run == "first run") goThroughTheGuide(app) else useTheApp(app)
                app.stack.forEach { it.pause().stop().destroy() }
                // the app's end: the later run starts, as a new process would, with nothing connected
                RokuCastManager.resetState(true)
                app.run(1)
            }
        } finally {
            tv.stop()
        }
        println("screens saved in ${screens.absolutePath}")
    }

    private fun waitFor(app: AppStart, what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            app.run(0)
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /**
     * As a new user would on the first run: Next through the guide to its end, then a tap on the TV
     * that the discovery screen found.
     */
    private fun goThroughTheGuide(app: AppStart) {
        val guide = app.top() as IntroductoryPageActivity
        val next = guide.findViewById<View>(best.ldyt.controller.R.id.bottom_native_ad).findViewById<View>(best.ldyt.controller.R.id.next)
        while (!guide.isFinishing) {
            next.performClick()
            app.run(1)
            if (!guide.isFinishing) app.save(guide)
        }
        val discovery = app.top() as DeviceDiscoveryActivity
        waitFor(app, "the stand-in TV in the list") { discovery.viewModel.getDeviceList().any { it.address == "127.0.0.1" } }
        app.save(discovery)
        DeviceDiscoveryActivity.onDeviceItemClick(discovery, discovery.viewModel.getDeviceList().first { it.address == "127.0.0.1" })
        waitFor(app, "the connection") { RokuCastManager.isConnected() && discovery.isFinishing }
        app.run(2)
        app.printStack("after the guide and a tap on the TV")
    }

    /**
     * As a user would from the later run's screens: closes the subscribe screen while the discovery
     * screen connects to the last TV by itself, then on the main screen presses Up, launches YouTube
     * from the channel tab, and looks at the cast and settings tabs, saving each screen.
     */
    private fun useTheApp(app: AppStart) {
        (app.top() as? SubscribeMainActivity)?.let { it.finish(); app.run(1) }
        val discovery = app.stack.map { it.get() }.filterIsInstance<DeviceDiscoveryActivity>().last()
        waitFor(app, "the auto-connect to the last TV") { RokuCastManager.isConnected() && discovery.isFinishing }
        app.run(2)
        val main = app.alive().filterIsInstance<RokuTvMainActivity>().last()
        println("   auto-connect dialog on the main screen: " + main.autoConnectDialog?.rootView?.findViewById<android.widget.TextView>(best.ldyt.controller.R.id.tvDialogRoDSub)?.text)
        app.save(main)
        main.findViewById<View>(best.ldyt.controller.R.id.flUp).performClick()
        main.showTab(1)
        val channels = main.supportFragmentManager.findFragmentByTag("channel") as ChannelFragment
        waitFor(app, "the channels") { channels.viewModel.rokuAppList.value.orEmpty().any { it.name == "YouTube" } }
        app.run(1)
        app.save(main)
        val list = channels.requireView().findViewById<RecyclerView>(best.ldyt.controller.R.id.rvAppList)
        val youTube = channels.viewModel.rokuAppList.value!!.indexOfLast { it.name == "YouTube" }
        list.findViewHolderForAdapterPosition(youTube)?.itemView?.performClick()
        app.run(1)
        for (tab in 2..3) {
            main.showTab(tab)
            app.run(1)
            app.save(main)
        }
        app.printStack("after using the app")
    }
}
