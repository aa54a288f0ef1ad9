/*
 * Builds a photo query string with t=p, the encoded /PHOTO URL, a crossfade transition and the
 * host's port.
 */
package app.roku

data class ImageInfo(
    val imageName: String, val imagePath: String, val imageHost: String
) : MediaItem2(imageName, imagePath, imageHost) {
    override fun buildUrl() =
        "$port?t=p&u=${urlEncode("http://${host}/PHOTO/$path")}" +
                "&h=a&tr=crossfade&port=${getHostPort()}&callback=true"
}
