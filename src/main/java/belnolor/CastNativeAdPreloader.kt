/*
 * Requests the cast native ad into the fragment's ad layout, using the same placement name as
 * CastAdLoader.
 */
package belnolor

import best.ldyt.remote.roku_tv.ui.fragment.cast.CastFragment

internal class CastNativeAdPreloader(
    private val fragment: CastFragment,
) {

    fun preload() {
        fragment.loadNativeAD(
            "roku_android_native_cast",
            fragment.binding.layoutAd.root
        )
    }
}
