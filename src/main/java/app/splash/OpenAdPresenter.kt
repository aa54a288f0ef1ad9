/*
 * Flags the splash activity as showing an ad, even when no ad is held. If an open interstitial
 * exists, it wires callbacks under the roku_int_open_app placement and shows the ad.
 */
package app.splash

import app.remote.AdManager
import best.ldyt.remote.roku_tv.ui.activity.SplashPageActivity

class OpenAdPresenter(
    private val activity: SplashPageActivity,
    private val showOpenAd: Boolean,
) {
    fun execute() {
        activity.showAd.set(true)
        activity.openIntAdView?.also {
            AdManager.setupInterstitialCallbacks(
                "roku_int_open_app", activity.openIntAdView!!, activity.applicationViewModel,
                SplashFullScreenCallback(activity, showOpenAd)
            )
            activity.openIntAdView?.show(activity)
        } ?: run {
            //加载失败 跳转到首页
            if (!showOpenAd) {
                activity.gotoHome()
            }
        }
    }
}
