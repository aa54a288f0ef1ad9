/*
 * Handles one of two rating-dialog buttons. With mail set it opens an email composer prefilled
 * with a subject and device details; otherwise it reports the chosen star count to the owner and
 * to analytics. Both paths close the dialog.
 */
package ui.dialog

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ldyt.ratingbar.ScaleRatingBar
import best.analytics.remote.roku_tv.RokuAnalytics

internal class FeedbackClickListener(
    private val mail: Boolean,
    private val owner: RatingDialog,
    private val dialog: AlertDialog,
    private val ratingBar: ScaleRatingBar?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (mail) {
            val emailIntent = Intent(Intent.ACTION_SEND)
            // The message/rfc822 type asks the system for apps that handle email.
            emailIntent.type = "message/rfc822"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Roku Remote Feedback")
            val deviceInfo =
                "Please enter your problem here：\nApp Version：2.2.4\nDevice Model：${Build.MANUFACTURER}"
            emailIntent.putExtra(Intent.EXTRA_TEXT, deviceInfo)
            // Starting the activity can throw when no app matches. The error is printed and the
            // dialog still closes.
            try {
                owner.context.startActivity(emailIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            dialog.dismiss()
        } else {
            // The float rating is truncated, so 3.5 stars reports 3, and a missing rating bar
            // reports 5.
            val rating = ratingBar?.rating?.toInt() ?: 5
            owner.ratingCallback.invoke(rating)
            val params = Bundle()
            params.putString("star_count", "$rating")
            RokuAnalytics.sendFirebaseEvent(params,"roku_rate_star")
            RokuAnalytics.logGameAnalyticsDesignEvent(params,"roku_rate_star")
            dialog.dismiss()
        }
    }
}
