package app.discovery4

import android.os.Looper
import android.view.View
import app.callback.DispatchCallback
import best.analytics.remote.roku_tv.RokuTvMainActivity
import best.ldyt.controller.R
import best.ldyt.remote.roku_tv.ui.dialog.UpgradeAppVersionDialog
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.model.AppUpdateType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J16: the main screen's update checker with the play app-update library's FakeAppUpdateManager
 * in place of the store: an offered update is kept, and once the flexible update is downloaded
 * the checker's listener shows UpgradeAppVersionDialog.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {
    @Test
    fun downloadedUpdateShowsTheUpgradeDialog() {
        val activity = Robolectric.buildActivity(RokuTvMainActivity::class.java).setup().visible().get()
        val checker = RokuTvMainActivity.createUpdateApp(activity)
        // The checker builds its manager from the factory; the fake stands for the store here.
        val store = FakeAppUpdateManager(activity)
        store.registerListener(checker.listener)

        // No update: nothing is kept.
        DispatchCallback(checker, 8).invoke(store.appUpdateInfo.result)
        assertNull(checker.updateInfoHolder)

        store.setUpdateAvailable(2)
        val info = store.appUpdateInfo.result
        DispatchCallback(checker, 8).invoke(info)
        assertSame(info, checker.updateInfoHolder)

        assertTrue(store.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), 1))
        store.userAcceptsUpdate()
        store.downloadStarts()
        assertFalse(ShadowDialog.getLatestDialog() is UpgradeAppVersionDialog)
        store.downloadCompletes()
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog() as UpgradeAppVersionDialog
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.tvUpgrade)!!.performClick()
        assertFalse(dialog.isShowing)
    }
}
