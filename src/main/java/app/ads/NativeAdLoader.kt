/*
 * Builds and starts one native ad load: each loaded native ad goes to the load listener, load
 * events go to the ad listener, and ad video starts muted.
 */
package app.ads

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import app.remote.NativeAdLoadListener

object NativeAdLoader {

  fun loadNativeAd(
    context: Context,
    adId: String,

    adsListener: NativeAdLoadListener,
    adListener: AdListener
  ) {
    val adLoaderBuilder = AdLoader.Builder(
      context,
      adId
    )

    adLoaderBuilder.forNativeAd(adsListener)
    val videoOptions = VideoOptions
      .Builder()
      .setStartMuted(true)
      .build()
    val adOptions = NativeAdOptions.Builder()
      .setVideoOptions(videoOptions)
      .build()
    adLoaderBuilder.withNativeAdOptions(adOptions)
    val adLoader = adLoaderBuilder.withAdListener(adListener)
      .build()
    // Each call builds a fresh loader and sends a default request with no extra targeting.
    adLoader.loadAd(AdRequest.Builder().build())
  }
}
