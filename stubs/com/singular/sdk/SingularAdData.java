// Stand-in for the Singular SDK (not served): plain stand-in, no network.
package com.singular.sdk;

public class SingularAdData {
    public final String adPlatform;
    public final String currency;
    public final double revenue;

    public SingularAdData(String adPlatform, String currency, double revenue) {
        this.adPlatform = adPlatform;
        this.currency = currency;
        this.revenue = revenue;
    }

    @Override
    public String toString() { return adPlatform + " " + revenue + " " + currency; }
}
