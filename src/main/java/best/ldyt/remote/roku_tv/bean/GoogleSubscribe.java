/*
 * Pairs each Google Play product id with an inApp flag, true only for IN_APP_LIFETIME and
 * SUB_LIFETIME, and exposes the constants as a Kotlin EnumEntries list built once from values().
 * SUB_YEAR and SUB_LIFETIME carry the same sku string and differ only in inApp, so the sku alone
 * does not pick out one constant.
 */
package best.ldyt.remote.roku_tv.bean;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum GoogleSubscribe {

    SUB_ANNUAL("roku_android_annual_subscription", false),
    SUB_MONTHLY("roku_android_monthly_subscription", false),
    IN_APP_LIFETIME("roku_android_lifetime_subscription", true),
    SUB_WEEKLY("roku_android_weekly_subscription", false),
    SUB_YEAR("roku_android_lifetime_us_12.99", false),
    SUB_LIFETIME("roku_android_lifetime_us_12.99", true);

    private final String sku;
    private final boolean inApp;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    GoogleSubscribe(String sku, boolean inApp) {
        this.sku = sku;
        this.inApp = inApp;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getSku() {
        return this.sku;
    }

    public final boolean getInApp() {
        return this.inApp;
    }
}
