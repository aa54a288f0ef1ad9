// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import android.content.Context;

public class X5 {
    public static void a(X5 self, Context context, String value, Q5 q5) {}
}
