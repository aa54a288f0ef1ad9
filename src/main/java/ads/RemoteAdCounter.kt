package ads

import proxy.DeviceUtil

/**
 * Counts the remote tab's key taps for the free user's interstitial, on DeviceUtil's ECP counters:
 * every interstitialShowClickEcpCommand-th counted tap asks for the remote ad.
 */
object RemoteAdCounter {
    fun shouldShowAd(): Boolean = DeviceUtil.isEcpThresholdReached()

    fun onRemoteClick() = DeviceUtil.incrementEcpCount()
}
