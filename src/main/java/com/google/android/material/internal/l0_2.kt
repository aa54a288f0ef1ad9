/*
 * Holds one target object in b_3 and branches on the int a, whose meaning differs from method to
 * method. In a and b, mode 0 treats the target as a hand-managed OverlayViewGroup, and any other
 * value passes the call to a platform ViewOverlay. In onItemClick, modes 0 to 3 select a discovery
 * or media-select screen, and any other value selects a language dialog. The constructor therefore
 * decides which calls are valid, because a target of the wrong type for the mode fails at its cast
 * with ClassCastException.
 */
package com.google.android.material.internal

import android.view.View
import android.view.ViewOverlay
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import best.ldyt.remote.roku_tv.ui.album.MediaSelectTask
import best.ldyt.remote.roku_tv.ui.album.RokuCastAudioSelectActivity
import best.ldyt.remote.roku_tv.ui.album.RokuCastImageSelectActivity
import best.ldyt.remote.roku_tv.ui.album.RokuCastVideoSelectActivity
import best.ldyt.remote.roku_tv.ui.dialog.LanguageBottomSheetDialog
import l4.a_2
import naming.FileNamer as b
import app.discovery4.AppLanguage
import unnamed.RokuTvHelper
import android.graphics.drawable.Drawable as m_2
import listener.ScreenListener

class l0_2 : ScreenListener, b {
    @JvmField
    val a: Int

    @JvmField
    val b_3: Any?

    constructor(b_3: Any?, a: Int) {
        this.a = a
        this.b_3 = b_3
    }

    constructor() {
        a = 1
        b_3 = a_2(this, 0)
    }

    /**
     * Mode 1 with the view's platform overlay, so a and b forward to ViewOverlay.
     */
    constructor(view: View) {
        a = 1
        b_3 = view.overlay
    }

    fun a(drawable: m_2) {
        when (a) {
            0 -> {
                val overlay = b_3 as OverlayViewGroup
                // Once b has disposed the overlay, any further add fails here.
                if (overlay.disposed) {
                    throw IllegalStateException(
                        "This overlay was disposed already. Please use a new one via ViewGroupUtils.getOverlay()"
                    )
                }
                if (overlay.drawables == null) {
                    overlay.drawables = ArrayList()
                }
                // Duplicates are ignored, so adding the same drawable twice neither invalidates
                // again nor sets its callback again.
                if (!overlay.drawables!!.contains(drawable)) {
                    overlay.drawables!!.add(drawable)
                    overlay.invalidate(drawable.bounds)
                    drawable.callback = overlay
                }
            }

            else -> (b_3 as ViewOverlay).add(drawable)
        }
    }

    fun b(drawable: m_2) {
        when (a) {
            0 -> {
                val overlay = b_3 as OverlayViewGroup
                val drawables = overlay.drawables
                if (drawables != null) {
                    drawables.remove(drawable)
                    overlay.invalidate(drawable.bounds)
                    drawable.callback = null
                    // The overlay is disposed only when it has no child views and no drawables
                    // left.
                    if (overlay.childCount == 0) {
                        val remaining = overlay.drawables
                        if (remaining == null || remaining.size == 0) {
                            overlay.disposed = true
                        }
                    }
                }
            }

            else -> (b_3 as ViewOverlay).remove(drawable)
        }
    }

    override fun onItemClick(item: Any?, position: Int) {
        when (a) {
            0 -> {
                val activity = b_3 as DeviceDiscoveryActivity
                activity.binding.rvDeviceList.scrollToPosition(0)
                activity.deviceAdapter.showFooter = false
                activity.adapterChanged()
                // With no devices found, a Wi-Fi check runs instead of a refresh.
                if (activity.viewModel.getDeviceList().size == 0) {
                    activity.viewModel.checkWifi(activity)
                } else {
                    activity.binding.refreshLayout.autoRefresh()
                }
            }

            1 -> {
                val activity = b_3 as RokuCastAudioSelectActivity
                // Modes 1 to 3 differ only in the activity they cast to and the last argument: 0
                // for audio, 1 for image and 2 for video. Each task runs after 500 ms.
                RokuTvHelper.runDelayed(500L, MediaSelectTask(activity, position, item, 0))
            }

            2 -> {
                val activity = b_3 as RokuCastImageSelectActivity
                RokuTvHelper.runDelayed(500L, MediaSelectTask(activity, position, item, 1))
            }

            3 -> {
                val activity = b_3 as RokuCastVideoSelectActivity
                RokuTvHelper.runDelayed(500L, MediaSelectTask(activity, position, item, 2))
            }

            else -> if (item is AppLanguage) {
                // Items that are not AppLanguage are ignored, and nothing happens when the
                // listener is null.
                val listener = (b_3 as LanguageBottomSheetDialog).listener
                listener?.onEvent("")
            }
        }
    }
}
