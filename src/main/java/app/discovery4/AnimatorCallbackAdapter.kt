/*
 * Reacts to animator callbacks for several Material and helper objects, picking the action by the
 * integer kind given at construction. The target is stored untyped and cast inside each branch. A
 * kind must be paired with a target of the matching type, or the cast throws ClassCastException
 * when the callback fires. Kinds without a branch fall through to AnimatorListenerAdapter, whose
 * methods do nothing.
 */
package app.discovery4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import kotlin.Function0 as ZeroArgFunction
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.internal.b0_2
import com.google.android.material.internal.r0_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.transformation.ExpandableTransformationBehavior
import reveal.RevealWidget
import slide.SlideHelper

class AnimatorCallbackAdapter(val target: Any, val kind: Int) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            // Kind 0 runs the stored zero-argument function after the animation ends;
            // AnimatorChainListener uses it to report the end of its combined set.
            0 -> {
                super.onAnimationEnd(animation)
                (target as ZeroArgFunction<*>).invoke()
            }
            // Drops the behavior's reference to its running animator once that animator finishes.
            1 -> (target as HideBottomViewOnScrollBehavior).currentAnimator = null
            // Kind 2 pairs with onAnimationStart: the cache built when the animation starts is
            // destroyed here.
            2 -> (target as RevealWidget).destroyCircularRevealCache()
            3 -> {
                val holder = target as b0_2
                // The identity check clears the field only while it still holds this animator, so
                // an animator stored there later is kept.
                if (holder.b === animation) holder.b = null
            }
            4 -> {
                val helper = target as SlideHelper
                // Returns the view to its resting position and the helper's offset to zero when
                // the slide ends.
                helper.view.translationY = 0f
                helper.setOffset(0f)
            }
            8 -> {
                val behavior = target as SideSheetBehavior
                // Sets the internal state to 5, then requests a new layout only if both the
                // reference and the view it holds are present.
                behavior.setStateInternal(5)
                if (behavior.viewRef != null && behavior.viewRef!!.get() != null) {
                    (behavior.viewRef!!.get() as View).requestLayout()
                }
            }
            9 -> {
                super.onAnimationEnd(animation)
                val slider = target as com.google.android.material.slider.b
                val view = r0_2.f(slider)
                view?.overlay
                throw NullPointerException()
            }
            10 -> {
                val textFieldHelper = target as com.google.android.material.textfield.i_2
                textFieldHelper.q()
                textFieldHelper.r.start()
            }
            11 -> (target as ExpandableTransformationBehavior).currentAnimation = null
            else -> super.onAnimationEnd(animation)
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            2 -> (target as RevealWidget).buildCircularRevealCache()
            else -> super.onAnimationStart(animation)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            5 -> {
                super.onAnimationRepeat(animation)
                (target as com.google.android.material.progressindicator.e_2).f
                throw NullPointerException()
            }
            6, 7 -> {
                super.onAnimationRepeat(animation)
                androidx.constraintlayout.core.a_2.w(target)
                androidx.constraintlayout.core.a_2.w(target)
                throw NullPointerException()
            }
            else -> super.onAnimationRepeat(animation)
        }
    }
}
