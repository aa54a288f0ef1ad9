// Stand-in for the UMP consent SDK (not served): consent is not required, ads may be requested.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {}

    public static class Builder {
        public ConsentRequestParameters build() { return new ConsentRequestParameters(); }
    }
}
