/*
 * Describes one media entry: its path, name, date added and type, plus optional size, duration and
 * tag details.
 */
package best.ldyt.remote.roku_tv.bean


data class MediaItem(
    var path: String,
    val name: String,
    val dateAdded: Long,
    val type: MediaType,
    var resolution: Pair<Int, Int>? = null,
    var size: Long = 0,
    var videoSize: Pair<Int, Int>? = null,
    var videoFormat: String? = null,
    var duration: Long = 0,
    var suffix: String = "",
    var videoCode: String = "",
    var id: Long = 0,
    var album: String = "",
    var artist: String = "",
    var contentUri: String = ""
) {
    /**
     * Each flag compares type.name against a fixed string, so renaming a type value makes its flag
     * false.
     */
    val isImage: Boolean get() = type.name == "IMAGE"
    val isVideo: Boolean get() = type.name == "VIDEO"
    val isAudio: Boolean get() = type.name == "AUDIO"
    val isTitle: Boolean get() = type.name == "TITLE"
}
