// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.core.manager.nativead;

/** A blank native ad. */
public class BeesNativeAd {
    private final String adUnitId;

    public BeesNativeAd(String adUnitId) { this.adUnitId = adUnitId; }

    public String getAdUnitId() { return adUnitId; }
}
