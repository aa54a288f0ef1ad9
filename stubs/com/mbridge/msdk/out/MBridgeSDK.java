// Stand-in for the Mintegral SDK (not served): plain stand-in, no network.
package com.mbridge.msdk.out;

public class MBridgeSDK {
    private boolean doNotTrack;
    private int consentStatus;

    public void setConsentStatus(android.content.Context context, int status) { this.consentStatus = status; }

    public void setDoNotTrackStatus(boolean doNotTrack) { this.doNotTrack = doNotTrack; }
}
