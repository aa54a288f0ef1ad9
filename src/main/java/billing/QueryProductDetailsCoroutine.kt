/*
 * Queries details for each given SkuInfo, stores the detail and the SkuInfo under its sku, then
 * posts false to _loadingStatus.
 */
package billing

import best.ldyt.remote.roku_tv.bean.SkuInfo
import best.ldyt.remote.roku_tv.subscribe.SubscribeViewModel
import com.google.gson.Gson
import app.discovery4.AppLog

suspend fun queryProductDetailsCoroutine(
    skuInfoList: List<SkuInfo>,
    viewModel: SubscribeViewModel,
) {
    skuInfoList.forEach {
        // !isSub is passed as the query flag, and a sku with an empty result list is skipped.
        val detail = viewModel.queryProductDetails(it.sku, !it.isSub).second.firstOrNull()
        detail?.let { detail ->
            viewModel.mProductDetailsMap[it.sku] = detail
            viewModel.mProductTypeMap[it.sku] = it
            AppLog.logPurchase("query sku={${it.sku}} detail={${Gson().toJson(detail)}}")
        }
    }
    viewModel._loadingStatus.postValue(false)
}
