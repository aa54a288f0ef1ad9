package best.analytics.remote.roku_tv

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.io.File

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
