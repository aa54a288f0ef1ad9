// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.core.internal;

public class wgi {
    public static void a(wgi self) {}

    public interface wwa {
        void ʻ();
    }
}
