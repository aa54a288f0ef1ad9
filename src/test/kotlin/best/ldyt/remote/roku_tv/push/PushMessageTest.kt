package best.ldyt.remote.roku_tv.push

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J19: a push message reaching RokuFirebaseMessagingService is shown as a notification; one whose
 * image cannot be loaded is shown without it.
 */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private fun message(vararg extras: Pair<String, String>) =
        RemoteMessage(Bundle().apply { extras.forEach { putString(it.first, it.second) } })

    @Test
    fun messageIsPostedAsNotification() {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) FirebaseApp.initializeApp(app)
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val service = Robolectric.setupService(RokuFirebaseMessagingService::class.java)

        service.onMessageReceived(message("gcm.n.title" to "New channel", "gcm.n.body" to "Open the remote"))
        val posted = manager.allNotifications.single()
        assertEquals("New channel", shadowOf(posted).contentTitle)
        assertEquals("Open the remote", shadowOf(posted).contentText)

        // The image is unreachable (nothing listens on port 9 of this machine).
        service.onMessageReceived(message("gcm.n.title" to "With image", "gcm.n.image" to "http://127.0.0.1:9/none.png"))
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(manager.allNotifications.single()).contentTitle != "With image" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("With image", shadowOf(manager.allNotifications.single()).contentTitle)
    }
}
