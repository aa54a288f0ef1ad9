/*
 * Describes one configured SKU. illustrate and days default to null.
 */
package best.ldyt.remote.roku_tv.bean

data class SubscriptionSkuInfo(
    val description: String,
    val sku: String,
    val illustrate: String?=null,
    val is_inapp: Boolean,
    val days: Int?=null,
    val value: Double
)
