// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import org.json.JSONObject;

public class m7_2 {
    public static void a(String value, m7_2 self, JSONObject json, String other) {}
}
