/*
 * Describes one audio file served from a host and turns it into a query string for the Roku cast
 * player, combining the port and host helpers in MediaItem2 with audio-specific parameters.
 */
package app.roku

import android.net.Uri
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

data class AudioInfo(
    val audioName: String,
    val audioPath: String,
    val type: String,
    val duration: Long,
    val albumUri: Uri,
    val audioHost: String,
    val codec: String = "",
) : MediaItem2(audioName, audioPath, audioHost) {
    val format: String get() = type

    /**
     * Audio, preview-background and album-art URLs are percent-encoded; a leading dot is dropped
     * from type, so ".mp3" becomes songformat=mp3, and a failed name encoding is written as null.
     */
    override fun buildUrl() =
        "$port?t=a&u=${urlEncode("http://${host}/AUDIO/$path")}" +
                "&k=${urlEncode("http://${host}/PHOTO/ROKU_CAST_PREVIEW_BG")}" +
                "&h=a&" +
                "albumarturl=${urlEncode("http://${host}/PHOTO/${path}_PREVIEW_IMAGE")}" +
                "&songname=${
                    try {
                        URLEncoder.encode(audioName, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        null
                    }
                }" +
                "&songformat=${
                    type.run {
                        if (startsWith(".")) return@run substring(1) as String
                        this
                    }
                }&port=${getHostPort()}&callback=true"
}
