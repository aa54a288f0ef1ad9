/*
 * Settings mapped by Gson, where SerializedName binds each snake_case JSON key to its property;
 * every field is nullable, so a missing key leaves null.
 */
package best.ldyt.remote.roku_tv.bean

import com.google.gson.annotations.SerializedName

data class FullNativeConfig(
    // 是否去搜索
    @SerializedName("go_search") val goSearch: Boolean?,
    // 第几个 tab 开始广告
    @SerializedName("click_tab_n")   val clickTabN: Int?,
    @SerializedName("close_pro")   val closePro: Boolean?,
    @SerializedName("click_remote")   val clickRemote: Boolean?,
    @SerializedName("showads_typechange")   val showAdsTypeChange: String?,
)
