/*
 * Describes one video file served from a host and builds its Roku cast query string from the port
 * and host helpers in MediaItem2.
 */
package app.roku

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

data class VideoInfo(
    val videoName: String,
    val videoPath: String,
    val type: String,
    val duration: Long,
    val codec: String,
    val videoHost: String
) : MediaItem2(videoName, videoPath, videoHost) {
    val format: String get() = type

    /**
     * Like the audio URL but with t=v, a /VIDEO path and no album art; videoFormat drops a leading
     * dot, so ".mkv" becomes mkv, and a failed name encoding is written as null.
     */
    override fun buildUrl() =
        "$port?t=v&u=${urlEncode("http://${host}/VIDEO/$path")}" +
                "&k=${urlEncode("http://${host}/PHOTO/ROKU_CAST_PREVIEW_BG")}" +
                "&h=a&" +
                "videoName=${
                    try {
                        URLEncoder.encode(videoName, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        null
                    }
                }" +//Filename
                "&videoFormat=${
                    type.run {
                        if (startsWith(".")) return@run substring(1) as String
                        this
                    }
                }&port=${getHostPort()}&callback=true"
}
