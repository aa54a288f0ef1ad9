/*
 * Shows a three-row subscription screen and hands pricing, purchase and restore work to
 * SubscribeViewModel. onViewCreated runs setup in a fixed order: initData picks the SKU config,
 * initView wires clicks and static labels, viewObserve subscribes to the view model's LiveData,
 * and loadData asks the view model to fetch product details for that config. While loadingStatus
 * is true the rows show only spinners. When it turns false, updateInfo matches each fetched
 * product id to a config slot, fills that row and shakes the annual row. Restore and purchase
 * confirmations go to the hosting SubscribeMainActivity.
 */
package best.ldyt.remote.roku_tv.subscribe

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import best.ldyt.controller.R
import best.ldyt.controller.databinding.FragmentRokuSubscribeDefBinding
import best.ldyt.controller.databinding.LayoutSubscribeBtnItemViewBinding
import best.ldyt.remote.roku_tv.base.RemoteFragment
import best.ldyt.remote.roku_tv.bean.GoogleSubscribe
import best.ldyt.remote.roku_tv.bean.PriceBean
import best.ldyt.remote.roku_tv.bean.SubscriptionConfig
import best.ldyt.remote.roku_tv.bean.SubscriptionInfo
import best.ldyt.remote.roku_tv.bean.SubscriptionSkuInfo
import billing.setFirstTimeCoroutine
import billing.ShakeAnimationListener
import kotlinx.coroutines.launch
import app.discovery4.PriceUtils
import unnamed.setNavigationClickListener
import unnamed.RokuTvHelper.Companion.setSafeClickListener

class SubscribeDefFragment : RemoteFragment() {

    private var _binding: FragmentRokuSubscribeDefBinding? = null
    /**
     * Non-null accessor that only works between onCreateView and onDestroyView; reading it outside
     * that window throws.
     */
    private val binding get() = _binding!!
    lateinit var viewModel: SubscribeViewModel
    private var repeatAnim = 0
    /**
     * Set in initData and read by initView, loadData and updateInfo, so initData must run before
     * them or access throws UninitializedPropertyAccessException.
     */
    private lateinit var skuConfig: SubscriptionConfig
    /**
     * Empty string when the host is not SubscribeMainActivity; requireActivity throws if the
     * fragment is detached.
     */
    private val openSource: String
        get() {
            val activity = requireActivity()
            return if (activity is SubscribeMainActivity) {
                activity.openSource
            } else ""
        }

