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
  }
}
