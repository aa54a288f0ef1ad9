/*
 * Runs one of five handlers picked by kind, casting owner, payload and the incoming value to the
 * types that branch expects. A caller must pair each kind with matching types, or the casts throw
 * ClassCastException. Kind 0 shows an app open ad through the application. Kinds 1 and 2 pass the
 * Boolean on to static helpers of the main and remote activities. Kind 3 logs a choose-add event
 * and either searches channels or runs the callback. Any other kind starts an options-dialog
 * coroutine.
 */
package best.analytics.remote.roku_tv

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.callback.AnalyticsHolder
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.bean.LaunchBean
import best.ldyt.remote.roku_tv.ui.album.RokuAlbumActivity
import app.remote.RokuCastManager
import com.google.android.gms.ads.appopen.AppOpenAd
import ui.dialog.OptionsDialog
import ui.dialog.ResultToastCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * owner and payload are fixed at construction, while value arrives later as the function argument,
 * so one instance can serve as a one-argument lambda.
 */
class AdCallbackDispatcher(
    private val owner: Any,
    private val payload: Any?,
    private val kind: Int
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any {
        when (kind) {
            0 -> { /* shows the loaded app open ad once, if ads may be requested */
                val self = owner as RokuTvApplication
                val activity = payload as Activity
                // A null ad still sets the shown flag, because the safe calls skip only the ad
                // methods.
                val ad = value as AppOpenAd?
                if (!self.appOpenAdShown && self.adManager().canRequestAds("roku_android_startapp")) {
                    val tactic = ad
                    tactic?.setOnPaidEventListener(app.remote.PaidEventListener("roku_android_startapp", self.adManager(), 0))
                    tactic?.setFullScreenContentCallback(FullScreenAdCallback(self, 0))
                    // The flag is set before show, so a repeated call, even while this ad is on
                    // screen, fails the check above.
                    self.appOpenAdShown = true
                    tactic?.show(activity)
                    return Unit
                }
                return Unit
            }
            1 -> {
                // Kinds 1 and 2 return whatever the helper returns; every other branch returns
                // Unit.
                return RokuTvMainActivity.clickTabWithAction(
                    owner as RokuTvMainActivity,
                    payload as () -> Unit,
                    value as Boolean
                )
            }
            2 -> {
                return RemoteActivity.launchDeviceDiscovery(
                    owner as RemoteActivity,
                    payload as LaunchBean,
                    value as Boolean
                )
            }
            3 -> {
                val activity = owner as RokuAlbumActivity
                val callback = payload as () -> Unit
                // true starts a channel search with a string resource and shows a toast; false
                // logs the no-need event and runs the captured callback instead.
                if (value as Boolean) {
                    val bundle = Bundle()
                    androidx.viewpager.widget.a_2.logEvent("[roku_android_click_choose_add] ", bundle)
                    AnalyticsHolder.analytics.logEvent("roku_android_click_choose_add", bundle)
                    RokuCastManager.instance.searchChannels(activity.getString(2131820943))
                    activity.showToast(activity.getString(2131820940))
                } else {
                    val bundle = Bundle()
                    androidx.viewpager.widget.a_2.logEvent("[roku_android_click_choose_add_noneed] ", bundle)
                    AnalyticsHolder.analytics.logEvent("roku_android_click_choose_add_noneed", bundle)
                    callback.invoke()
                }
                return Unit
            }
            else -> {
                val outerClass = owner as OptionsDialog
                val dialog = payload as AlertDialog
                val confirmed = value as Boolean
                // The coroutine runs on the main dispatcher in a new scope that no lifecycle
                // cancels, and it gets the confirmed flag, the dialog owner and the dialog.
                CoroutineScope(Dispatchers.Main).launch(
                    block = ResultToastCoroutine(confirmed, outerClass, dialog, null) as suspend CoroutineScope.() -> Unit)
                return Unit
            }
        }
    }
}
