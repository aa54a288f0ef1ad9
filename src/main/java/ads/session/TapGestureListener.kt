/*
 * Records whether a single tap happened: the detector built here sends touch events back to this
 * listener, which sets tapped on tap-up.
 */
package ads.session

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

internal class TapGestureListener(context: Context) :
    GestureDetector.SimpleOnGestureListener() {

    val gestureDetector = GestureDetector(context, this)

    /**
     * Once set, it stays true, because nothing in this class resets it.
     */
    var tapped = false

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        tapped = true
        return super.onSingleTapUp(e)
    }
}
