package ui.dialog

import android.view.View
import android.widget.ImageView
import com.ldyt.ratingbar.ScaleRatingBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The new-style rating hint: the pointer image slides [distance] px across the stars while they
 * fill one by one, then it hides and the bar is cleared and unlocked (ResetRatingCoroutine).
 */
class RatingAnimationCoroutine(
    private val pointer: ImageView?,
    private val distance: Float,
    private val ratingBar: ScaleRatingBar,
    continuation: Continuation<*>?
) : (Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        (scope as CoroutineScope).launch {
            pointer?.visibility = View.VISIBLE
            for (star in 1..5) {
                delay(300L)
                ratingBar.fillRating(star.toFloat())
                pointer?.translationX = distance * star / 5
            }
            delay(500L)
            pointer?.visibility = View.GONE
            pointer?.translationX = 0f
            ResetRatingCoroutine(ratingBar, null).invokeSuspend(Unit)
        }
        return Unit
    }
}
