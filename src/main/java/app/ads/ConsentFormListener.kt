/*
 * When the consent form closes, logs any form error, clears the activity's GDPR loading and
 * showing flags, then has it load the open ad from cache.
 */
package app.ads

import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import app.discovery4.AppLog
import app.splash.SplashInterstitialListener

class ConsentFormListener(val listener: SplashInterstitialListener) :
  ConsentForm.OnConsentFormDismissedListener {

  override fun onConsentFormDismissed(formError: FormError?) {
    Log.d(
      "AdGoogle",
      "loadAndShowConsentFormIfRequired errorCode = ${formError?.errorCode} message = ${formError?.message}"
    )
    val activity = listener.activity
    activity.loadingGDPR.set(false)
    activity.isShowGdpr.set(false)
    AppLog.d("consentGatheringComplete showAd=${activity.showAd.get()}")
    val job = activity.gotoHomeJob
    // Passes true only while a go-home job exists and is still active; a null or finished job
    // gives false.
    activity.loadOpenAdByCache(job != null && job.isActive)
  }
}
