/*
 * Gathers many unrelated callback implementations behind one open class, most of them no-ops or
 * fixed answers. Bitmap requests always allocate a new bitmap, and bitmaps handed back are
 * recycled at once, so nothing is pooled. Metadata formats pass through paired checks: p accepts
 * exactly the five MIME types that m can build a decoder for, and h and i both depend only on
 * whether format.o is set. n turns per-index track definitions into selections, and the OkHttp
 * callbacks feed a device ping result into the cast manager's shared state.
 */
package com.google.android.material.internal

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Looper
import com.mbridge.msdk.out.Campaign
import com.mbridge.msdk.out.OnMBMediaViewListenerPlus
import d8.w1_2
import e5.t0_2
import f6.e1_2
import f6.w0_2
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import logging.Logger2
import unnamed.RokuTvHelper
import kotlinx.coroutines.Job as h1_2
import app.remote.RokuCastManager
import java.io.IOException
import java.security.MessageDigest

open class a0_2 : w0_2, j5.q_2, q2.l_2, r6.q_2, OnMBMediaViewListenerPlus, s7.b, sc.d0_2, t2.d, t5.h_2,
    x5.a_2, Callback {

    constructor(values: IntArray?, animator: ValueAnimator?)

    constructor()

    /**
     * Returned bitmaps are recycled immediately rather than kept, which is why d and g must always
     * create a new one.
     */
    override fun a(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun b(level: Int) {}

    override fun c() {}

    override fun createSeekMap(): k5.v_2 {
        return k5.q_2(-9223372036854775807L)
    }

    override fun d(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        // A null config throws NullPointerException here; g follows the same rule.
        return Bitmap.createBitmap(width, height, config!!)
    }

    override fun e(looper: Looper?, player: f5.a0_2?) {}

    override fun f(bytes: ByteArray?, value: Any?, digest: MessageDigest?) {}

    override fun g(width: Int, height: Int, config: Bitmap.Config?): Bitmap {
        return Bitmap.createBitmap(width, height, config!!)
    }

    override fun h(format: t0_2): Int {
        // Only whether format.o is present matters: present gives 1 and absent gives 0, and i
        // below returns non-null under exactly that condition.
        return if (format.o != null) 1 else 0
    }

    override fun i(eventDispatcher: j5.n_2?, format: t0_2): j5.k_2? {
        if (format.o == null) {
            return null
        }
        return j5.u_2(j5.j_2(j5.c0_2(), 6001))
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun j(input: k5.n_2?): Long {
        return -1L
    }

    override fun k(eventDispatcher: j5.n_2?, format: t0_2?): j5.p_2 {
        return j5.p_2.b1
    }

    override fun l(formatHolder: v4.f_2?, buffer: i5.h_2, flags: Int): Int {
        buffer.b = 4
        return -4
    }

    open fun m(format: t0_2): com.bumptech.glide.c_2 {
        val mimeType: String? = format.l
        if (mimeType != null) {
            // Each supported MIME type maps to a new instance. Keep this list in step with p,
            // because any other value, null included, falls through to the throw.
            when (mimeType) {
                "application/vnd.dvb.ait" -> return y5.a_2()
                "application/x-icy" -> return a6.a_2()
                "application/id3" -> return b6.c_2(null)
                "application/x-emsg" -> return z5.a_2()
                "application/x-scte35" -> return c6.a_2()
                else -> {}
            }
        }
        throw IllegalArgumentException("Attempted to create decoder for unsupported MIME type: $mimeType")
    }

    override fun maybeThrowError() {}

    /**
     * The output has one slot per definition. A null definition or one with no tracks leaves its
     * slot null, one track gives r6.s_2, and more tracks give r6.b. For example, [null, tracks
     * [2], tracks [0,1]] yields [null, s_2, b].
     */
    open fun n(definitions: Array<r6.p_2?>): Array<r6.r_2?> {
        val checkpoints: w1_2 = r6.b.d(definitions)
        val selections = arrayOfNulls<r6.r_2>(definitions.size)
        for (i in definitions.indices) {
            val definition = definitions[i]
            if (definition != null) {
                val tracks: IntArray = definition.b
                if (tracks.size != 0) {
                    val group: e1_2 = definition.a
                    val selection: r6.c_2
                    if (tracks.size == 1) {
                        selection = r6.s_2(tracks[0], definition.c, group)
                    } else {
                        // The checkpoints entry read here is the one at the definition's own index
                        // i, and it is cast; an entry of another type throws ClassCastException.
                        val trackCheckpoints = checkpoints.get(i) as d8.q0_2
                        selection = r6.b(group, tracks)
                        if (25000L < 10000L) {
                            com.google.android.exoplayer2.util.Log.w(
                                "AdaptiveTrackSelection",
                                "Adjusting minDurationToRetainAfterDiscardMs to be at least minDurationForQualityIncreaseMs"
                            )
                        }
                        d8.q0_2.j(trackCheckpoints)
                    }
                    selections[i] = selection
                }
            }
        }
        return selections
    }

    @Synchronized
    open fun o() {}

    override fun onEnterFullscreen() {}

    override fun onExitFullscreen() {}

    /**
     * After a failed ping, the current session's job is cancelled if there is a session, and only
     * then is the manager state reset.
     */
    override fun onFailure(call: Call, e: IOException) {
        Logger2.d(RokuCastManager.logger, "PingDevice onFailure")
        val session = RokuCastManager.ecpSession
        if (session != null) {
            (session.job as h1_2).cancel(null)
        }
        RokuCastManager.resetState(false)
    }

    override fun onFinishRedirection(campaign: Campaign?, url: String?) {}

    override fun onRedirectionFailed(campaign: Campaign?, url: String?) {}

    override fun onResponse(call: Call, response: Response) {
        Logger2.d(RokuCastManager.logger, "PingDevice onResponse")
        try {
            // A missing body becomes an empty string, and a null parse result leaves deviceInfo
            // unchanged.
            val text = response.body?.string() ?: ""
            val info = RokuTvHelper.parseDeviceInfo(text)
            if (info != null) {
                RokuCastManager.deviceInfo.postValue(info)
            }
        } catch (e: Exception) {
            // An Exception from reading or parsing is swallowed here, so the close call below
            // still runs.
            e.printStackTrace()
        }
        response.close()
    }

    override fun onStartRedirection(campaign: Campaign?, url: String?) {}

    override fun onVideoAdClicked(campaign: Campaign?) {}

    override fun onVideoComplete() {}

    override fun onVideoStart() {}

    open fun p(format: t0_2): Boolean {
        val mimeType: String? = format.l
        return "application/id3" == mimeType || "application/x-emsg" == mimeType || "application/x-scte35" == mimeType ||
            "application/x-icy" == mimeType || "application/vnd.dvb.ait" == mimeType
    }

    override fun prepare() {}

    override fun release() {}

    override fun skipData(positionUs: Long): Int {
        return 0
    }

    override fun startSeek(timeUs: Long) {}

    companion object {
        const val d = 0
    }
}
