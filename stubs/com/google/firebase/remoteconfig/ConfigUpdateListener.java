// Stand-in for Firebase Remote Config (not served): values come from the defaults XML the app ships; no server.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
