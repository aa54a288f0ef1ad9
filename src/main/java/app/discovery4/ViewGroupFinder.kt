package app.discovery4

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.mbridge.msdk.nativex.view.MBMediaView

/** Finds views inside a native ad layout. */
object ViewGroupFinder {
    /** The first ViewGroup under root (root included) with an MBMediaView as a direct child, else null. */
    @JvmStatic
    fun findMediaParent(root: ViewGroup): ViewGroup? {
        for (i in 0 until root.childCount) {
            if (root.getChildAt(i) is MBMediaView) return root
        }
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            if (child is ViewGroup) findMediaParent(child)?.let { return it }
        }
        return null
    }

    /** Grows view to scale and back, then runs onEnd (the caller's hide action). */
    @JvmStatic
    fun reveal(view: View, scale: Float, onEnd: () -> Any?) {
        val grow = AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, scale), ObjectAnimator.ofFloat(view, "scaleY", 1f, scale))
        }
        val shrink = AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(view, "scaleX", scale, 1f), ObjectAnimator.ofFloat(view, "scaleY", scale, 1f))
        }
        val all = AnimatorSet()
        all.play(grow).before(shrink)
        all.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        all.start()
    }
}
