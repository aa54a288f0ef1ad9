// Stand-in for the Chartboost SDK (not served): plain stand-in, no network.
package com.chartboost.sdk.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view of the size it was created with. */
public class Banner extends FrameLayout {
    private final int bannerWidth;
    private final int bannerHeight;

    public Banner(Context context, int bannerWidth, int bannerHeight) {
        super(context);
        this.bannerWidth = bannerWidth;
        this.bannerHeight = bannerHeight;
    }

    public int getBannerWidth() { return bannerWidth; }

    public int getBannerHeight() { return bannerHeight; }
}
