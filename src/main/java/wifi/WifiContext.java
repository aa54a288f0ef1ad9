package wifi;

import android.content.Context;

import inet.InetRoute;

/** What a local route scan (NetworkRouteTask kind 2) reads: the context, and the local route's ports under its lock. */
public class WifiContext {
    public final Object lock = new Object();
    public final Context context;
    public InetRoute localRoute;

    public WifiContext(Context context) {
        this.context = context;
    }
}
