// Stand-in for the Vungle SDK (not served): plain stand-in, no network.
package com.vungle.ads.internal.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public interface n_2 {
    ObjectInputStream provideObjectInputStream(InputStream stream) throws IOException;
}
