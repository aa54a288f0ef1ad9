// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public final class o_2 {
    private o_2() {}

    public static ObjectInputStream a(InputStream stream) throws IOException {
        return new ObjectInputStream(stream);
    }
}
