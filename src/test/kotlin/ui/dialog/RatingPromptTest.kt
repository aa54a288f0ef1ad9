package ui.dialog

import best.analytics.remote.roku_tv.waitFor
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import best.analytics.remote.roku_tv.R
import best.analytics.remote.roku_tv.RokuTvMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J15: the rate prompt. RemoteActivity.showCustomReviewDialog shows RatingDialog once a day (not
 * on the first day); its feedback button sends the feedback mail. From the settings row a top
 * rating opens the store page.
 */
@RunWith(RobolectricTestRunner::class)
class RatingPromptTest {
    private lateinit var activity: RokuTvMainActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(RokuTvMainActivity::class.java).setup().visible().get()
        while (shadowOf(activity).nextStartedActivity != null) Unit
    }

    private fun prompt(): Boolean? {
        var shown: Boolean? = null
        activity.showCustomReviewDialog(false, { shown = it })
        waitFor("the prompt check") { shown != null }
        return shown
    }

    @Test
    fun promptOnceADayAndFeedbackMail() {
        val viewModel = activity.applicationViewModel
        // The app's first start was yesterday (written at start, replaced once it is there).
        waitFor("the first start time") { runBlocking { viewModel.getLocalLong("custom_score_first_time") } > 0 }
        runBlocking { viewModel.saveLocalData("custom_score_first_time", (System.currentTimeMillis() - 86_400_000L).toString()) }

        assertEquals(true, prompt())
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.dialogRatingFeedback).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND to "message/rfc822", mail.action to mail.type)
        assertFalse(dialog.isShowing)

        // Already shown today: no second dialog.
        waitFor("the day's flag") { runBlocking { viewModel.getLocalData("custom_score_dialog_show" + today()) }.isNotEmpty() }
        assertEquals(false, prompt())
        assertEquals(dialog, ShadowDialog.getLatestDialog())
    }

    @Test
    fun topRatingFromSettingsOpensTheStore() {
        activity.binding.navView.clTab4.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val before: Dialog? = ShadowDialog.getLatestDialog()
        activity.findViewById<View>(R.id.fl_rate_us).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertNotSame(before, dialog)
        // The default layout starts at five stars; its subtitle reports the rating.
        dialog.findViewById<View>(R.id.dialogRatingSubTitle).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        assertEquals("com.android.vending", store.`package`)
    }

    private fun today() = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date())
}
