/*
 * Glide target for a push message's image: whether the bitmap loads or not, showNotification is
 * called once with the message, passing the bitmap or null.
 */
package y

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import best.ldyt.remote.roku_tv.push.RokuFirebaseMessagingService
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.firebase.messaging.RemoteMessage

/** Receives a push message's image: shows the notification with it, or without it when loading fails. */
class RemoteImageListener(val context: Context, private val message: RemoteMessage) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        RokuFirebaseMessagingService.showNotification(message, resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        RokuFirebaseMessagingService.showNotification(message, null)
    }

    /**
     * Nothing needs releasing here, since the bitmap is only handed to showNotification.
     */
    override fun onLoadCleared(placeholder: Drawable?) {}
}
