// Stand-in for the Google Mobile Ads SDK (not served): plain stand-in, no network.
package com.google.android.gms.ads;

public final class AdValue {
    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    /** The value a blank stand-in ad reports: nothing earned, in USD. */
    static AdValue blank() { return new AdValue(0, "USD", 0L); }

    public String getCurrencyCode() { return currencyCode; }

    public long getValueMicros() { return valueMicros; }
}
