/*
 * Loads the cast screen's native ad into the root view of the fragment's ad layout.
 */
package belnolor

import best.ldyt.remote.roku_tv.ui.fragment.cast.CastFragment

internal class CastAdLoader(
    private val fragment: CastFragment
) {
    fun load() {
        val adView = fragment.binding.layoutAd.root
        fragment.loadNativeAD("roku_android_native_cast", adView)
    }
}
