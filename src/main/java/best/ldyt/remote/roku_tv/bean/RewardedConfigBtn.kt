/*
 * Holds a button label, its tip text and a flag for day pricing.
 */
package best.ldyt.remote.roku_tv.bean

data class RewardedConfigBtn(
    val btnText: String, val tipsText: String, val isDayPrice: Boolean
)
