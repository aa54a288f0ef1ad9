/*
 * Handles Firebase Cloud Messaging callbacks and turns each received message into a system
 * notification. If the message's notification part carries an image URL, Glide loads it as a
 * Bitmap into a RemoteImageListener built from this service and the message. Otherwise
 * showNotification runs at once with no bitmap. showNotification is static so code outside the
 * service can call it, and it takes its context from the default FirebaseApp, which must already
 * be initialised. Every notification is posted with the same id, so a newer one replaces the one
 * still showing.
 */
package best.ldyt.remote.roku_tv.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import best.analytics.remote.roku_tv.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import e6.VibrationPattern
import app.discovery4.AppLog
import y.RemoteImageListener

class RokuFirebaseMessagingService : FirebaseMessagingService() {
    override fun onDeletedMessages() {
        super.onDeletedMessages()
        AppLog.logNotification("---onDeletedMessages ")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        AppLog.logNotification("---onMessageReceived ")
        // Check if message contains a data payload.
        if (message.data.isNotEmpty()) {
            AppLog.logNotification("---onMessageReceived---Message data payload: " + message.data + " ")
        }

        // With an image, the notification is shown once the image has been loaded.
        if (message.notification?.imageUrl != null) {
            // imageUrl is read a second time because a Java getter cannot be smart-cast, and the
            // let skips the load if that second read gives null.
            message.notification?.imageUrl?.let { url ->
                val requestBuilder: RequestBuilder<Bitmap> = Glide.with(this).asBitmap().load(url)
                requestBuilder.into(RemoteImageListener(this, message))
            }
        } else {
            showNotification(message, null)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        AppLog.logNotification("---onNewToken $token")
    }

    companion object {

        const val placeholderValue = 0

        @JvmStatic
        fun showNotification(message: RemoteMessage, bitmap: Bitmap?) {
            // If the system gives no NotificationManager, the method returns and nothing is shown.
            val notificationManager = FirebaseApp.getInstance().applicationContext
                .getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return
            val builder: Notification.Builder
            // From Android O a notification must belong to a channel. Recreating a channel that
            // already exists does not change its light, vibration or importance settings, so this
            // configuration only takes effect the first time the channel is created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager2 = FirebaseApp.getInstance().applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                val channel = NotificationChannel("channel id", "acme", NotificationManager.IMPORTANCE_HIGH)
                // Configure the notification channel.
                channel.setShowBadge(true)
                channel.enableVibration(true)
                channel.enableLights(true)
                channel.lightColor = Color.YELLOW
                // The pattern alternates off and on times in milliseconds: no delay, 100 ms of
                // vibration, then a 300 ms pause.
                channel.vibrationPattern = longArrayOf(0L, 100L, 300L)
                if (manager2 != null) {
                    manager2.createNotificationChannel(channel)
                }
                val notificationChannel: NotificationChannel = notificationManager.getNotificationChannel("channel id")
                builder = VibrationPattern.createBuilder(FirebaseApp.getInstance().applicationContext)
                notificationChannel.enableVibration(true)
                notificationChannel.enableLights(true)
                notificationChannel.lightColor = Color.YELLOW
                notificationChannel.vibrationPattern = longArrayOf(0L, 100L, 300L)
            } else {
                // Below O there are no channels, so sound, lights and vibration are set on each
                // notification instead.
                builder = Notification.Builder(FirebaseApp.getInstance().applicationContext)
                builder.setDefaults(Notification.DEFAULT_SOUND)
                builder.setLights(Color.YELLOW, 0, 2000)
                builder.setVibrate(longArrayOf(0L, 100L, 300L))
            }
            // Without a loaded image the launcher icon becomes the large icon, and no big-picture
            // style is added further down.
            if (bitmap == null) {
                builder.setLargeIcon(BitmapFactory.decodeResource(FirebaseApp.getInstance().applicationContext.resources, R.mipmap.app_ic_launcher))
            } else {
                builder.setLargeIcon(bitmap)
            }
            builder.setSmallIcon(R.mipmap.app_ic_launcher)
            // A missing notification part, title or body becomes an empty string rather than null.
            builder.setContentTitle(message.notification?.title ?: "")
            builder.setContentText(message.notification?.body ?: "")
            builder.setWhen(System.currentTimeMillis())
            if (bitmap != null) {
                builder.setStyle(Notification.BigPictureStyle().bigPicture(bitmap))
            }
            builder.setAutoCancel(true)
            val notification = builder.build()
            // Because the id is fixed at 1, each new message overwrites the previous notification
            // instead of adding a second one.
            notificationManager.notify(1, notification)
        }
    }
}
