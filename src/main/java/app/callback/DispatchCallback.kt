/*
 * Wraps a captured target and an integer selector as a one-argument function; when invoked, the
 * argument is cast to what the selected branch expects and delivered to that target. Branch 0
 * passes an Exception to a stored function, branches 1 to 7 feed booleans or lists into static
 * handlers on screens, dialogs and fragments, and branch 8 inspects an in-app update result from
 * the Play Core library. The target, argument and selector must agree, or the casts throw at call
 * time.
 */
package app.callback

import best.analytics.remote.roku_tv.RokuTvMainActivity
import best.ldyt.remote.roku_tv.ui.activity.mirror.MirroringHelpActivity
import best.ldyt.remote.roku_tv.ui.album.RokuAlbumActivity
import best.ldyt.remote.roku_tv.ui.album.RokuCastImageSelectActivity
import best.ldyt.remote.roku_tv.ui.dialog.RokuCastGuideDialog
import best.ldyt.remote.roku_tv.ui.fragment.controller.page.PageRemoteDialsFragment
import best.ldyt.remote.roku_tv.ui.fragment.controller.page.PageTouchPadFragment
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.ironsource.me
import com.ironsource.sdk.controller.v_2
import app.discovery4.AppLog
import app.discovery4.AppUpdateChecker

/** Forwards a single argument to the callback selected by [type]. */
class DispatchCallback(val target: Any?, val type: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                val func = target as (Any?) -> Unit
                // RemoteConfigListener supplies its onError function here, so p1 must be an
                // Exception or the cast fails.
                val ex = p1 as Exception
                func.invoke(ex)
                Unit
            }
            1 -> {
                val callback = target as () -> Unit
                val connect = p1 as Boolean
                RokuTvMainActivity.clickTabNativeAction(callback, connect)
            }
            2 -> {
                val activity = target as MirroringHelpActivity
                val success = p1 as Boolean
                MirroringHelpActivity.onInterstitialAdClosed(activity, success)
            }
            3 -> {
                val activity = target as RokuAlbumActivity
                val mediaList = p1 as List<*>
                RokuAlbumActivity.onMediaListChanged(activity, mediaList)
            }
            4 -> {
                val activity = target as RokuCastImageSelectActivity
                val playing = p1 as Boolean
                RokuCastImageSelectActivity.updatePlayIcon(activity, playing)
            }
            5 -> {
                val dialog = target as RokuCastGuideDialog
                val showGuide = p1 as Boolean
                RokuCastGuideDialog.onShowGuideChanged(dialog, showGuide)
            }
            6 -> {
                val fragment = target as PageRemoteDialsFragment
                val isPro = p1 as Boolean
                PageRemoteDialsFragment.onUserProChanged(fragment, isPro)
            }
            7 -> {
                val fragment = target as PageTouchPadFragment
                val isPro = p1 as Boolean
                PageTouchPadFragment.onUserProChanged(fragment, isPro)
            }
            8 -> {
                val checker = target as AppUpdateChecker
                val info = p1 as com.google.android.play.core.appupdate.AppUpdateInfo
                // Availability, priority and staleness are logged before any decision; staleness
                // is a nullable Integer, so an unknown value logs as "null".
                AppLog.logGoogleUpdate("Availability = " + info.updateAvailability())
                AppLog.logGoogleUpdate("UpdatePriority = " + info.updatePriority())
                AppLog.logGoogleUpdate("StalenessDays = " + info.clientVersionStalenessDays())

                when (info.updateAvailability()) {
                    UpdateAvailability.UPDATE_AVAILABLE -> {
                        // The info is kept on the checker only when an update is available; other
                        // states leave any earlier value in place.
                        checker.updateInfoHolder = info
                    }
                }

                when (info.updateAvailability()) {
                    UpdateAvailability.UPDATE_AVAILABLE -> {
                        // The dialog is requested only when a flexible update is allowed and the
                        // checker's context is the main activity; any other context, such as an
                        // application context, gets no dialog.
                        if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            val context = checker.context
                            if (context is RokuTvMainActivity) {
                                context.checkShowUpdateDialog()
                            }
                        }
                    }
                }
                Unit
            }
            else -> {
                v_2.j(target as v_2, p1 as me)
            }
        }
    }
}
