// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads

import android.content.Context
import com.vungle.ads.internal.executor.AppExecutors
import com.vungle.ads.internal.presenter.NativeAdPresenter
import java.util.concurrent.atomic.AtomicBoolean

class NativeAdImpl(val context: Context, val placementId: String) {
    var creativeId: String? = null
    var eventId: String? = null
    val executors: Any = AppExecutors()
    var presenter: NativeAdPresenter? = null
    val isInvisibleLogged = AtomicBoolean(false)
}
