/*
 * Mutable, nullable audio, video, resolution and container descriptors of playing media.
 */
package app.roku

data class VideoFormat(
    var audio: String? = null,
    var video: String? = null,
    var videoRes: String? = null,
    var container: String? = null

)
