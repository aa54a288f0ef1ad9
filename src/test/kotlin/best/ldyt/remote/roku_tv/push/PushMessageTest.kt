package best.ldyt.remote.roku_tv.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import best.analytics.remote.roku_tv.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J19: a push message reaches the app as FCM delivers it, the receive broadcast with the message's
 * extras; firebase-messaging's receiver starts the manifest's messaging service for it, and
 * RokuFirebaseMessagingService shows it as a notification. One whose image cannot be loaded is shown
 * without it.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The platform's part: the broadcast (a high-priority message), then starting the messaging service
     * that the receiver asks for (its other request, to Play services for the message's ack, finds none).
     */
    private fun deliver(id: String, vararg notification: Pair<String, String>) {
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            .putExtra("from", "000000000000").putExtra("google.message_id", id).putExtra("gcm.n.e", "1")
        notification.forEach { message.putExtra("gcm.n." + it.first, it.second) }
        app.sendBroadcast(message)
        var started: Intent? = null
        waitFor("the messaging service's start") {
            started = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == "com.google.firebase.MESSAGING_EVENT" }
            started != null
        }
        Robolectric.buildService(RokuFirebaseMessagingService::class.java, started).create().startCommand(0, 1)
    }

    @Test
    fun messageIsPostedAsNotification() {
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        fun shown(title: String) = manager.allNotifications.singleOrNull()?.let { shadowOf(it).contentTitle } == title

        deliver("0:1", "title" to "New channel", "body" to "Open the remote")
        waitFor("the first notification") { shown("New channel") }
        assertEquals("Open the remote", shadowOf(manager.allNotifications.single()).contentText)

        // The image is unreachable (nothing listens on port 9 of this machine).
        deliver("0:2", "title" to "With image", "image" to "http://127.0.0.1:9/none.png")
        waitFor("the notification without its image") { shown("With image") }
    }
}
