package app.roku

import androidx.annotation.DrawableRes

/**
 * weight can change after creation; a defResId of 0 means no drawable.
 */
data class RokuAppInfo(
    val appId: String,
    val name: String,
    val type: String,
    val version: String,
    val host: String,
    var weight: Long = 0,
    @DrawableRes val defResId: Int = 0
) {
    /** True on list rows the user has made a favourite. */
    var isAddCollection: Boolean = false

    /** A built-in tile: its drawable, then the other fields. */
    constructor(@DrawableRes defResId: Int, appId: String, name: String, type: String, weight: Long, version: String, host: String) :
        this(appId, name, type, version, host, weight, defResId)
}