    /**
     * Prefers the view model's googleSkuConfig; only when it is null does it build a default
     * config from string resources and GoogleSubscribe product ids.
     */
    private fun initData() {
        viewModel.mOpenSource = openSource
        val googleSkuConfig = viewModel.googleSkuConfig
        if (googleSkuConfig != null) {
            this.skuConfig = googleSkuConfig
        } else {
            //使用默认
            val subscription = SubscriptionSkuInfo(
                getString(R.string.gp_title_123),
                GoogleSubscribe.SUB_YEAR.sku,
                getString(R.string.per_year_123),
                false, 365, 0.0
            )
            val month = SubscriptionSkuInfo(
                getString(R.string.gp_title_2),
                GoogleSubscribe.SUB_MONTHLY.sku,
                null,
                false, 30, 0.0
            )
            // Only value is passed by name here, so the remaining parameters keep their
            // constructor defaults.
            val permanent = SubscriptionSkuInfo(
                getString(R.string.gp_title_3),
                GoogleSubscribe.SUB_LIFETIME.sku,
                null,
                false,
                value = 0.0
            )
            // Slot order matters: sku1 feeds the annual row, sku2 the monthly row and sku3 the
            // lifetime row, both here and in updateInfo.
            skuConfig = SubscriptionConfig(SubscriptionInfo(subscription, month, permanent))
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // Each row container starts its own billing call on the view model, passing the host
        // activity.
        setSafeClickListener({ viewModel.launchBillingWeek(requireActivity()) }, binding.layoutAnnual.clSku)
        setSafeClickListener({ viewModel.launchBillingMonth(requireActivity()) }, binding.layoutMonthly.clSku)
        setSafeClickListener({ viewModel.launchBillingLifetime(requireActivity()) }, binding.layoutLifetime.clSku)

        binding.tvRestore.setNavigationClickListener { viewModel.restore() }
        binding.tvPrivacyPolicy.setNavigationClickListener { gotoWeb("https://tvremote.example/privacypolicy.html") }
        binding.tvTermOfUse.setNavigationClickListener { gotoWeb("https://tvremote.example/termsofuse.html") }
        // A null sku1 or a null illustrate makes the chain yield null, which is not true, so tvDay
        // is hidden.
        binding.tvDay.visibility = if (skuConfig.subscription.sku1?.illustrate?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.layoutAnnual.clSku.isSelected = true
        binding.layoutAnnual.tvSkuTitle.text = skuConfig.subscription.sku1?.description
        binding.layoutMonthly.tvSkuTitle.text = skuConfig.subscription.sku2?.description
        binding.layoutLifetime.tvSkuTitle.text = skuConfig.subscription.sku3?.description
        // Assigning flags replaces every existing paint flag rather than adding one, so only
        // strike-through or underline stays set on these paints.
        binding.layoutMonthly.tvSkuPricesOffer.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.layoutLifetime.tvSkuPricesOffer.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvTermOfUse.paint.flags = Paint.UNDERLINE_TEXT_FLAG;
        binding.tvPrivacyPolicy.paint.flags = Paint.UNDERLINE_TEXT_FLAG;
    }

    private fun loadData() {
        viewModel.loadPurchaseInfo(skuConfig)
    }

    /**
     * Each flag says whether that row received product details; a row whose flag is false keeps
     * the spinner-only state from loadingStart. The annual row shows only tvSkuTitle2, the monthly
     * row shows title, info and price without the offer, and the lifetime row also shows the offer
     * and the struck-through original price.
     */
    private fun loadingEnd(eAnnual: Boolean, eMonthly: Boolean, eLifetime: Boolean) {
        if (eAnnual) {
            binding.layoutAnnual.run {
                ivLoading.visibility = View.GONE
                tvOffer.visibility = View.GONE
                tvSkuTitle2.visibility = View.VISIBLE
                tvSkuTitle.visibility = View.GONE
                tvSkuInfo.visibility = View.GONE
                tvSkuPrices.visibility = View.GONE
                tvSkuPricesOffer.visibility = View.GONE
            }
        }
        if (eMonthly) {
            binding.layoutMonthly.run {
                ivLoading.visibility = View.GONE
                tvOffer.visibility = View.GONE
                tvSkuTitle.visibility = View.VISIBLE
                tvSkuInfo.visibility = View.VISIBLE
                tvSkuPrices.visibility = View.VISIBLE
                tvSkuPricesOffer.visibility = View.GONE
            }
        }
        if (eLifetime) {
            binding.layoutLifetime.run {
                ivLoading.visibility = View.GONE
                tvOffer.visibility = View.VISIBLE
                tvSkuTitle.visibility = View.VISIBLE
                tvSkuInfo.visibility = View.VISIBLE
                tvSkuPrices.visibility = View.VISIBLE
                tvSkuPricesOffer.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Resets all three rows to spinner-only; it runs every time loadingStatus becomes true, so a
     * reload hides prices shown earlier.
     */
    private fun loadingStart() {
        binding.layoutMonthly.ivLoading.visibility = View.VISIBLE
        binding.layoutLifetime.ivLoading.visibility = View.VISIBLE
        binding.layoutAnnual.ivLoading.visibility = View.VISIBLE
        binding.layoutAnnual.tvOffer.visibility = View.GONE
        binding.layoutAnnual.tvSkuTitle.visibility = View.GONE
        binding.layoutAnnual.tvSkuInfo.visibility = View.GONE
        binding.layoutAnnual.tvSkuPrices.visibility = View.GONE
        binding.layoutAnnual.tvSkuPricesOffer.visibility = View.GONE
        binding.layoutMonthly.tvOffer.visibility = View.GONE
        binding.layoutMonthly.tvSkuTitle.visibility = View.GONE
        binding.layoutMonthly.tvSkuInfo.visibility = View.GONE
        binding.layoutMonthly.tvSkuPrices.visibility = View.GONE
        binding.layoutMonthly.tvSkuPricesOffer.visibility = View.GONE
        binding.layoutLifetime.tvOffer.visibility = View.GONE
        binding.layoutLifetime.tvSkuTitle.visibility = View.GONE
        binding.layoutLifetime.tvSkuInfo.visibility = View.GONE
        binding.layoutLifetime.tvSkuPrices.visibility = View.GONE
        binding.layoutLifetime.tvSkuPricesOffer.visibility = View.GONE
    }

    /**
     * The binding parameter shadows the fragment's binding, so every write here goes to the row
     * passed in.
     */
    private fun showSkuInfo(binding: LayoutSubscribeBtnItemViewBinding, skuInfo: SubscriptionSkuInfo, priceBean: PriceBean) {
        binding.tvSkuTitle.text = skuInfo.description
        binding.tvSkuTitle2.text = skuInfo.description
        binding.tvSkuPrices.text = priceBean.formattedPrice
        val subtitle = priceBean.dayPriceStringFormat

        // In-app products get the fixed lifetime tip; other products get the per-day price
        // inserted into the tip_price_day format.
        binding.tvSkuInfo.text = if (skuInfo.is_inapp) {
            getString(R.string.tip_free_lifetime)
        } else {
            if (subtitle.isEmpty()) {
                // This hide applies only to non-in-app products with an empty per-day string; the
                // text is still assigned below.
                binding.tvSkuInfo.visibility = View.GONE
            }
            String.format(getString(R.string.tip_price_day), priceBean.dayPriceStringFormat)
        }
        binding.tvSkuPricesOffer.text = priceBean.originalPriceStringFormat
        binding.tvOffer.text = priceBean.offerStringFormat
    }


    /**
     * Each step's startOffset equals the sum of the earlier durations, so the steps run back to
     * back. The last step starts at 15 × 50 = 750 ms and ends at 800 ms.
     */
    fun startShakeAnimation(view: View) {
        val animDuration = 50L // 每次动画的持续时间
        val shakeDistance = 14f // 每次平移的距离
        val animationSet = AnimationSet(true)

        // 第一次左右移动 0 再到 -14
        val firstTranslate1 = TranslateAnimation(0f, -shakeDistance, 0f, 0f).apply {
            duration = animDuration
        }
        animationSet.addAnimation(firstTranslate1)

        // 第一次左右移动 -14 再到 14
        val firstTranslate2 = TranslateAnimation(-shakeDistance, shakeDistance, 0f, 0f).apply {
            duration = animDuration * 2 // 增加动画持续时间
            startOffset = animDuration
        }
        animationSet.addAnimation(firstTranslate2)

        // 第一次左右移动 14 再到 -14
        val firstTranslate3 = TranslateAnimation(shakeDistance, -shakeDistance, 0f, 0f).apply {
            duration = animDuration * 2 // 增加动画持续时间
            startOffset = animDuration * 3
        }
        animationSet.addAnimation(firstTranslate3)

        // 第二次左右移动 -14 再到 14
        val secondTranslate1 = TranslateAnimation(-shakeDistance, shakeDistance, 0f, 0f).apply {
            duration = animDuration * 2 // 增加动画持续时间
            startOffset = animDuration * 5
        }
        animationSet.addAnimation(secondTranslate1)

        // 第二次左右移动 14 再到 -14
        val secondTranslate2 = TranslateAnimation(shakeDistance, -shakeDistance, 0f, 0f).apply {
            duration = animDuration * 2 // 增加动画持续时间
            startOffset = animDuration * 7
        }
        animationSet.addAnimation(secondTranslate2)

        // 第三次左右移动 -14 再到 14
        val thirdTranslate1 = TranslateAnimation(-shakeDistance, shakeDistance, 0f, 0f).apply {
            duration = animDuration * 2 // 增加动画持续时间
            startOffset = animDuration * 9
        }
        animationSet.addAnimation(thirdTranslate1)

        // 第三次左右移动 14 再到 -14
        val thirdTranslate2 = TranslateAnimation(shakeDistance, -shakeDistance, 0f, 0f).apply {
            duration = animDuration * 2 // 增加动画持续时间
            startOffset = animDuration * 11
        }
        animationSet.addAnimation(thirdTranslate2)

        // 第四次左右移动 -14 再到 14
        val fourthTranslate1 = TranslateAnimation(-shakeDistance, shakeDistance, 0f, 0f).apply {
            duration = animDuration * 2 // 增加动画持续时间
            startOffset = animDuration * 13
        }
        animationSet.addAnimation(fourthTranslate1)

        // 第四次左右移动 14 再到 0
        val fourthTranslate2 = TranslateAnimation(shakeDistance, 0f, 0f, 0f).apply {
            duration = animDuration
            startOffset = animDuration * 15
        }
        animationSet.addAnimation(fourthTranslate2)

        // Whatever happens when the set ends is left to ShakeAnimationListener, which receives
        // both this fragment and the view.
        animationSet.setAnimationListener(ShakeAnimationListener(this, view))
        view.startAnimation(animationSet)
    }

    /**
     * When the host is not SubscribeMainActivity the result is dropped and nothing happens.
     */
    private fun successPurchase(isNavigationDetails: Boolean) {
        val activity = requireActivity()
        if (activity is SubscribeMainActivity) {
            activity.successPurchase(isNavigationDetails)
        }
    }


    /**
     * Called only for the sku1 match, so tvDay always shows the annual product's formatted price
     * inside the per_year_123 format.
     */
    private fun TvSubscribePrices(priceBean: PriceBean) {
        val per_day = String.format(getString(R.string.per_year_123), priceBean.formattedPrice)
        binding.tvDay.setText(per_day)
    }

    /**
     * Walks every fetched product; a key matching none of the three slots is ignored, and if two
     * slots share an id the earlier branch wins. For example, a map holding only sku2's id fills
     * the monthly row and ends with loadingEnd(false, true, false). An exception is printed and
     * also skips loadingEnd, which leaves the spinners showing.
     */
    private fun updateInfo() {
        try {
            var eAnnual = false;
            var eMonthly = false;
            var eLifetime = false;
            viewModel.mProductDetailsMap.forEach {
                if (it.key == skuConfig.subscription.sku1?.sku) {
                    // The slot's days value, 365 in the default annual entry, is passed as the
                    // divisor when building the price bean.
                    val priceBean = PriceUtils.createPriceBeanWithDivisor(it.value, skuConfig.subscription.sku1?.days)
                    TvSubscribePrices(priceBean)
                    skuConfig.subscription.sku1?.let { it1 -> showSkuInfo(binding.layoutAnnual, it1, priceBean) }
                    // The annual row shakes each time loading finishes and its product is present.
                    startShakeAnimation(binding.layoutAnnual.root)
                    eAnnual = true
                } else if (it.key == skuConfig.subscription.sku2?.sku) {
                    val priceBean = PriceUtils.createPriceBeanWithDivisor(it.value, skuConfig.subscription.sku2?.days)
                    skuConfig.subscription.sku2?.let { it1 -> showSkuInfo(binding.layoutMonthly, it1, priceBean) }
                    eMonthly = true
                } else if (it.key == skuConfig.subscription.sku3?.sku) {
                    val priceBean = PriceUtils.createPriceBeanWithDivisor(it.value, skuConfig.subscription.sku3?.days)
                    skuConfig.subscription.sku3?.let { it1 -> showSkuInfo(binding.layoutLifetime, it1, priceBean) }
                    eLifetime = true
                }
            }
            loadingEnd(eAnnual, eMonthly, eLifetime)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun viewObserve() {
        // Only true shows the loading state; false or null both go to updateInfo.
        viewModel.loadingStatus.observe(viewLifecycleOwner) {
            if (it == true) {
                loadingStart()
            } else {
                updateInfo()
            }
        }
        viewModel.restoreStatus.observe(viewLifecycleOwner) {
            // Every emission leads to successPurchase; a null or false value passes false as
            // isNavigationDetails.
            successPurchase(it == true)
        }
        viewModel.confirmPurchaseStatus.observe(viewLifecycleOwner) {
            successPurchase(it == true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing the fragment as the owner scopes the view model to this fragment, so it is not
        // shared with the host activity.
        viewModel = ViewModelProvider(this)[SubscribeViewModel::class.java]// 初始化 ViewModel
        _binding = FragmentRokuSubscribeDefBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view tree; any later binding access throws
        // until onCreateView runs again.
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Clearing after super discards everything the superclass wrote, so a recreated fragment
        // gets no saved state from this bundle.
        outState.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in lifecycleScope, so the coroutine is cancelled when the fragment's lifecycle is
        // destroyed.
        lifecycleScope.launch { setFirstTimeCoroutine(this@SubscribeDefFragment) }
        // The order is required: skuConfig must exist before initView and loadData read it, and
        // observers must be registered before loading reports its status.
        initData()
        initView()
        viewObserve()
        loadData()
    }
}
