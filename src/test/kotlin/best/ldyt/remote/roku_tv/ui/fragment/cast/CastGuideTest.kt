package best.ldyt.remote.roku_tv.ui.fragment.cast

import android.os.Looper
import best.analytics.remote.roku_tv.RokuTvMainActivity
import best.ldyt.remote.roku_tv.ui.dialog.RokuCastGuideDialog
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * J21: the cast tab shows its guide overlay the first time only ("cast_guide" saved); the next
 * time the tab opens (CastGuideFlow loads the native ad instead), no guide.
 */
@RunWith(RobolectricTestRunner::class)
class CastGuideTest {
    private fun openCastTab(): RokuTvMainActivity {
        val activity = Robolectric.buildActivity(RokuTvMainActivity::class.java).setup().visible().get()
        activity.showTab(2)
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && activity.supportFragmentManager.findFragmentByTag("RokuCastGuideDialog") == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return activity
    }

    @Test
    fun guideShowsOnlyTheFirstTime() {
        val first = openCastTab()
        val guide = first.supportFragmentManager.findFragmentByTag("RokuCastGuideDialog") as RokuCastGuideDialog
        guide.dismiss()

        val again = openCastTab()
        assertNull(again.supportFragmentManager.findFragmentByTag("RokuCastGuideDialog"))
    }
}
