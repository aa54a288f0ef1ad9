// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource.sdk.controller;

import com.ironsource.me;

public class v_2 {
    public static void j(v_2 self, me message) {}
}
