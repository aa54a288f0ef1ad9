package best.ldyt.remote.roku_tv.bean

/**
 *
 * 全局引导订阅配置
 * @property monthly SkuInfo
 * @property lifetime SkuInfo
 */
data class GuideProSku(
    /**
     * 订阅商品
     */
    var monthly: SkuInfo,
    /**
     * 终身商品
     */
    var lifetime: SkuInfo,
)
