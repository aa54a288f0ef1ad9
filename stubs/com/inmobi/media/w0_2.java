// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class w0_2 {
    public static void a(w0_2 self, Function0 first, Function1 second) {}
}
