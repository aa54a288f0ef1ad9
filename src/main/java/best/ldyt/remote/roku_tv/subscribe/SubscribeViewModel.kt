/*
 * Drives the purchase screens. At construction it reads three remote configuration strings into
 * SKU descriptions and registers a purchase listener with BillingManager. loadData then picks
 * which SKU set to query from isIntroductoryPage and isPremiumPage, connects to billing, and fills
 * mProductDetailsMap and mProductTypeMap with one product-details query after another inside
 * viewModelScope. The launchBilling methods resolve a SkuInfo from mProductTypeMap, record its SKU
 * in mPurchaseName and start the flow with the matching ProductDetails, so they only act after a
 * load has filled both maps. Purchase results come back through confirmPurchase, which
 * acknowledges purchased items and posts the outcome as LiveData, while the eventPurchase
 * overloads and eventPurchaseSuccess log analytics for whatever SKU mPurchaseName names.
 */
package best.ldyt.remote.roku_tv.subscribe

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.bean.GooglePremiumConfig
import best.ldyt.remote.roku_tv.bean.GoogleSubscribe
import best.ldyt.remote.roku_tv.bean.GuideProSku
import best.ldyt.remote.roku_tv.bean.SkuInfo
import best.ldyt.remote.roku_tv.bean.SubscriptionConfig
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.gson.Gson
import config.AdConfig2
import app.callback.AnalyticsHolder
import app.callback.RemoteConfigHolder
import kotlinx.coroutines.launch
import app.discovery4.AppLog
import org.json.JSONObject
import purchase.PurchasesUpdateListener
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs

/**
 * Holds the purchase state for one screen. isIntroductoryPage and isPremiumPage must be set before
 * loadData and before any launch call, because they choose both the SKU set that is loaded and the
 * analytics events that are sent.
 */
class SubscribeViewModel : ViewModel() {
    /**
     * Google 订阅配置
     */
    private val mGoogleSkuConfig: SubscriptionConfig?

    private val mGooglePremiumConfig: GooglePremiumConfig

    /**
     * Monthly and lifetime SKUs for the guide page, filled from the roku_guide_pro_sku remote
     * JSON. Unlike the other two configs it has no public getter.
     */
    private val mGoogleGuideSkuConfig: GuideProSku


    /**
     * Google Play product details keyed by productId. Entries are only added and never removed, so
     * SKUs from an earlier load stay usable. launchBillingFlow and checkSubscribe need an entry
     * here before they can go on.
     */
    val mProductDetailsMap: MutableMap<String, ProductDetails> = LinkedHashMap()

    /**
     * Maps each queried SKU to its SkuInfo, whose type chooses the analytics branch (1 monthly, 2
     * annual, 3 lifetime, 4 weekly, per the branch comments in eventPurchaseSuccess). A SKU is
     * stored even when its details query fails, so a key here does not imply an entry in
     * mProductDetailsMap.
     */
    val mProductTypeMap: MutableMap<String, SkuInfo> = LinkedHashMap()

    /**
     * 加载状态
     */
    internal val _loadingStatus = MutableLiveData<Boolean>()
    /**
     * True while product details load. It turns false after the last sequential query finishes or
     * when the billing connection fails.
     */
    val loadingStatus: LiveData<Boolean> = _loadingStatus

    /**
     * 恢复订阅状态
     */
    internal val _restoreStatus = MutableLiveData<Boolean>()
    /**
     * Posts true when restore's purchase query returns a non-empty list, and false for an empty or
     * failed query or a failed connection.
     */
    val restoreStatus: LiveData<Boolean> = _restoreStatus

    /**
     * 确认购买
     */
    internal val _confirmPurchaseStatus = MutableLiveData<Boolean>()
    /**
     * True when at least one PURCHASED item was acknowledged. False when the purchase result
     * failed, the list was null, or no item could be acknowledged.
     */
    val confirmPurchaseStatus: LiveData<Boolean> = _confirmPurchaseStatus

    /**
     * 当前购买的商品 sku
     */
    private var mPurchaseName = ""

    /**
     * Sent as pro_source in every analytics bundle, so the caller should set it before starting a
     * purchase.
     */
    var mOpenSource = ""

    /**
     * 是否是新手引导页
     */
    var isIntroductoryPage = false

    /**
     * 是否是Premium页
     */
    var isPremiumPage = false

    // 用于计算购买距首次时间的天数
    var localFirstTime = 0L

    /**
     * 关闭弹层
     */
    private val _closeStatus = MutableLiveData<Boolean>()
    /**
     * Read through getCloseStatus. closeDialog posts true so observers can dismiss the dialog.
     */
    private val closeStatus: LiveData<Boolean> = _closeStatus

