package best.analytics.remote.roku_tv

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration

/**
 * Runs the app as the launcher would under Robolectric: starts the manifest's launcher activity,
 * lets its looper run, follows every activity it starts, and saves a PNG of each screen reached
 * into target/screens/. Used by the tests and by the README's start command.
 */
class AppStart(private val screensDir: File? = null) {
    val stack = mutableListOf<ActivityController<out Activity>>()
    private var shot = 0

    fun launch(seconds: Long = 12): List<Activity> {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no launcher activity in the manifest")
        start(launcher)
        run(seconds)
        return alive()
    }

    fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(cls, intent).setup()
        stack += controller
        return controller.get()
    }

    /** Lets time pass on the main looper, starting each activity that the running ones ask for. */
    fun run(seconds: Long) {
        repeat((seconds * 10).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100) // real time too: the splash times out on a dispatcher clock, not the looper
            followStarted()
        }
        shadowOf(Looper.getMainLooper()).idle()
        followStarted()
    }

    private fun followStarted() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            // Robolectric hands the started intents back newest first: start them oldest first,
            // so startActivities' last intent ends up on top as on a device.
            val started = generateSequence { shadowOf(app).nextStartedActivity }.toList() +
                stack.filter { !it.get().isFinishing }.flatMap { c -> generateSequence { shadowOf(c.get()).nextStartedActivity }.toList() }
            if (started.isEmpty()) break
            for (next in started.reversed()) {
                if (next.component == null) continue
                stack.lastOrNull()?.get()?.let { save(it) }
                start(next)
            }
        }
    }

    fun alive(): List<Activity> = stack.map { it.get() }.filter { !it.isFinishing && !it.isDestroyed }

    fun top(): Activity? = alive().lastOrNull()

    fun save(activity: Activity) {
        val dir = screensDir ?: return
        val view = activity.window.decorView
        if (view.width == 0 || view.height == 0) return
        dir.mkdirs()
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(dir, "%02d-%s.png".format(++shot, activity.javaClass.simpleName))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    fun printStack(title: String) {
        println("== activity stack: $title (bottom to top)")
        stack.forEach { c ->
            val a = c.get()
            println("   ${a.javaClass.name}" + if (a.isFinishing || a.isDestroyed) " (finished)" else "")
        }
    }
}

/**
 * The Roku stand-in on 127.0.0.1 (ECP on 8060, SSDP on a free loopback port that the app's UPnP
 * search is pointed at), and Wi-Fi connected as the app checks it.
 */
fun startStandInTvOnWifi(): roku.standin.RokuDeviceStandIn {
    val ssdpPort = java.net.DatagramSocket(0).use { it.localPort }
    val tv = roku.standin.RokuDeviceStandIn.start(8060, ssdpPort)
    runningTv = tv
    System.setProperty("cling.ssdp.address", "127.0.0.1")
    System.setProperty("cling.ssdp.port", ssdpPort.toString())
    val cm = RuntimeEnvironment.getApplication()
        .getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
    shadowOf(cm).setNetworkInfo(
        android.net.ConnectivityManager.TYPE_WIFI,
        org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
            android.net.NetworkInfo.State.CONNECTED
        )
    )
    return tv
}

/**
 * Disconnects and stops the stand-in, then runs what other threads posted to the main looper.
 * RokuCastManager lives as long as the sandbox: a postValue whose runnable the next test's looper
 * reset drops would leave that LiveData deaf to every later postValue.
 */
fun stopStandInTv(tv: roku.standin.RokuDeviceStandIn) {
    app.remote.RokuCastManager.resetState(true)
    tv.stop()
    runningTv = null
    repeat(10) {
        shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(30)
    }
}

private var runningTv: roku.standin.RokuDeviceStandIn? = null

/**
 * Runs the main looper, 20 ms of its clock at a time, until done() holds; fails after [seconds],
 * naming what the stand-in TV got if one runs.
 */
fun waitFor(what: String, seconds: Int = 20, done: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" + (runningTv?.let { "; stand-in got ${it.requests}" } ?: "") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Connects as the discovery screen does: device-info through RokuCastManager, which on an answer
 * marks the TV connected and starts the app's server.
 */
fun connectAsDiscoveryDoes(name: String, address: String) {
    app.remote.RokuCastManager.connectedDevice = best.ldyt.remote.roku_tv.bean.DeviceInfo(name, address, "roku")
    val client = app.remote.EcpClient(address)
    config.AdConfig2.client = client
    client.get(client.baseUrl + "/query/device-info", "ROKU_QUERY_DEVICE_INFO", app.remote.RokuCastManager)
}
