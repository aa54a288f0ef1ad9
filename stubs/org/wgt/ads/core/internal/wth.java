// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.core.internal;

import org.json.JSONObject;

public class wth {
    public interface wwc {
        void ʻ(String name, JSONObject data);
    }
}
