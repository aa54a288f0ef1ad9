// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import org.json.JSONObject;

public class C9 {
    public static void a(C9 self, S5 s5, JSONObject json) {}
}
