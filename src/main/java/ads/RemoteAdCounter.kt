package ads

import proxy.DeviceUtil

/**
 * Counts the remote tab's key taps for the free user's interstitial, on DeviceUtil's ECP counters:
 * every interstitialShowClickEcpCommand-th counted tap asks for the remote ad.
 */
object RemoteAdCounter {
    /** Asked before onRemoteClick counts the tap, so it judges the count that tap makes. */
    fun shouldShowAd(): Boolean = DeviceUtil.isEcpThresholdReached(DeviceUtil.ecpCommandCount + 1)

    fun onRemoteClick() = DeviceUtil.incrementEcpCount()
}
