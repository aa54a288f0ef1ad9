package app.ads

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(context: Context) {

  val consentInformation: ConsentInformation =
    UserMessagingPlatform.getConsentInformation(context)

  companion object {

    // Volatile so a write on one thread is seen by others.
    @Volatile
    var instance: ConsentManager? = null

    fun getInstance(context: Context): ConsentManager = unnamed.RokuTvHelper().getConfigInstance(context)

    fun getConfigInstance(context: Context): ConsentManager = getInstance(context)
  }

  /**
   * After a consent info update: the listener is told whether a consent form must be shown, which
   * is the case while ads may not be requested yet.
   */
  fun onConsentInfoUpdated(listener: app.splash.SplashInterstitialListener) {
    listener.onConsentResult(!consentInformation.canRequestAds())
  }
}
