// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import android.view.KeyEvent;
import android.view.View;

public class y6_2 {
    /** Key events of an ad view; the stand-in shows no ad view, so none is consumed. */
    public static boolean a(y6_2 self, View view, int keyCode, KeyEvent event) {
        return false;
    }
}
