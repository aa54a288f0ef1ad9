/*
 * Holds four distinct int codes, 1 to 4, for month, year, lifetime and weekly SKU types.
 */
package best.ldyt.remote.roku_tv.bean;

public final class GoogleSkuConfigKt {
    public static final int SKU_TYPE_MONTH = 1;
    public static final int SKU_TYPE_YEAR = 2;
    public static final int SKU_TYPE_LIFETIME = 3;
    public static final int SKU_TYPE_WEEKLY = 4;
}
