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
)
