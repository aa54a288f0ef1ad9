/*
 * Holds the touch points and view size that RemoteTouchListener fills in, and turns a finished
 * gesture into one D-pad key for a DpadListener. Swipes longer than 100 pixels on their dominant
 * axis become arrow keys; shorter ones become SELECT.
 */
package app.discovery4

import control.DpadListener
import ecp.DpadKey
import kotlin.math.abs
import kotlin.math.pow

class DpadGestureHandler {

    var downX = 0f
    var downY = 0f
    var upX = 0f
    var upY = 0f
    var moved = false

    var viewWidth = 0
    var viewHeight = 0
    val logger = com.bumptech.glide.c_2.logger()
    /**
     * Radius used only by the circle test; RemoteTouchListener sets it to 30 percent of the view
     * width.
     */
    var swipeThreshold = 100

    val mode = "free"

    fun isInsideSelector(x: Float, y: Float): Boolean {
        return if (mode == "center_circle") {
            val cx = viewWidth / 2
            val cy = viewHeight / 2
            (x - cx).toDouble().pow(2.0) + (y - cy).toDouble().pow(2.0) < swipeThreshold.toDouble().pow(2.0)
        } else {
            // selector box area
            val boxW = viewWidth / 5
            // The box is a fifth of the view in each direction, centred, using integer division: a
            // 1000x500 view gives x 400..600 and y 200..300.
            val boxH = viewHeight / 5
            val left = viewWidth / 2 - boxW / 2
            val right = viewWidth / 2 + boxW / 2
            val top = viewHeight / 2 - boxH / 2
            val bottom = viewHeight / 2 + boxH / 2
            x in left.toFloat()..right.toFloat() && y in top.toFloat()..bottom.toFloat()
        }
    }

    fun dispatchSwipe(listener: DpadListener) {
        val dx = upX - downX
        val dy = upY - downY

        // Ties go to the horizontal branch; e.g. dx 30, dy -150 sends UP, while dx 80, dy 80 sends
        // SELECT.
        if (abs(dy) > abs(dx)) {
            if (abs(dy) > 100) {
                if (dy > 0) listener.onKey(DpadKey.DOWN)
                else listener.onKey(DpadKey.UP)
            } else {
                if (isInsideSelector(downX, downY)) listener.onKey(DpadKey.SELECT)
                else listener.onKey(DpadKey.SELECT)
            }
        } else {
            if (abs(dx) > 100) {
                if (dx > 0) listener.onKey(DpadKey.RIGHT)
                else listener.onKey(DpadKey.LEFT)
            } else {
                if (isInsideSelector(downX, downY)) listener.onKey(DpadKey.SELECT)
                else listener.onKey(DpadKey.SELECT)
            }
        }
    }

}
