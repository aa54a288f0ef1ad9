// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import android.content.Context;

public class i5_2 {
    public static void a(i5_2 self, S9 s9, Context context) {}
}
