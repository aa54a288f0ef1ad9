/*
 * Fills the view model's product maps, either from a fixed fallback list handed to
 * loadPurchaseInfo or by querying details for sku1, sku2 and sku3 in turn. A configured product is
 * stored only when its query returns at least one detail, so a sku with no detail is left out of
 * both mProductDetailsMap and mProductTypeMap. Every path ends by posting false to _loadingStatus.
 */
package billing

import best.ldyt.remote.roku_tv.bean.GoogleSubscribe
import best.ldyt.remote.roku_tv.bean.SkuInfo
import best.ldyt.remote.roku_tv.bean.SubscriptionConfig
import best.ldyt.remote.roku_tv.subscribe.SubscribeViewModel
import com.google.gson.Gson
import app.discovery4.AppLog

suspend fun loadPurchaseInfoCoroutine(config: SubscriptionConfig?, viewModel: SubscribeViewModel) {
    // Without a subscription config, fall back to the built-in product list
    if (config?.subscription == null) {
        viewModel.loadPurchaseInfo(
            listOf(
                SkuInfo("", "", "roku_android_annually_subscription_8.99", 2, 8.99, isSub = false),
                SkuInfo(
                    "", "", GoogleSubscribe.SUB_MONTHLY.sku, 1, 4.99,
                    isSub = GoogleSubscribe.SUB_MONTHLY.inApp
                ),
                SkuInfo("", "", "roku_android_lifetime_us_12.99", 3, 12.99, isSub = true),
            )
        )
        // Loading is cleared here as well, because the early return skips the posting at the end.
        viewModel._loadingStatus.postValue(false)
        return
    }
    // The null check above makes subscription non-null from here on.
    val subscription = config.subscription
    subscription.sku1?.let {
        // Only the first entry of the pair's second element is kept, and any further entries are
        // ignored.
        val detail = viewModel.queryProductDetails(it.sku, it.is_inapp).second.firstOrNull()
        detail?.let { detail ->
            viewModel.mProductDetailsMap[it.sku] = detail
            viewModel.mProductTypeMap[it.sku] =
                SkuInfo(description = it.description, sku = it.sku, type = 2, value = it.value, isSub = !it.is_inapp)
            AppLog.logPurchase("query sku={${it.sku}} detail={${Gson().toJson(detail)}}")
        }
    }
    subscription.sku2?.let {
        val detail = viewModel.queryProductDetails(it.sku, it.is_inapp).second.firstOrNull()
        detail?.let { detail ->
            viewModel.mProductDetailsMap[it.sku] = detail
            viewModel.mProductTypeMap[it.sku] =
                SkuInfo(description = it.description, sku = it.sku, type = 1, value = it.value, isSub = !it.is_inapp)
            AppLog.logPurchase("query sku={${it.sku}} detail={${Gson().toJson(detail)}}")
        }
    }
    subscription.sku3?.let {
        val detail = viewModel.queryProductDetails(it.sku, it.is_inapp).second.firstOrNull()
        detail?.let { detail ->
            viewModel.mProductDetailsMap[it.sku] = detail
            viewModel.mProductTypeMap[it.sku] =
                SkuInfo(description = it.description, sku = it.sku, type = 3, value = it.value, isSub = !it.is_inapp)
            AppLog.logPurchase("query sku={${it.sku}} detail={${Gson().toJson(detail)}}")
        }
    }
    viewModel._loadingStatus.postValue(false)
}
