package app.discovery4

import android.view.ViewGroup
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
}
