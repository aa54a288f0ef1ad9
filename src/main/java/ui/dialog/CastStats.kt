package ui.dialog

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ldyt.ratingbar.ScaleRatingBar

/**
 * Hears the stars of the rating dialog. In the new style a picked star count is reported at once
 * (RatingStarCoroutine: top rating closes the dialog, a lower one shows the feedback tip); in the
 * old style the count is only reported by a tap on the subtitle (FeedbackClickListener).
 */
internal class CastStats(
    private val ratingBar: ScaleRatingBar,
    private val laterButton: ImageView?,
    private val newStyle: Boolean,
    private val subTitle: TextView?,
    private val owner: RatingDialog,
    private val dialog: AlertDialog
) : ScaleRatingBar.OnRatingChangeListener {
    override fun onRatingChange(ratingBar: ScaleRatingBar, rating: Float, fromUser: Boolean) {
        if (!newStyle || !fromUser) return
        RatingStarCoroutine(owner, rating.toInt(), subTitle, dialog, null).invokeSuspend(Unit)
    }
}
