// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import android.view.View;
import android.view.ViewGroup;

public class x7_2 {
    public static void a(x7_2 self, D7 d7, ViewGroup parent) {}

    public static void a(x7_2 self, W6 w6, View view) {}
}
