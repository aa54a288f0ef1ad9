package config

import app.remote.EcpClient
import best.analytics.remote.roku_tv.RokuTvApplication
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote config reads the screens share, and the ECP client of the connected TV.
 */
object AdConfig2 {
    /** Set when a TV is picked; RokuCastManager.resetState clears it. */
    var client: EcpClient? = null
    val ecpClient: EcpClient? get() = client
    val manager: EcpClient? get() = client

    /** Cached "Roku_click_feature_rewarded_ad" values; empty until first read. */
    var adType: String = ""
    var isClickFeature: String = ""

    fun getRemoteConfig(key: String): String = FirebaseRemoteConfig.getInstance().getString(key)

    fun getConfig(key: String): String = getRemoteConfig(key)

    fun getConfigValue(key: String): String = getRemoteConfig(key)

    @JvmStatic fun getBoolean(key: String): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(key)

    @JvmStatic fun getLong(key: String): Long = FirebaseRemoteConfig.getInstance().getLong(key)

    fun isEnabled(key: String): Boolean = getBoolean(key)

    /**
     * A plan title naming a year is an annual subscription (2), one naming a month is monthly
     * (1); any other title is a one-time purchase (3).
     */
    fun parseSkuType(title: String): Int {
        val lower = title.lowercase()
        return if (lower.contains("year") || lower.contains("annual")) {
            2
        } else if (lower.contains("month")) {
            1
        } else {
            3
        }
    }

    /** True while nothing is stored under [key]; reading does not store anything. */
    suspend fun isFirstTime(key: String): Boolean {
        val value = RokuTvApplication.instance.getAppViewModel().getLocalData(key) as String?
        return value.isNullOrEmpty()
    }
}
