/*
 * Ad listener that, when a load fails, increments AdManager's request count for adKey and then
 * notifies the optional native-ad callback.
 */
package app.remote

import com.google.android.gms.ads.LoadAdError
import app.ads2.NamedAdListener
import app.ads2.NativeAdCallback

class AdFailureCallback(
        adName: String,
        private val callback: NativeAdCallback?,
        private val adKey: String
    ) : NamedAdListener(adName) {

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            AdManager.incrementRequestCount(adKey)
            callback?.onNativeAdFailed()
        }
    }
