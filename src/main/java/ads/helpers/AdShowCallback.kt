package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity

/**
 * Full-screen events of a rewarded interstitial shown over [ad] (see app.remote.FullScreenAdCallback
 * mode 1): shown or dismissed, and a failure to show.
 */
interface AdShowCallback {
    val ad: RemoteActivity

    fun onResult(shown: Boolean)

    fun setShown(shown: Boolean)
}
