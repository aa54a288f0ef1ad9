// Stand-in for the Chartboost SDK (not served): plain stand-in, no network.
package com.chartboost.sdk.impl;

import android.content.Context;
import android.webkit.WebView;

/** The SDK's ad web view. */
public class z2_2 extends WebView {
    public z2_2(Context context) { super(context); }
}
