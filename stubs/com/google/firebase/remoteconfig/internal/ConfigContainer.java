// Stand-in for Firebase Remote Config (not served): values come from the defaults XML the app ships; no server.
package com.google.firebase.remoteconfig.internal;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

/** A set of config values and the time they were fetched. */
public class ConfigContainer {
    private final Map<String, String> configs;
    private final Date fetchTime;

    public ConfigContainer(Map<String, String> configs, Date fetchTime) {
        this.configs = Collections.unmodifiableMap(configs);
        this.fetchTime = fetchTime;
    }

    public Map<String, String> getConfigs() {
        return configs;
    }

    public Date getFetchTime() {
        return fetchTime;
    }
}
