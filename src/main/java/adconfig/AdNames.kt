package adconfig

/**
 * Interstitial placements that share one remote switch: every cast-click placement uses the
 * "roku_android_interstitial_cast" switch, every cast-success one "roku_android_interstitial_cast_success".
 */
object AdNames {
    val castInterstitialNames = setOf(
        "roku_android_interstitial_cast_image",
        "roku_android_interstitial_cast_video",
        "roku_android_interstitial_cast_audio",
    )

    val castSuccessInterstitialNames = setOf(
        "roku_android_interstitial_cast_image_success",
        "roku_android_interstitial_cast_video_success",
        "roku_android_interstitial_cast_audio_success",
    )
}
