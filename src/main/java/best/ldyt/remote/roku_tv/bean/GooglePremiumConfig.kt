/*
 * Groups three plan entries, each a SkuInfo, into one config object.
 */
package best.ldyt.remote.roku_tv.bean

data class GooglePremiumConfig(
    val plan_1: SkuInfo,
    val plan_2: SkuInfo,
    val plan_3: SkuInfo
)
