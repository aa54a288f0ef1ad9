package billing

import android.view.View
import android.view.animation.Animation
import androidx.lifecycle.lifecycleScope
import best.ldyt.remote.roku_tv.subscribe.SubscribeDefFragment
import kotlinx.coroutines.launch

/** When a shake of the annual card ends, the next one follows after a pause (delayedViewCoroutine). */
class ShakeAnimationListener(private val fragment: SubscribeDefFragment, private val view: View) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch { delayedViewCoroutine(fragment, view) }
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}

/** Shakes the card again while the fragment still shows its view. */
fun updateSubViewLayoutCoroutine(fragment: SubscribeDefFragment, rootView: View) {
    if (fragment.view != null) fragment.startShakeAnimation(rootView)
}
