// Stand-in for the InMobi SDK (not served): plain stand-in, no network.
package com.inmobi.unifiedId;

import org.json.JSONObject;

public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(JSONObject ids, Error error);
}
