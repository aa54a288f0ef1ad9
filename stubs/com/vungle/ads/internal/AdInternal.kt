// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal

import android.content.Context
import com.vungle.ads.internal.presenter.PresenterListener

/** Plays a blank ad: start, impression, reward, end, as the SDK reports them. */
class AdInternal {
    fun play(context: Context?, listener: PresenterListener) {
        listener.onAdStart(null)
        listener.onAdImpression(null)
        listener.onAdRewarded(null)
        listener.onAdEnd(null)
    }
}
