package adconfig

/**
 * Ad placement -> remote config switch (remote_config_default.xml). Placements not listed have no
 * switch and are always on.
 */
object AdRemoteKeys {
    val keyMap: Map<String, String> = mapOf(
        "roku_android_interstitial_standard" to "Roku_android_device_success_interstitial_ad",
        "roku_android_interstitial_close_search" to "Roku_close_search_interstitial_ad",
        "roku_android_interstitial_switch_cast" to "Roku_android_switch_cast_interstitial_ad",
        "roku_guide_full_native" to "roku_guide_full_native",
    )
}
