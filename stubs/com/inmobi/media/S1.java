// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import android.os.Handler;
import android.webkit.WebView;

public class S1 {
    public static void a(S1 self, N1 n1, Handler handler, T1 t1, WebView webView) {}
}
