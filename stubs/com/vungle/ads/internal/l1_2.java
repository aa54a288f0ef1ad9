// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal;

import android.content.Context;

public class l1_2 {
    public static void c(Context context, String value, l1_2 self, Object callback) {}
}
