// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.n_2;
import java.io.File;

public class e_2 {
    public static void a(File file, e_2 self, n_2 request, i_2 result) {}
}
