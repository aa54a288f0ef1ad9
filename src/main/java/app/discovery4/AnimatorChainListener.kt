/*
 * Starts follow-up work when an animator starts or ends, chosen by kind. Kind 0 chains two
 * animator sets and then calls a callback. Kind 1 hides a view and starts the next animator. Any
 * other kind sets a circular-reveal overlay drawable on start and clears it on end.
 */
package app.discovery4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.graphics.drawable.Drawable
import android.view.View
import best.analytics.remote.roku_tv.CastFragmentAction
import kotlin.Function0 as ZeroArgFunction
import com.google.android.material.circularreveal.CircularRevealWidget as RevealWidget

class AnimatorChainListener(
    val onFinish: Any,
    val firstSet: Any,
    val kind: Int,
    val secondSet: Any
) : AnimatorListenerAdapter() {

    /**
     * Reorders its arguments into the primary constructor with kind 0; the callback is later cast
     * to Function0, so it must implement it.
     */
    constructor(first: AnimatorSet, second: AnimatorSet, callback: CastFragmentAction) :
            this(callback, first, 0, second)

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                super.onAnimationEnd(animation)
                val combined = AnimatorSet()
                // The two sets run one after the other, not together.
                combined.play(firstSet as AnimatorSet).before(secondSet as AnimatorSet)
                combined.addListener(AnimatorCallbackAdapter(onFinish as ZeroArgFunction<*>, 0))
                combined.start()
            }
            1 -> {
                (firstSet as View).visibility = View.GONE
                (secondSet as Animator).start()
            }
            else -> (firstSet as RevealWidget).setCircularRevealOverlayDrawable(null)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            2 -> (firstSet as RevealWidget).setCircularRevealOverlayDrawable(secondSet as Drawable)
            else -> super.onAnimationStart(animation)
        }
    }
}
