// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.core.internal;

import android.content.Context;
import org.json.JSONObject;

public class wtx {
    public static void a(wtx self, String name, JSONObject data) {}

    public static void b(wtx self, Context context, wwr request, String adUnitId, wtz callback) {}
}
