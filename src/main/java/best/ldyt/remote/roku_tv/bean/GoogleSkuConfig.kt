package best.ldyt.remote.roku_tv.bean

/**
 *
 * @property weekSku SkuInfo       周
 * @property monthSku SkuInfo      月
 * @property yearSku SkuInfo       年
 * @property lifetimeSku SkuInfo   终身
 */
data class GoogleSkuConfig(
    val weekSku: SkuInfo,
    val monthSku: SkuInfo,
    val yearSku: SkuInfo,
    val lifetimeSku: SkuInfo
)
