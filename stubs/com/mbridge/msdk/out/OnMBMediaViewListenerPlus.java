// Stand-in for the Mintegral SDK (not served): plain stand-in, no network.
package com.mbridge.msdk.out;

public interface OnMBMediaViewListenerPlus extends OnMBMediaViewListener {
    void onVideoComplete();
}
