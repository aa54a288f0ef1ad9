// Stand-in for the Google Mobile Ads SDK (not served): plain stand-in, no network.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    /** The reward a blank stand-in ad grants. */
    RewardItem DEFAULT_REWARD = new RewardItem() {
        @Override public int getAmount() { return 1; }
        @Override public String getType() { return ""; }
    };

    int getAmount();

    String getType();
}
