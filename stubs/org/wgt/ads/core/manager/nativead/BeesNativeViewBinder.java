// Stand-in for the wgt ads core used by the Bees (brinerix) SDK (not served): plain stand-in, no network.
package org.wgt.ads.core.manager.nativead;

/** Names the layout a native ad is shown in. */
public class BeesNativeViewBinder {
    public final int layoutId;

    public BeesNativeViewBinder(int layoutId) { this.layoutId = layoutId; }
}
