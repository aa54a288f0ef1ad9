// Stand-in for the Bees (brinerix) ads SDK (not served): plain stand-in, no network.
package com.brinerix.sdk.listener;

public interface BeesRewardedListener extends BrineRixListener {
    void onAdUserRewarded();
}
