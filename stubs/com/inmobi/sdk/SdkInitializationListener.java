// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
