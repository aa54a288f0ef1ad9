/*
 * Holds three SKU slots, any of which may be null.
 */
package best.ldyt.remote.roku_tv.bean

data class SubscriptionInfo(
    val sku1: SubscriptionSkuInfo?,
    val sku2: SubscriptionSkuInfo?,
    val sku3: SubscriptionSkuInfo?
)
