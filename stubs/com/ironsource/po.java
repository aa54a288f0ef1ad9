// Stand-in for the ironSource SDK (not served): plain stand-in, no network.
package com.ironsource;

import android.content.Context;

public class po {
    public static void i(Context context, io_2 a, jo b, Context appContext) {}
}
