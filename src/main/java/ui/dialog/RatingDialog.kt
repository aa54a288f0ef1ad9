/*
 * Shows a centered, non-cancelable star-rating dialog whose style comes from the remote config
 * flag Roku_android_new_review_style. The dialog is created first, so that the rating-change,
 * subtitle and button listeners can each hold it and this RatingDialog. Those listeners decide
 * what happens next. The display is logged through RokuAnalytics with ratingSource, then the
 * window is resized and shown.
 */
package ui.dialog

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.callback.RemoteConfigHolder
import app.discovery4.AppLog
import best.analytics.remote.roku_tv.R
import best.analytics.remote.roku_tv.RokuAnalytics
import com.ldyt.ratingbar.ScaleRatingBar

@Suppress("DEPRECATION")
class RatingDialog(
    @JvmField
    val context: Context,
    val ratingSource: String,
    @JvmField
    val ratingCallback: Function1<Int, Any?>
) {

    fun showRatingDialog() {

        val builder = AlertDialog.Builder(context, R.style.RokuTransparentDialog)
        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_rating, null)

        val tvSubTitle = dialogView.findViewById<TextView>(R.id.dialogRatingSubTitle)
        val ratingStars = dialogView.findViewById<ScaleRatingBar>(R.id.dialogRatingStars)
        val btnFiveStarsFeedback = dialogView.findViewById<TextView>(R.id.dialogRatingFeedback)
        val btnFiveLater = dialogView.findViewById<ImageView>(R.id.iv_close_5_rating)
        val btnLater = dialogView.findViewById<ImageView>(R.id.iv_close_rating)
        val btnNextRating = dialogView.findViewById<ImageView>(R.id.iv_next_5_rating)

        // Read from remote config each time the dialog opens, so a changed flag takes effect on
        // the next call.
        val onboaredNewReviewEnabled = RemoteConfigHolder.getInstance().remoteConfig.getBoolean("Roku_android_new_review_style")

        AppLog.logRemoteConfig("key = Roku_android_new_review_style , value = $onboaredNewReviewEnabled")


        // New style: subtitle and feedback button hidden, the close icon shown, stars start at 0
        // and cannot be dragged.
        if (onboaredNewReviewEnabled) {
            tvSubTitle.visibility = View.GONE
            btnFiveStarsFeedback.visibility = View.GONE
            btnLater.visibility = View.VISIBLE
            ratingStars.rating = 0f
            ratingStars.setScrollable(false)

            // Posted to the rating bar so setup runs after layout; 230 dp is converted to pixels
            // first, e.g. 460 px at density 2.
            ratingStars.post(RatingSetupRunnable(ratingStars, btnFiveLater, btnNextRating, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 230f, context.resources.displayMetrics
            )
            ))
        } else {
            // Old style: subtitle and feedback button visible, no close icon, five stars
            // preselected and draggable.
            tvSubTitle.visibility = View.VISIBLE
            btnFiveStarsFeedback.visibility = View.VISIBLE
            btnLater.visibility = View.GONE
            ratingStars.rating = 5f
            ratingStars.setScrollable(true)
        }


        // The dialog cannot be dismissed by back or an outside tap, so only the listeners close
        // it.
        builder.setCancelable(false)
        builder.setView(dialogView)
        val dialog = builder.create()

        ratingStars.setOnRatingChangeListener(
            CastStats(
                ratingStars,
                btnFiveLater,
                onboaredNewReviewEnabled,
                tvSubTitle,
                this,
                dialog
            )
        )
        tvSubTitle?.setOnClickListener(
            FeedbackClickListener(
                onboaredNewReviewEnabled,
                this,
                dialog,
                ratingStars
            )
        )
        // The feedback button passes 0 and the close icon passes 1 to the same listener type.
        btnFiveStarsFeedback?.setOnClickListener(DialogButtonListener(this, dialog, 0))
        btnLater?.setOnClickListener(DialogButtonListener(this, dialog, 1))
        RokuAnalytics.logRokuRate(ratingSource, true)

        val displayMetrics = Resources.getSystem().displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val marginPixels = context.resources.getDimensionPixelOffset(R.dimen.dialog_rating_margin)
        dialog.window?.setGravity(Gravity.CENTER)
        // Width is the full screen minus the margin on both sides, e.g. 1080 − 2×40 = 1000 px;
        // height wraps content.
        val layoutParams = dialog.window!!.attributes
        layoutParams.width = screenWidth - (marginPixels * 2)
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams.gravity = Gravity.CENTER
        dialog.window?.attributes = layoutParams

        dialog.show()
    }
}
