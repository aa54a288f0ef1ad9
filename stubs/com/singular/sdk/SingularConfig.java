// Stand-in for the Singular SDK (not served): plain stand-in, no network.
package com.singular.sdk;

public class SingularConfig {
    public final String apiKey;
    public final String secret;
    public long sessionTimeoutSec;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withSessionTimeoutInSec(long seconds) {
        this.sessionTimeoutSec = seconds;
        return this;
    }
}
