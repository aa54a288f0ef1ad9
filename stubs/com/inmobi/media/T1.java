// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import android.os.Handler;

public class T1 {
    public static void a(N1 n1, T1 self, Handler handler) {}
}
