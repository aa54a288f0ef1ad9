// Stand-in for the Unity Ads SDK (not served): plain stand-in, no network.
package com.unity3d.ads.metadata;

import android.content.Context;
import android.util.Log;
import java.util.HashMap;
import java.util.Map;

/** Collects values and, on commit, records them (there is no SDK to hand them to). */
public class MetaData {
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) {}

    public boolean set(String key, Object value) {
        values.put(key, value);
        return true;
    }

    public void commit() {
        Log.d("UnityAds", "metadata " + values);
    }
}
