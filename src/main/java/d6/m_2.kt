/*
 * Builds an indeterminate, ongoing download notification without a title, and shows it for the
 * object held in f. On the first call to b(), the service is promoted to the foreground with
 * notification id d and the flag b is set to true. Later calls only re-post the same id through
 * NotificationManager. While a is true, each call reschedules itself on the Handler in e after c
 * milliseconds.
 */
package d6

import android.app.NotificationManager
import android.os.Handler
import com.chartboost.sdk.internal.video.repository.exoplayer.VideoRepositoryDownloadService
import s6.a_2
import com.google.android.exoplayer2.util.Util as g0_2
import w6.c_2

class m_2 {
    @JvmField
    var a = false

    @JvmField
    var b = false

    @JvmField
    var c: Long = 0

    @JvmField
    var d = 0

    @JvmField
    var e: Any? = null

    @JvmField
    var f: Any? = null

    fun a(): Boolean = (e as c_2).a()

    fun b() {
        val downloadManager = (f as n_2).e
        val downloads = downloadManager.b.m

        val service = f as VideoRepositoryDownloadService
        val notificationBuilder = service.downloadNotificationHelper.a

        // Indeterminate, ongoing progress notification without content
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
        notificationBuilder.setContentTitle(null)
        notificationBuilder.setContentIntent(null)
        notificationBuilder.setStyle(null)
        notificationBuilder.setProgress(100, 0, true)
        notificationBuilder.setOngoing(true)
        notificationBuilder.setShowWhen(false)
        if (g0_2.SDK_INT >= 31) {
            a_2.a(notificationBuilder)
        }

        val notification = notificationBuilder.build()

        if (!b) {
            (f as n_2).startForeground(d, notification)
            b = true
        } else {
            ((f as n_2).getSystemService("notification") as NotificationManager).notify(d, notification)
        }
        // removeCallbacksAndMessages(null) drops every message pending on that Handler, so
        // repeated calls leave only one queued update.
        if (a) {
            // Schedule the next update
            (e as Handler).removeCallbacksAndMessages(null)
            (e as Handler).postDelayed({ b() }, c)
        }
    }
}
