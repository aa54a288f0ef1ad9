// Stand-in for the AdMob InMobi mediation adapter (not served): plain stand-in, no network.
package com.google.ads.mediation.inmobi;

import org.json.JSONObject;

public final class InMobiConsent {
    private static JSONObject consentObj;

    private InMobiConsent() {}

    public static void updateGDPRConsent(JSONObject consent) { consentObj = consent; }

    public static JSONObject getConsentObj() { return consentObj; }
}
