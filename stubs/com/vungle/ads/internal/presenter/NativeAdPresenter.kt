// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.presenter

import android.util.Log

/** Records the commands of a native ad; there is no tracking server. */
class NativeAdPresenter {
    var impressed = false
        private set

    fun processCommand(action: String, vararg values: String?) {
        Log.d("NativeAdPresenter", "$action ${values.joinToString()}")
    }

    fun onImpression() {
        impressed = true
    }
}
