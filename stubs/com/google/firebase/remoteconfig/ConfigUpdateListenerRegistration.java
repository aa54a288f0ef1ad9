// Stand-in for Firebase Remote Config (not served): values come from the defaults XML the app ships; no server.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListenerRegistration {
    void remove();
}
