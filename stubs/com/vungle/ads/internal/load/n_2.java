// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.p_2;
import com.vungle.ads.internal.executor.l_2;
import com.vungle.ads.internal.util.x_2;

public class n_2 {
    public static void a(com.vungle.ads.internal.load.l_2 loader, x_2 file, p_2 downloader, l_2 executor) {}
}
