// Stand-in for the Bigo Ads SDK (not served): plain stand-in, no network.
package sg.bigo.ads;

import android.content.Context;
import java.util.EnumMap;
import java.util.Map;

public final class BigoAdSdk {
    private static final Map<ConsentOptions, Boolean> CONSENT = new EnumMap<>(ConsentOptions.class);

    private BigoAdSdk() {}

    public static void setUserConsent(Context context, ConsentOptions option, boolean consent) {
        synchronized (CONSENT) {
            CONSENT.put(option, consent);
        }
    }
}
