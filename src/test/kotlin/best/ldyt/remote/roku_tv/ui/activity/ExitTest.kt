/*
 * Presses back twice on the main screen, checks that only the second press starts ExitActivity,
 * then runs that activity under a security manager that records and refuses each System.exit call.
 * The recorded status list must be exactly [0], and ExitActivity must be finishing; tearDown
 * removes the manager after each test.
 */
package best.ldyt.remote.roku_tv.ui.activity

import android.os.Looper
import best.analytics.remote.roku_tv.RokuTvMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.security.Permission
import java.time.Duration

/**
 * J17: back twice on the main screen opens ExitActivity, which finishes the app's activities and
 * ends the process (the exit is caught here so the test JVM lives on).
 */
@RunWith(RobolectricTestRunner::class)
class ExitTest {
    /**
     * Exit statuses, which can arrive from any thread, so every read and write holds its lock.
     */
    private val exits = mutableListOf<Int>()

    @After
    fun tearDown() = System.setSecurityManager(null)

    @Test
    fun doubleBackLeavesThroughExitActivity() {
        val main = Robolectric.buildActivity(RokuTvMainActivity::class.java).setup().visible().get()
        // Drains the activities started during setup, so later reads see only what the back
        // presses start.
        while (shadowOf(main).nextStartedActivity != null) Unit
        main.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // One back press only warns.
        assertEquals(null, shadowOf(main).nextStartedActivity)
        main.onBackPressedDispatcher.onBackPressed()
        var next = shadowOf(main).nextStartedActivity
        val end = System.currentTimeMillis() + 10_000
        // Each pass advances the looper clock 100 ms, in case the start is posted for later, and
        // gives up after 10 s of real time.
        while (next == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(main).nextStartedActivity
        }
        assertEquals(ExitActivity::class.java.name, next!!.component!!.className)

        @Suppress("DEPRECATION")
        System.setSecurityManager(object : SecurityManager() {
            // Left empty so that every other permission check passes and only exit is intercepted.
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) {
                synchronized(exits) { exits += status }
                // Throwing refuses the exit, so the test JVM keeps running.
                throw SecurityException("exit $status")
            }
        })
        val exit = Robolectric.buildActivity(ExitActivity::class.java, next).setup().get()
        val stop = System.currentTimeMillis() + 5_000
        // Waits up to 5 s, since the exit may come from another thread after setup returns.
        while (synchronized(exits) { exits.isEmpty() } && System.currentTimeMillis() < stop) Thread.sleep(50)
        assertEquals(listOf(0), synchronized(exits) { exits.toList() })
        assertTrue(exit.isFinishing)
    }
}
