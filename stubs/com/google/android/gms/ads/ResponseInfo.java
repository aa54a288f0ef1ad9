// Stand-in for the Google Mobile Ads SDK (not served): plain stand-in, no network.
package com.google.android.gms.ads;

public final class ResponseInfo {
    ResponseInfo() {}

    /** The stand-in serves its blank ads itself, through no mediation adapter. */
    public String getMediationAdapterClassName() { return null; }
}
