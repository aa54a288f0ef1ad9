/*
 * One SKU entry. isSub defaults to true and isSelected to false.
 */
package best.ldyt.remote.roku_tv.bean

data class SkuInfo(
    var title: String = "",
    var description: String,
    var sku: String,
    var type: Int,
    var value: Double,
    var isSub:Boolean = true,
    var isSelected: Boolean = false
)
