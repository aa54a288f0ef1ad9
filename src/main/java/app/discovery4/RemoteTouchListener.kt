/*
 * Feeds touch events from a view into a DpadGestureHandler and sends the resulting key to a
 * DpadListener. A press records its start point, and any move marks the gesture as moved. On
 * release the gesture goes to dispatchSwipe, or SELECT is sent when there was no move.
 */
package app.discovery4

import android.view.MotionEvent
import android.view.View
import control.DpadListener
import ecp.DpadKey

class RemoteTouchListener(
    val handler: DpadGestureHandler,
    val view: View,
    val listener: DpadListener
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val h = handler
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The size is read on the first press only; if the view is not yet measured, the
                // width stays 0 and the read is retried on the next press.
                if (h.viewWidth == 0) {
                    h.viewWidth = view.measuredWidth
                    h.viewHeight = view.measuredHeight
                    h.swipeThreshold = (view.measuredWidth * 0.3).toInt()
                }
                h.downX = event.getX()
                h.downY = event.getY()
                h.moved = false
            }
            MotionEvent.ACTION_MOVE -> h.moved = true
            MotionEvent.ACTION_UP -> {
                if (h.moved) {
                    h.upX = event.getX()
                    h.upY = event.getY()
                    val insideDownCenter = h.isInsideSelector(h.downX, h.downY)
                    if (h.mode == "center" && insideDownCenter) {
                        h.dispatchSwipe(listener)
                    } else {
                        h.dispatchSwipe(listener)
                    }
                } else {
                    // no movement: treated as a tap
                    val insideSelector = h.isInsideSelector(h.downX, h.downY)
                    if (insideSelector) listener.onKey(DpadKey.SELECT)
                    else listener.onKey(DpadKey.SELECT)
                }
            }
        }
        // Every event is consumed, which keeps the later MOVE and UP events of the gesture coming
        // to this listener.
        return true
    }
}
