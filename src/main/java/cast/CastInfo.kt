/*
 * Mutable record for a cast item; its media details default to empty or zero.
 */
package cast

data class CastInfo(
    var name: String,
    var path: String,
    var type: String,
    var previewImage: String = "",
    var duration: Long = 0L,
    var format: String = "",
    var codec: String = ""
)
