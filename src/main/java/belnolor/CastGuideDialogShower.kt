/*
 * Shows the cast guide dialog, which highlights two views: the ad cast button and the location
 * logo. It reads each view's position in the window and its size. It gives both entries the same
 * dimension margin, adds a caption string to each, and passes them to the host activity with a
 * CastStateListener.
 */
package belnolor

import android.view.View
import best.analytics.remote.roku_tv.R
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.bean.GuideViewInfo
import best.ldyt.remote.roku_tv.ui.fragment.cast.CastFragment

internal class CastGuideDialogShower(
    private val fragment: CastFragment,
    private val adBtnCast: View,
    private val vLocationLogo: View,
) {

    fun show() {
        // Any exception is only printed, and then no dialog appears. This covers requireActivity
        // on a detached fragment and a host that is not a RemoteActivity.
        try {
            val remoteActivity = fragment.requireActivity() as RemoteActivity
            val castAdLocation = IntArray(2)
            val logoLocation = IntArray(2)

            // These are window coordinates, and a view that has not been laid out yet reports zero
            // width and height.
            adBtnCast.getLocationInWindow(castAdLocation)
            vLocationLogo.getLocationInWindow(logoLocation)

            val margin =
                fragment.resources.getDimensionPixelOffset(R.dimen.cast_guide_spotlight_margin).toFloat()

            // The list puts the ad button entry ahead of the logo entry.
            val guideList = arrayListOf(
                GuideViewInfo(
                    castAdLocation[0].toFloat(),
                    castAdLocation[1].toFloat(),
                    adBtnCast.width.toFloat(),
                    adBtnCast.height.toFloat(),
                    margin,
                    fragment.getString(R.string.cast_guide_watch_ad),
                ),
                GuideViewInfo(
                    logoLocation[0].toFloat(),
                    logoLocation[1].toFloat(),
                    vLocationLogo.width.toFloat(),
                    vLocationLogo.height.toFloat(),
                    margin,
                    fragment.getString(R.string.cast_guide_cast),
                ),
            )

            remoteActivity.showCastGuideDialog(
                guideList,
                listener = CastStateListener(fragment)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
