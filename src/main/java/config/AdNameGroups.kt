package config

/**
 * Placements that share cached ads (AdManager.buildAdKey): the interstitial placements counted in
 * the shared "roku_total_interstitial_*" events share one cache entry per ad unit, and the full-screen
 * native placements counted in "roku_total_full_native_*" share the native group unit.
 */
object AdNameGroups {
    val groupedAdNames = setOf(
        "roku_android_interstitial_mirroring",
        "roku_int_open_app",
        "roku_int_exit_app",
        "roku_android_interstitial_remote",
        "roku_android_interstitial_standard",
        "roku_android_interstitial_reward",
        "roku_android_interstitial_close_search",
        "roku_android_interstitial_tab",
        "roku_android_interstitial_cast_audio",
        "roku_android_interstitial_cast_image",
        "roku_android_interstitial_cast_video",
        "roku_android_interstitial_switch_cast",
        "roku_android_interstitial_cast_image_success",
        "roku_android_interstitial_cast_video_success",
        "roku_android_interstitial_cast_audio_success",
    )

    val nativeGroupAdNames = setOf(
        "roku_closepro_full_native",
        "roku_guide_full_native",
        "roku_gosearch_full_native",
        "roku_remote_full_native",
        "roku_tab_full_native",
    )
}