    /**
     * 购买监听
     */
    private val mPurchasesListener: PurchasesUpdateListener

    /**
     * Each of the three config parses sits in its own try block, so one malformed string leaves
     * only its own config at the defaults and the others still load.
     */
    init {
        val value = RemoteConfigHolder.getInstance().remoteConfig.getString("roku_sku_button_config")
        AppLog.info("key = roku_sku_button_config , value = $value")
        var config: SubscriptionConfig? = null
        try {
            // If parsing throws, mGoogleSkuConfig stays null. loadData still passes it on, and
            // loadPurchaseInfoConnected then skips all three SKUs and just clears the loading
            // flag.
            config = Gson().fromJson(value, SubscriptionConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mGoogleSkuConfig = config


        val uu = AdConfig2.getConfigValue("roku_reward_sku_config")

        val s_lifetime = ""
        // The default plans are built before parsing, so mGooglePremiumConfig is non-null even if
        // the JSON below throws. Only plan_2 and plan_3 are re-typed later, so plan_1 keeps its
        // default type.
        val n_lifetime = SkuInfo(s_lifetime, s_lifetime, s_lifetime, type = 3, value = 0.0, false)

        val title1 = SkuInfo(s_lifetime, s_lifetime, s_lifetime, type = 1, value = 0.0)
        val title2 = SkuInfo(s_lifetime, s_lifetime, s_lifetime, type = 2, value = 0.0)
        mGooglePremiumConfig = GooglePremiumConfig(n_lifetime, title1, title2)
        try {

            // A missing or non-JSON value throws here and leaves every plan at its defaults. In
            // org.json, optString returns an empty string and optDouble returns NaN for a missing
            // key, so the elvis fallbacks only apply when a whole plan object is absent.
            val jsonObject = JSONObject(uu)

            val plan = jsonObject.optJSONObject("plan")

            val pa = plan?.optJSONObject("plan_1")

            val title = pa?.optString("title")
            val sku = pa?.optString("sku")
            val description = pa?.optString("description")
            val value = pa?.optDouble("value")
            mGooglePremiumConfig.plan_1.title = title ?: ""
            mGooglePremiumConfig.plan_1.sku = sku ?: ""
            mGooglePremiumConfig.plan_1.description = description ?: ""
            mGooglePremiumConfig.plan_1.value = value ?: 0.0

            val pa2 = plan?.optJSONObject("plan_2")

            val title3 = pa2?.optString("title")
            val sku2 = pa2?.optString("sku")
            val description2 = pa2?.optString("description")
            val value2 = pa2?.optDouble("value")
            mGooglePremiumConfig.plan_2.title = title3 ?: ""
            mGooglePremiumConfig.plan_2.sku = sku2 ?: ""
            mGooglePremiumConfig.plan_2.description = description2 ?: ""
            // The plan's title decides its type through AdConfig2.parseSkuType. That type later
            // selects the query kind in loadPurchaseListConnected and the analytics branch after
            // purchase.
            mGooglePremiumConfig.plan_2.type = AdConfig2.parseSkuType(title3 ?: "")
            mGooglePremiumConfig.plan_2.value = value2 ?: 0.0

            val pa3 = plan?.optJSONObject("plan_3")

            val title4 = pa3?.optString("title")
            val sku3 = pa3?.optString("sku")
            val description3 = pa3?.optString("description")
            val value3 = pa3?.optDouble("value")
            mGooglePremiumConfig.plan_3.title = title4 ?: ""
            mGooglePremiumConfig.plan_3.sku = sku3 ?: ""
            mGooglePremiumConfig.plan_3.description = description3 ?: ""
            mGooglePremiumConfig.plan_3.type = AdConfig2.parseSkuType(title4 ?: "")
            mGooglePremiumConfig.plan_3.value = value3 ?: 0.0

        } catch (e: Exception) {
            e.printStackTrace()
        }

        var x = ""
        var y = ""


        val bnb = RemoteConfigHolder.getInstance().remoteConfig.getString("roku_guide_pro_sku")
        AppLog.info("key = roku_guide_pro_sku , value = $bnb")

        // Guide defaults type monthly as 1 and lifetime as 3. Only value, sku and description are
        // overwritten below, so these types stay fixed.
        mGoogleGuideSkuConfig = GuideProSku(
            monthly = SkuInfo(sku = x, description = y, type = 1, value = 0.0),
            lifetime = SkuInfo(sku = x, description = y, type = 3, value = 0.0, isSelected = false)
        )
        try {
            // Expects a top-level subscriptions object with monthly and lifetime children. A
            // missing child gives value 0.0 and an empty sku through the elvis operators, and
            // loading then skips that empty SKU.
            val jsonObject = JSONObject(bnb)
            val config = jsonObject.optJSONObject("subscriptions")

            val monthly = config?.optJSONObject("monthly")
            val lifetime = config?.optJSONObject("lifetime")

            mGoogleGuideSkuConfig.monthly.value = monthly?.optDouble("value") ?: 0.0
            mGoogleGuideSkuConfig.monthly.sku = monthly?.optString("sku") ?: ""
            mGoogleGuideSkuConfig.monthly.description =
                monthly?.optString("description") ?: ""

            mGoogleGuideSkuConfig.lifetime.value = lifetime?.optDouble("value") ?: 0.0
            mGoogleGuideSkuConfig.lifetime.sku = lifetime?.optString("sku") ?: ""
            mGoogleGuideSkuConfig.lifetime.description =
                lifetime?.optString("description") ?: ""

        } catch (e: Exception) {
            e.printStackTrace()
        }


        // 添加到购买监听列表
        mPurchasesListener = PurchasesUpdateListener(this)
        // The contains check stops this instance from being registered twice. onCleared later
        // empties this shared list.
        if (!BillingManager.listeners.contains(mPurchasesListener)) {
            BillingManager.listeners.add(mPurchasesListener)
        }
    }

    val googleSkuConfig: SubscriptionConfig? get() = mGoogleSkuConfig

    val googlePremiumConfig: GooglePremiumConfig get() = mGooglePremiumConfig

    /**
     * 验证产品是否存在
     */
    private fun checkSubscribe(skuInfo: SkuInfo): Boolean {
        // Returns true only when a load has stored ProductDetails for this SKU, which
        // launchBillingFlow also requires. The guide launchers use it to report false to their
        // caller instead of returning silently.
        val productDetails = mProductDetailsMap[skuInfo.sku]
        if (productDetails == null) {
            AppLog.p("sku = ${skuInfo.sku} checkSubscribe not found productDetails")
            return false
        }
        return true
    }

    /**
     * 购买结果
     */
    fun confirmPurchase(isSuccess: Boolean, billingResult: BillingResult?, purchases: List<Purchase>?) {
        AppLog.p("isSuccess=$isSuccess  billingResult=$billingResult")

        when {
            // Acknowledgement runs in viewModelScope because each acknowledge call suspends until
            // BillingManager answers. confirmPurchaseCoroutine posts the final status.
            isSuccess && purchases != null -> {

                viewModelScope.launch {
                    confirmPurchaseCoroutine(purchases)
                }
            }

            else -> {
                // A failed result or a null list posts false and logs a cancel event with reason
                // cancel for the SKU in mPurchaseName.
                _confirmPurchaseStatus.postValue(false)
                eventPurchase(false)
            }
        }

    }

    /**
     * Chooses the cancel event from the type of the SKU in mPurchaseName. isGoogle is true when
     * the flow failed to launch (reason google) and false when the purchase result failed (reason
     * cancel). Subscription cancels are skipped on the guide page and lifetime cancels on the
     * premium page. An unknown SKU or type 4 logs nothing.
     */
    internal fun eventPurchase(isGoogle: Boolean) {
        AppLog.p("PurchaseCancel {${mPurchaseName}}")

        val skuInfo = mProductTypeMap[mPurchaseName]

        when (skuInfo?.type) {
            2 -> {
                if (!isIntroductoryPage) {
                    eventSubsCancel("roku_android_pro_cancel_annual", if (isGoogle) "google" else "cancel")
                }
            }

            1 -> {
                if (!isIntroductoryPage) {
                    eventSubsCancel("roku_android_pro_cancel_monthly", if (isGoogle) "google" else "cancel")
                }
            }

            3 -> {
                if (!isPremiumPage) {
                    eventInAppCancel(if (isGoogle) "google" else "cancel")
                }
            }
        }

    }

    /**
     * Both cancel helpers send pro_source and subscribe_failed_reason. This one takes the event
     * name from its caller, while eventInAppCancel uses a fixed lifetime event.
     */
    private fun eventSubsCancel(event: String, name: String) {
        val bundle = Bundle()
        bundle.putString("pro_source", mOpenSource)
        bundle.putString("subscribe_failed_reason", name)
        AppLog.d("[$event] $bundle")
        AnalyticsHolder.analytics.logEvent(event, bundle)
    }

    private fun eventInAppCancel(name: String) {
        val bundle = Bundle()
        bundle.putString("pro_source", mOpenSource)
        bundle.putString("subscribe_failed_reason", name)
        val event = "roku_android_pro_cancel_lifetime"
        AppLog.d("[$event] $bundle")
        AnalyticsHolder.analytics.logEvent(event, bundle)
    }

    /**
     * 统计购买回调
     */
    internal fun eventPurchase(purchase: Purchase) {
        // Reports revenue for one acknowledged purchase using the details of the SKU in
        // mPurchaseName; the purchase itself is only passed through to logInAppPurchase. It
        // returns quietly when that SKU or its details are unknown, and any thrown exception is
        // only printed.
        try {
            val googleSubscribe = getGoogleSubscribe() ?: return
            val productDetails = mProductDetailsMap[googleSubscribe.sku] ?: return

            // 价格以 micros 为单位
            val priceMicros = if (productDetails.productType == BillingClient.ProductType.INAPP) {
                productDetails.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
            } else {
                productDetails.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros ?: 0L
            }

            // USD is used only when the price data is missing.
            val currency = if (productDetails.productType == BillingClient.ProductType.INAPP) {
                productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "USD"
            } else {
                productDetails.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode ?: "USD"
            }

            // Micros are divided by 1E6, so 4990000 becomes 4.99. The third argument is true only
            // for type 2.
            RokuAnalytics.logInAppPurchase(
                googleSubscribe.sku,
                googleSubscribe.sku,
                googleSubscribe.type == 2,
                currency,
                priceMicros / 1E6,
                purchase
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 统计购买回调
     */
    fun eventPurchaseSuccess() {

        AppLog.p("PurchaseSuccess {${mPurchaseName}}")

        // The SKU info comes from mPurchaseName, so this must follow a launchBilling call on the
        // same instance. Otherwise the type branches below are skipped and only the duration event
        // can fire.
        val googleSubscribe = getGoogleSubscribe()
        if (isPremiumPage) {
            val sku = googleSubscribe?.sku ?: ""
            RokuAnalytics.logRewardedPageEvent(sku, true)
        }

        val purchaseName = mPurchaseName

        val productDetails = mProductDetailsMap[googleSubscribe?.sku]
        // A product counts as a free trial when any pricing phase of any subscription offer costs
        // zero micros.
        val mFreeTrial = productDetails?.let { getSubscriptionsWithFreeTrial(it) } ?: false

        // This is the configured SkuInfo value, not the store price. For SKUs loaded from the
        // button config it is 0.0, because loadPurchaseInfoConnected stores them with value 0.0.
        val value = googleSubscribe?.value ?: 0.0
        // Each matched type sends a guide event on the introductory page and a named Firebase
        // event elsewhere, then calls logProActivated. An unknown type logs nothing here.
        when (googleSubscribe?.type) {
            2 -> {
                // Annual subscription
                if (isIntroductoryPage) {
                    RokuAnalytics.logProGuideActivated("year")
                } else {
                    val bundle = Bundle().apply {
                        putString("pro_source", mOpenSource)
                    }
                    AppLog.d("[roku_android_pro_activated_annual] $bundle")
                    AnalyticsHolder.analytics.logEvent(
                        "roku_android_pro_activated_annual",
                        bundle
                    )
                }
                RokuAnalytics.logProActivated(
                    value,
                    mOpenSource,
                    purchaseName,
                    mFreeTrial
                )
            }

            1 -> {
                // Monthly subscription
                if (isIntroductoryPage) {
                    RokuAnalytics.logProGuideActivated("month")
                } else {
                    val bundle = Bundle()
                    bundle.putString("pro_source", mOpenSource)
                    AppLog.d("[roku_android_pro_activated_monthly] $bundle")
                    AnalyticsHolder.analytics.logEvent(
                        "roku_android_pro_activated_monthly",
                        bundle
                    )
                }
                RokuAnalytics.logProActivated(
                    value,
                    mOpenSource,
                    purchaseName,
                    mFreeTrial
                )
            }

            3 -> {
                // Lifetime
                if (isIntroductoryPage) {
                    RokuAnalytics.logProGuideActivated("lifetime")
                } else {
                    val bundle = Bundle()
                    bundle.putString("pro_source", mOpenSource)
                    AppLog.d("[roku_android_pro_activated_lifetime] $bundle")
                    AnalyticsHolder.analytics.logEvent("roku_android_pro_activated_lifetime", bundle)
                }
                RokuAnalytics.logProActivated(value, mOpenSource, purchaseName, mFreeTrial)
            }

            4 -> {
                // Weekly subscription
                if (isIntroductoryPage) {
                    RokuAnalytics.logProGuideActivated("weekly")
                } else {
                    val bundle = Bundle()
                    bundle.putString("pro_source", mOpenSource)
                    AppLog.d("[roku_weelkly_subs_activited] $bundle")
                    AnalyticsHolder.analytics.logEvent("roku_weelkly_subs_activited", bundle)
                }
                RokuAnalytics.logProActivated(value, mOpenSource, purchaseName, mFreeTrial)
            }
        }


        try {
            var dp3 = 0L
            if (localFirstTime > 0L) {
                // Whole days since localFirstTime, truncated; 80 hours gives 3. abs keeps the
                // count positive if the first time lies in the future. An unset localFirstTime
                // leaves the count at 0.
                dp3 = abs(System.currentTimeMillis() - localFirstTime) / 1000 / 60 / 60 / 24
            }

            // Only purchases within 7 days are logged. Days 0 to 3 are sent as the number itself
            // and days 4 to 7 as the bucket 4_7.
            if (dp3 <= 7) {
                val bundle = Bundle().apply {
                    putString("pay_duration", if (dp3 <= 3) dp3.toString() else "4_7")
                }

                AppLog.d("[roku_purchase_duration] $bundle")
                AnalyticsHolder.analytics.logEvent("roku_purchase_duration", bundle)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun getGoogleSubscribe(): SkuInfo? {
        return mProductTypeMap[mPurchaseName]
    }

    private fun getSubscriptionsWithFreeTrial(productDetails: ProductDetails): Boolean {
        var result = false
        // The labelled return leaves only the inner lambda for the current phase, so scanning
        // continues. The result stays true once any zero-price phase has been seen.
        productDetails.subscriptionOfferDetails?.forEach {
            val list = it.pricingPhases.pricingPhaseList
            list.forEach { f ->
                if (f.priceAmountMicros == 0L) {
                    result = true
                    return@forEach
                }
            }
        }
        return result
    }

    /**
     * 关闭dialog
     */
    fun closeDialog() {
        _closeStatus.postValue(true)
    }

    /**
     * 关闭dialog 回调
     */
    fun getCloseStatus(): LiveData<Boolean> = closeStatus

    /**
     * 尝试调用购买页
     */
    fun launchBillingFlow(activity: Activity, skuInfo: SkuInfo) {

        val sku = skuInfo.sku
        // mPurchaseName is set before the details check, so even a launch that stops for missing
        // details changes which SKU later analytics use.
        mPurchaseName = sku

        AppLog.p("launchBillingFlow sku={$sku}")

        val productDetails = mProductDetailsMap[sku]
        if (productDetails == null) {
            AppLog.p("launchBillingFlow err ,not found productDetails")

            return
        }

        // Subscriptions pass the first offer's token. One-time products have no subscription
        // offers, so they pass an empty token.
        BillingManager.startFlow(
            activity,
            productDetails,
            productDetails.subscriptionOfferDetails?.get(0)?.offerToken ?: ""
        ) { isSuccess, billingResult ->
            launchBillingResult(isSuccess = isSuccess, billingResult = billingResult)
        }

    }

    private fun launchBillingResult(isSuccess: Boolean, billingResult: String) {

        AppLog.p("launchBillingFlow isSuccess=$isSuccess billingResult=$billingResult")

        // Only a failed launch is logged here. The purchase outcome arrives later through
        // confirmPurchase.
        if (!isSuccess) {
            eventPurchase(true)
        }
    }

    fun launchBillingLifetime(activity: Activity) {
        val bundle = Bundle()
        bundle.putString("pro_source", mOpenSource)
        RokuAnalytics.sendFirebaseEvent(bundle, "roku_android_pro_purchase_lifetime")
        // Prefers sku3 from the button config and otherwise uses the built-in lifetime SKU. Either
        // is found only if a load put it into mProductTypeMap.
        val skuInfo = mProductTypeMap.get(
            mGoogleSkuConfig?.subscription?.sku3?.sku
        ) ?: mProductTypeMap[GoogleSubscribe.IN_APP_LIFETIME.sku]

        skuInfo?.let { launchBillingFlow(activity, skuInfo) }
    }

    fun launchBillingMonth(activity: Activity) {

        if (isIntroductoryPage) {
            RokuAnalytics.logProGuidePurchase("month")
        } else {
            val bundle = Bundle()
            bundle.putString("pro_source", mOpenSource)
            RokuAnalytics.sendFirebaseEvent(bundle, "roku_android_pro_purchase_monthly")
        }

        // Prefers sku2 from the button config and otherwise uses the built-in monthly SKU.
        val skuInfo = mProductTypeMap.get(
            mGoogleSkuConfig?.subscription?.sku2?.sku
        ) ?: mProductTypeMap[GoogleSubscribe.SUB_MONTHLY.sku]

        skuInfo?.let { launchBillingFlow(activity, it) }

    }

    fun launchBillingWeek(activity: Activity) {
        val bundle = Bundle().apply {
            putString("pro_source", mOpenSource)
        }
        AppLog.d("[roku_android_pro_purchase_annual] $bundle")
        AnalyticsHolder.analytics.logEvent("roku_android_pro_purchase_annual", bundle)
        // Sends the annual purchase event but launches sku1, which loadPurchaseInfoConnected
        // stores as type 4. SUB_ANNUAL is used only when sku1 is absent from the map.
        val skuInfo = mProductTypeMap.get(
            mGoogleSkuConfig?.subscription?.sku1?.sku
        ) ?: mProductTypeMap[GoogleSubscribe.SUB_ANNUAL.sku]

        skuInfo?.let { launchBillingFlow(activity, it) }
    }

    fun launchBillingPlan1(activity: Activity) {
        RokuAnalytics.logRewardedPageEvent(mGooglePremiumConfig.plan_1.sku, false)
        // plan_1 falls back to the lifetime SKU. plan_2 and plan_3 have no fallback and do nothing
        // if their SKU is not in the map.
        val skuInfo =
            mProductTypeMap.get(mGooglePremiumConfig.plan_1.sku)
                ?: mProductTypeMap[GoogleSubscribe.IN_APP_LIFETIME.sku]

        skuInfo?.let { launchBillingFlow(activity, it) }
    }

    fun launchBillingPlan2(activity: Activity) {
        RokuAnalytics.logRewardedPageEvent(mGooglePremiumConfig.plan_2.sku, false)

        mProductTypeMap.get(mGooglePremiumConfig.plan_2.sku)?.let { launchBillingFlow(activity, it) }
    }

    fun launchBillingPlan3(activity: Activity) {
        RokuAnalytics.logRewardedPageEvent(mGooglePremiumConfig.plan_3.sku, false)

        mProductTypeMap.get(mGooglePremiumConfig.plan_3.sku)?.let { launchBillingFlow(activity, it) }
    }

    /**
     * 引导页月订阅
     */
    fun launchBillingGuideMonth(activity: Activity): Boolean {
        if (isIntroductoryPage) {
            RokuAnalytics.logProGuidePurchase("month")
        } else {
            val bundle = Bundle()
            bundle.putString("pro_source", mOpenSource)
            RokuAnalytics.sendFirebaseEvent(bundle, "roku_android_pro_purchase_monthly")
        }

        val skuInfo = mProductTypeMap[mGoogleGuideSkuConfig.monthly.sku]
            ?: mProductTypeMap[GoogleSubscribe.SUB_MONTHLY.sku]

        // Returns false when neither the guide monthly SKU nor the monthly fallback is in the map
        // with product details. The purchase analytics event has already been sent either way.
        return if (skuInfo != null) {
            if (checkSubscribe(skuInfo)) {
                launchBillingFlow(activity, skuInfo)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * 引导页永久订阅
     */
    fun launchBillingGuideLifetime(activity: Activity): Boolean {
        if (isIntroductoryPage) {
            RokuAnalytics.logProGuidePurchase("lifetime")
        }
        // Unlike the monthly variant, the Firebase lifetime event is sent on every page. The
        // introductory page also gets the guide event.
        val bundle = Bundle()
        bundle.putString("pro_source", mOpenSource)
        RokuAnalytics.sendFirebaseEvent(bundle, "roku_android_pro_purchase_lifetime")

        val skuInfo = mProductTypeMap.get(mGoogleGuideSkuConfig.lifetime.sku)
            ?: mProductTypeMap[GoogleSubscribe.IN_APP_LIFETIME.sku]

        return if (skuInfo != null) {
            if (checkSubscribe(skuInfo)) {
                launchBillingFlow(activity, skuInfo)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * 请求google后台产品详情列表
     */
    fun loadData() {

        // The introductory flag is checked first, so if both flags are set the guide SKUs win.
        if (isIntroductoryPage) {
            loadPurchaseInfo(listOf(mGoogleGuideSkuConfig.lifetime, mGoogleGuideSkuConfig.monthly))
            return
        }

        if (isPremiumPage) {
            loadPurchaseInfo(
                listOf(
                    mGooglePremiumConfig.plan_1,
                    mGooglePremiumConfig.plan_2,
                    mGooglePremiumConfig.plan_3
                )
            )
            return
        }
        // Any other page loads the three button-config SKUs, and the config may be null.
        loadPurchaseInfo(mGoogleSkuConfig)
    }

    /**
     * 请求google后台产品详情列表
     */
    fun loadPurchaseInfo(skuConfig: SubscriptionConfig?) {
        // The loading flag is raised before connecting. Both connection callbacks eventually lower
        // it.
        _loadingStatus.postValue(true)
        BillingManager.startConnection(connected = {
            loadPurchaseInfoConnected(skuConfig)
        }, disconnected = {
            loadPurchaseInfoDisconnected()
        })
    }

    override fun onCleared() {
        // Empties the whole shared listener list, which drops this view model's listener along
        // with any others in it.
        BillingManager.listeners.clear()
        super.onCleared()
    }


    /**
     * 恢复订阅
     */
    fun restore() {
        BillingManager.startConnection(connected = {
            restoreConnected()
        }, disconnected = {
            restoreDisconnected()
        })
    }

    suspend fun queryProductDetails(
        product: String,
        isInApp: Boolean = false
    ) = suspendCoroutine<Pair<Boolean, List<ProductDetails>>> {
        // Turns the callback query into a suspend call. A non-OK response resumes with false and
        // an empty list, so callers only inspect the pair. A continuation can be resumed only
        // once, so exactly one callback per query is expected.
        BillingManager.queryProductDetails(product, isInApp) { result, productDetailsList ->

            when (result.responseCode) {

                BillingClient.BillingResponseCode.OK -> {
                    AppLog.p(
                        "queryProductDetails isInApp:$isInApp onOk " +
                                ", $productDetailsList"
                    )
                    it.resume(
                        Pair(
                            true, productDetailsList
                        )
                    )
                }

                else -> {
                    AppLog.p("queryProductDetails isInApp:$isInApp onFail responseCode: ${result.responseCode}")
                    it.resume(Pair(false, listOf<ProductDetails>()))
                }
            }
        }
    }

    /**
     * google平台 请求 订阅|非订阅 列表
     */
    suspend fun queryPurchases(
        subState: Boolean
    ) = suspendCoroutine<Pair<BillingResult, List<Purchase>?>> {
        // A non-OK response keeps the BillingResult but returns null purchases, which
        // restoreConnected treats as nothing to restore.
        BillingManager.queryPurchases(subState) { result, purchases ->

            when (result.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    AppLog.p("queryPurchases subState:$subState onOk , $purchases")
                    it.resume(Pair(result, purchases))
                }
                // 恢复失败
                else -> {
                    AppLog.p("queryPurchases subState:$subState  onFail responseCode: ${result.responseCode}")
                    it.resume(Pair(result, null))
                }
            }
        }
    }

    /**
     * google内购确认
     */
    suspend fun Purchase.singleConfirmPurchase() = suspendCoroutine<Pair<Boolean, BillingResult>> { continuation ->

        BillingManager.confirmPurchase(this) { billingResult ->

            when (billingResult.responseCode) {
                // OK resumes with true. Any other code resumes with false, and
                // confirmPurchaseCoroutine then leaves that purchase out.
                BillingClient.BillingResponseCode.OK -> {

                    AppLog.p(
                        "confirmPurchase AcknowledgePurchaseResponseListener onOk purchase:sku:${
                            products.joinToString(",")
                        }"
                    )

                    continuation.resume(Pair(true, billingResult))

                }
                // 确认失败
                else -> {

                    AppLog.p("confirmPurchase onFail debugMessage: ${billingResult.debugMessage}")

                    continuation.resume(Pair(false, billingResult))
                }

            }
        }
    }

    private suspend fun confirmPurchaseCoroutine(purchases: List<Purchase>) {

        val shouldSendServer = mutableListOf<Purchase>()
        // Purchases are acknowledged one at a time in list order, and items in other states such
        // as pending are skipped. For example, three purchases with two PURCHASED and one
        // acknowledge failing give one revenue event and post true.
        purchases.forEach { purchase ->
            when (purchase.purchaseState) {

                // 支付成功的商品需要确认
                Purchase.PurchaseState.PURCHASED -> {
                    val (acknowledgePurchaseFlag, _) = purchase.singleConfirmPurchase()
                    when (acknowledgePurchaseFlag) {
                        true -> shouldSendServer.add(purchase)
                        else -> {

                        }
                    }
                }

                else -> {
                }
            }
        }

        if (shouldSendServer.size > 0) {
            shouldSendServer.forEach { eventPurchase(it) }
            _confirmPurchaseStatus.postValue(true)
        } else {
            _confirmPurchaseStatus.postValue(false)
        }
    }

    private fun restoreConnected() {
        viewModelScope.launch {

            // Reports only whether any purchase exists. Nothing is acknowledged or stored here.
            val (_, purchases) = queryPurchases(subState = false)
            _restoreStatus.postValue(!purchases.isNullOrEmpty())
        }
    }

    private fun restoreDisconnected() {
        _restoreStatus.postValue(false)
    }

    /**
     * google 后台产品详情
     */
    private fun loadPurchaseInfoConnected(productSkuList: SubscriptionConfig?) {
        AppLog.p("loadPurchaseInfo startConnection success")

        viewModelScope.launch {

            // sku1 is queried as a subscription of type 4, sku2 as a subscription of type 1, and
            // sku3 as a one-time product of type 3. Null or empty SKUs are skipped.
            val subscription = productSkuList?.subscription

            // sku, 是否内购, 类型
            listOf(
                Triple(subscription?.sku1?.sku, false, 4),
                Triple(subscription?.sku2?.sku, false, 1),
                Triple(subscription?.sku3?.sku, true, 3)
            ).forEach { (sku, isInApp, type) ->
                if (sku.isNullOrEmpty()) return@forEach
                // Each query suspends until its callback, so the loading flag turns false only
                // after the last one.
                val result = queryProductDetails(sku, isInApp)
                queryProductDetailsResult(isInApp, result.first, result.second)
                // The SkuInfo is rebuilt with value 0.0 and the type from the triple, whether or
                // not the query succeeded.
                mProductTypeMap[sku] = SkuInfo("", "", sku, type, 0.0)
            }

            AppLog.p("loadPurchaseInfo isSuccess mProductDetailsList all ok: ${mProductDetailsMap.size}")
            _loadingStatus.postValue(false)
        }
    }

    /**
     * 解析google请求产品详情列表结果
     */
    private fun queryProductDetailsResult(
        isInApp: Boolean,
        isSuccess: Boolean,
        productDetailsList: List<ProductDetails>
    ) {

        AppLog.p(
            "loadPurchaseInfo isInApp:$isInApp isSuccess $isSuccess,size=${productDetailsList.size} $productDetailsList"
        )

        when {
            isSuccess -> {

                productDetailsList.forEach {
                    // Details are merged by productId, so a later query for the same id replaces
                    // the earlier entry. A failed query adds nothing.
                    mProductDetailsMap[it.productId] = it
                }
            }
        }
    }

    /**
     * google 后台产品详情
     */
    private fun loadPurchaseInfoDisconnected() {
        AppLog.p("loadPurchaseInfo startConnection disConnection")
        // A failed connection only lowers the loading flag; the maps keep whatever an earlier load
        // stored.
        _loadingStatus.postValue(false)
    }


    /**
     * google 后台产品详情
     */
    fun loadPurchaseInfo(subList: List<SkuInfo>) {
        _loadingStatus.postValue(true)
        BillingManager.startConnection(connected = {
            loadPurchaseListConnected(subList)
        }, disconnected = {
            loadPurchaseListDisconnected()
        })
    }

    /**
     * google 后台产品详情
     */
    private fun loadPurchaseListConnected(productSkuList: List<SkuInfo>) {
        AppLog.p("loadPurchaseInfo startConnection success")

        viewModelScope.launch {

            productSkuList.forEach {
                val sku = it.sku
                // Empty SKUs, such as unparsed defaults, are skipped so no query is made for them.
                if (sku.isEmpty()) return@forEach
                // 类型 3 为 lifetime 内购
                val isInApp = it.type == 3
                val result = queryProductDetails(sku, isInApp)
                queryProductDetailsResult(isInApp, result.first, result.second)
                // Unlike the config path, the caller's own SkuInfo is stored, keeping its
                // configured value and type for later analytics.
                mProductTypeMap[sku] = it
            }

            AppLog.p("loadPurchaseInfo isSuccess mProductDetailsList all ok: ${mProductDetailsMap.size}")

            _loadingStatus.postValue(false)

        }
    }

    /**
     * google 后台产品详情
     */
    private fun loadPurchaseListDisconnected() {
        AppLog.p("loadPurchaseInfo startConnection disConnection")
        // Lowers the loading flag without touching the maps.
        _loadingStatus.postValue(false)
    }

    /**
     * Both helpers forward to the private connected steps so code outside the class can run them.
     * The list cast is unchecked, so element types are only checked when each element is read as
     * SkuInfo.
     */
    companion object {
        /** startConnection's connected step for the remote SKU config (ActionThunk type 4). */
        fun connectedWithConfig(viewModel: SubscribeViewModel, config: SubscriptionConfig) =
            viewModel.loadPurchaseInfoConnected(config)

        /** startConnection's connected step for a SKU list (ActionThunk type 5). */
        @Suppress("UNCHECKED_CAST")
        fun connectedWithSubList(viewModel: SubscribeViewModel, list: List<*>) =
            viewModel.loadPurchaseListConnected(list as List<SkuInfo>)
    }
}
