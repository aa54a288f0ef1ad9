// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.media;

import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import org.json.JSONObject;

public class Nb {
    /** Hands the unified ids (or the error) to the caller's interface. */
    public static void b(InMobiUnifiedIdInterface callback, JSONObject ids, Error error) {
        if (callback != null) callback.onFetchCompleted(ids, error);
    }
}
