/*
 * Runs a walkthrough of up to five pages, tracked by the pageIndex field, that mixes guide images
 * and text with native ads and ends on a subscription page. onCreate starts loading product data
 * through SubscribeViewModel, then uses two AdConfig2 flags to choose the entry point: page 0,
 * straight to the subscription page at index 4, or an immediate finish. Each forward button
 * increments pageIndex and then calls changePage. changePage releases the previous ad, sets up the
 * ad slot and panels for the new page, and starts a purchase through clickBilling once the index
 * runs past the last page. The view model's loading status fills the monthly and lifetime price
 * tips, and its purchase confirmation leads to ProUpgradeActivity and goHome. The companion object
 * exposes the same click and observer actions as static methods.
 */
package best.ldyt.remote.roku_tv.ui.activity

import config.AdConfig2
import app.remote.AdManager
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.splash.saveNewStartPage
import best.ldyt.controller.R
import best.ldyt.controller.databinding.ActivityIntroductoryPageBinding
import best.analytics.remote.roku_tv.RemoteApplication
import best.analytics.remote.roku_tv.RokuAnalytics
import best.analytics.remote.roku_tv.RokuTvMainActivity
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.subscribe.SubscribeViewModel
import best.ldyt.remote.roku_tv.ui.activity.find.DeviceDiscoveryActivity
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.callback.RemoteConfigHolder
import unnamed.setNavigationClickListener as setOnNavigationClickListener
import app.discovery4.AppLog
import app.discovery4.PriceUtils

/**
 * 引导页
 *
 */
class IntroductoryPageActivity : RemoteActivity() {

    override fun screenName(): String {
        return "INTRODUCTORY"
    }

    override fun screenClass(): String {
        return "IntroductoryPageActivity"
    }

    /**
     * Set in onCreate and cleared in onDestroy; it is non-null only between those two calls.
     */
    private var _binding: ActivityIntroductoryPageBinding? = null

    /**
     * The !! throws a NullPointerException if this is read before inflation or after onDestroy,
     * including from a coroutine that outlives the view.
     */
    private val binding get() = _binding!!

    /**
     * Current page. Indices 0 to 4 are rendered, and any value from listImage.size (5) upward
     * triggers billing instead. Click handlers pre-increment it before calling changePage, and
     * changePage itself rewrites it from 2 to 3 when the full-screen ad is skipped.
     */
    private var pageIndex = 0

    /**
     * Indexed by pageIndex in parallel with listTitle and listText, so all three arrays must keep
     * the same length. Index 2 is never read by changePage, because the page-2 branch returns
     * before the title, text and image are set; the entry only keeps indices 3 and 4 aligned.
     */
    private val listImage = arrayOf(
        R.drawable.image_home_rocu_guide1,
        R.drawable.image_home_rocu_guide2,
        R.drawable.image_home_rocu_guide2,
        R.drawable.image_home_rocu_guide3,
        R.drawable.image_home_rocu_guide4
    )
    /**
     * Titles for each page, looked up by the same index as listImage.
     */
    private val listTitle = arrayOf(
        R.string.roku_guide_tv,
        R.string.roku_guide_connect,
        R.string.roku_guide_connect,
        R.string.roku_guide_remote,
        R.string.roku_guide_cast,
    )
    /**
     * Body text for each page, parallel to listImage and listTitle.
     */
    private val listText = arrayOf(
        R.string.find_different_kinds,
        R.string.connect_success_then,
        R.string.roku_guide_connect,
        R.string.turn_remote_to_use,
        R.string.quality_features,
    )


    /**
     * Assigned in onCreate before initData and viewObserve, which both use it.
     */
    lateinit var viewModel: SubscribeViewModel

    /**
     * Order matters here: the binding must be inflated before initView touches views, and the view
     * model must exist before loading starts and observers are attached. The starting page is
     * chosen last, once the listeners are in place.
     */
    @SuppressLint("ClickableViewAccessibility", "HardwareIds")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityIntroductoryPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setAdShowedFullScreenContent(true)
        viewModel = ViewModelProvider(this)[SubscribeViewModel::class.java]
        // Both values are set on the view model before initData calls loadData.
        viewModel.isIntroductoryPage = true

        viewModel.mOpenSource = "open_guide"

        // Paired with the matching call in finish, under the same first-time check.
        lifecycleScope.launch {
            if (!AdConfig2.isFirstTime("main_activity_first_time_2")) {
                RemoteApplication.addEnableGuidePage()
            }
        }
        // Switches to full screen. On API 30 and above, the status and navigation bars are hidden
        // and reappear briefly on a swipe. Older versions use the deprecated system UI flags
        // instead.
        window?.statusBarColor = Color.TRANSPARENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.insetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            window?.insetsController?.apply {
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
        initData()
        initView()
        optOutClickBack()
        viewObserve()
        // The guide flag starts at page 0. Otherwise the pro flag jumps directly to the
        // subscription page at index 4. With neither flag set, the activity closes at once, and
        // finish runs its cleanup.
        if (AdConfig2.isEnabled("Roku_android_enable_guide")) {
            pageIndex = 0
            changePage(pageIndex)
        } else if (AdConfig2.isEnabled("roku_enable_guide_pro")) {
            pageIndex = 4
            changePage(pageIndex)
        } else {
            finish()
        }
    }

    /**
     * Starts product loading. The price tips are filled later, when loadingStatus reports false.
     */
    private fun initData() {
        viewModel.loadData()

    }

    /**
     * Runs for each call to finish, including those from goHome and from onCreate. It undoes
     * addEnableGuidePage under the same first-time check before the activity closes.
     */
    override fun finish() {
        lifecycleScope.launch {
            if (!AdConfig2.isFirstTime("main_activity_first_time_2")) {
                RemoteApplication.disEnableGuidePage()
            }
        }
        super.finish()
    }

    /**
     * Computes the usable width and height without the system bars. offsetH is the height left
     * over beyond a 9:16 portrait frame, using integer math: for a usable 1080×2340 area,
     * 1080*16/9 = 1920, so offsetH = 420.
     */
    private fun initView() {
        // getInsetsIgnoringVisibility counts the bars even though onCreate hid them, so the result
        // does not depend on bar visibility.
        val screenW = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.widthPixels
        }

        val screenH = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayMetrics.heightPixels
        }
        val offsetH = screenH - screenW * 16 / 9

        AppLog.d("screenW = {$screenW} screenH = {$screenH} offsetH = {$offsetH}")

        // Only taller-than-16:9 screens are adjusted. The extra height is added to the ui_size_28
        // bottom margin of the tips text, and also to the next button's gone margin.
        if (offsetH > 0) {
            val customBottomMargin = resources.getDimensionPixelOffset(R.dimen.ui_size_28)
            binding.subscribe.tvTips.apply {
                var bottom = customBottomMargin + offsetH
                val layoutParams = this.layoutParams
                // The params object is reassigned so that the view requests a new layout. If the
                // params are not MarginLayoutParams, new ones are built with only the width and
                // height, and any other layout settings are dropped.
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    layoutParams.bottomMargin = bottom
                    this.layoutParams = layoutParams
                } else {
                    val originalMarginLayoutParams = ViewGroup.MarginLayoutParams(
                        layoutParams.width,
                        layoutParams.height
                    )
                    originalMarginLayoutParams.bottomMargin = bottom
                    this.layoutParams = originalMarginLayoutParams
                }
            }

            //reset the bottom margin of the next button
            (binding.bottomNativeAd.next.layoutParams as ConstraintLayout.LayoutParams).apply {
                goneBottomMargin = customBottomMargin + offsetH
                binding.bottomNativeAd.next.layoutParams = this
            }
        }

        // Next, the full-ad close button and Continue all pre-increment pageIndex, so changePage
        // receives the new index. For example, Continue on page 4 yields 5, which starts billing.
        binding.bottomNativeAd.next.setOnClickListener {
            changePage(++pageIndex)
        }
        binding.fullNativeAd.close.setOnClickListener {
            changePage(++pageIndex)
        }

        binding.subscribe.tvContinue.setOnNavigationClickListener {
            changePage(++pageIndex)
        }

        // These two buttons toggle the plan selection, which clickBilling later reads from
        // tvLifetime.
        binding.subscribe.tvMonthly.setOnNavigationClickListener {
            changeTvTips(false)
        }

        binding.subscribe.tvLifetime.setOnNavigationClickListener {
            changeTvTips(true)
        }

        binding.ivClose.setOnNavigationClickListener {
            goHome()
        }
    }

    /**
     * The callback is enabled and does nothing, so back presses are consumed while this activity
     * is at least started.
     */
    private fun optOutClickBack() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back presses are ignored on the guide pages
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Posts to the main dispatcher, so it may be called from a background thread; the toast is
     * tied to lifecycleScope.
     */
    fun showToastMain(msg: String) {
        lifecycleScope.launch(Dispatchers.Main) {
            android.widget.Toast.makeText(this@IntroductoryPageActivity, msg, android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Renders the page given by the argument; the caller is responsible for keeping the pageIndex
     * field in step with it.
     */
    private fun changePage(pageIndex: Int) {
        // The ad held for the previous page is destroyed on every call, before any early return,
        // so a page never keeps its predecessor's ad.
        currentNativeAd?.destroy()
        currentNativeAd = null
        // Negative indices are ignored. Indices past the last page go to billing; the field stays
        // there, so each further press calls clickBilling again.
        when {
            pageIndex<0 -> return
            pageIndex >= listImage.size -> {
                clickBilling()
                return
            }
        }

        // Once the user has moved beyond an ad page, that page's slot is reported to AdManager:
        // guide1 after page 0, and guide3 on page 4.
        if (pageIndex > 0) {
            AdManager.markRequestLimitReached("roku_guide1_native");
        }
        if (pageIndex > 3) {
            AdManager.markRequestLimitReached("roku_guide3_native");
        }

        // The bottom ad container is visible only on pages 0 and 3, and only when the
        // roku_guide_native remote flag is true.
        if (pageIndex == 3 || pageIndex == 0) {
            val isRemoteConfigOpen = RemoteConfigHolder.getInstance().remoteConfig.getBoolean("roku_guide_native");
            AppLog.i("key = roku_guide_native , value = " + isRemoteConfigOpen);
            if (isRemoteConfigOpen) {
                binding.bottomNativeAd.layoutAd.root.visibility = View.VISIBLE
            } else {
                binding.bottomNativeAd.layoutAd.root.visibility = View.GONE
            }

        } else {
            binding.bottomNativeAd.layoutAd.root.visibility = View.GONE
        }

        // Page 0: a cached start-page ad from applicationViewModel is shown at once and followed
        // by reloadNativeAd. Without a cached ad, loadNativeAD is asked to fill the same
        // container.
        if (pageIndex == 0) {
            val isRemoteConfigOpen = RemoteConfigHolder.getInstance().remoteConfig.getBoolean("roku_guide_native");
            AppLog.i("key = roku_guide_native , value = " + isRemoteConfigOpen);
            if (isRemoteConfigOpen) {
                val nativeAd = applicationViewModel.getStartPageNativeAd("roku_guide1_native")
                if (nativeAd != null) {
                    currentNativeAd = nativeAd
                    RokuAnalytics.logAdStageEvents(
                        2, "roku_guide1_native"
                    )
                    val containerView = binding.bottomNativeAd.layoutAd.root
                    showAdView("roku_guide1_native", containerView, true)
                    reloadNativeAd()
                } else {
                    val containerView = binding.bottomNativeAd.layoutAd.root
                    loadNativeAD("roku_guide1_native", containerView, true)
                }
            }
        }



        // Page 3 follows the same path as page 0, but uses the guide3 slot.
        if (pageIndex == 3) {
            val isRemoteConfigOpen = RemoteConfigHolder.getInstance().remoteConfig.getBoolean("roku_guide_native");
            AppLog.i("key = roku_guide_native , value = " + isRemoteConfigOpen);
            if (isRemoteConfigOpen) {
                val nativeAd = applicationViewModel.getStartPageNativeAd("roku_guide3_native")
                binding.bottomNativeAd.layoutAd.root.visibility = View.VISIBLE
                if (nativeAd != null) {
                    currentNativeAd = nativeAd
                    RokuAnalytics.logAdStageEvents(2,"roku_guide3_native")
                    val containerView = binding.bottomNativeAd.layoutAd.root
                    showAdView("roku_guide3_native", containerView, true)
                    reloadNativeAd()
                } else {
                    val containerView = binding.bottomNativeAd.layoutAd.root
                    loadNativeAD("roku_guide3_native", containerView, true)
                }
            }
        }

        // Page 2 is an ad-only page. It appears only when AdManager already holds the full-screen
        // ad and its remote flag is true. In that case the background image is cleared, the bottom
        // panel is swapped for the full ad, and the method returns.
        if (pageIndex == 2) {
            val nativeAd = AdManager.getNativeAd("roku_guide_full_native")
            if (nativeAd != null) {
                val isRemoteConfigOpen = RemoteConfigHolder.getInstance().remoteConfig.getBoolean("roku_guide_full_native");
                AppLog.i("key = roku_guide_full_native , value = " + isRemoteConfigOpen);
                if (isRemoteConfigOpen) {
                    currentNativeAd = nativeAd
                    RokuAnalytics.logAdStageEvents(2, "roku_guide_full_native")
                    Glide.with(this)
                        .clear(binding.layoutBg.image)
                    binding.bottomNativeAd.root.visibility = View.GONE
                    binding.fullNativeAd.root.visibility = View.VISIBLE
                    showFullAdView("roku_guide_full_native", binding.fullNativeAd)
                    reloadNativeAd()
                    return;
                }
            }
            binding.fullNativeAd.root.visibility = View.GONE
            // Otherwise page 2 is skipped: the field is moved to 3 and the method recurses, so
            // page 3's ad logic runs. For example, Next on page 1 leads to 2, finds no ad, and
            // shows 3.
            this.pageIndex = 3
            changePage(3)
            return
        }

        // The remaining pages (0, 1, 3 and 4) restore the bottom panel and hide the full-ad view,
        // undoing page 2's state.
        binding.bottomNativeAd.root.visibility = View.VISIBLE
        binding.fullNativeAd.root.visibility = View.GONE

        // Page 4 reached through the guide also requires the roku_enable_guide_pro remote flag; if
        // it is false, the user is sent home instead of seeing the subscription page.
        if (pageIndex == 4) {
            val isRemoteConfigOpen = RemoteConfigHolder.getInstance().remoteConfig.getBoolean("roku_enable_guide_pro");
            AppLog.i("key = roku_enable_guide_pro , value = " + isRemoteConfigOpen);
            if (!isRemoteConfigOpen) {
                goHome()
                return;
            }
        }

        binding.bottomNativeAd.title.text = getString(listTitle[pageIndex])
        binding.bottomNativeAd.text.text = getString(listText[pageIndex])
        Glide.with(this)
            .load(listImage[pageIndex])
            .into(binding.layoutBg.image)

        // The three dots map to pages 0, 1 and 3. Page 4 leaves them as they were, since its
        // bottom panel is hidden below.
        when (pageIndex) {
            0 -> {
                binding.bottomNativeAd.guidePoint.isSelected = true
                binding.bottomNativeAd.guidePoint2.isSelected = false
                binding.bottomNativeAd.guidePoint3.isSelected = false
                binding.bottomNativeAd.guidePoint.requestLayout()
            }
            1 -> {


                binding.bottomNativeAd.guidePoint.isSelected = false
                binding.bottomNativeAd.guidePoint2.isSelected = true
                binding.bottomNativeAd.guidePoint3.isSelected = false
                binding.bottomNativeAd.guidePoint.requestLayout()
                binding.bottomNativeAd.guidePoint2.requestLayout()

            }

            3 -> {
                binding.bottomNativeAd.guidePoint.isSelected = false
                binding.bottomNativeAd.guidePoint2.isSelected = false
                binding.bottomNativeAd.guidePoint3.isSelected = true
                binding.bottomNativeAd.guidePoint.requestLayout()
                binding.bottomNativeAd.guidePoint2.requestLayout()
                binding.bottomNativeAd.guidePoint3.requestLayout()
            }
        }

        // 打点事件
        val key = when(pageIndex + 1) {
            1 -> "roku_enter_guide_1"
            2 -> "roku_enter_guide_2"
            4 -> "roku_enter_guide_3"
            else -> ""
        }
        // Maps page 0 to guide_1, page 1 to guide_2 and page 3 to guide_3. Any other page yields
        // an empty key, which is still passed on.
        RokuAnalytics.logFirebaseEvent(key)

        // On the last page, the subscription panel and close button replace the bottom panel.
        // Lifetime is preselected, so an immediate Continue buys the lifetime product.
        if (pageIndex + 1 == listImage.size) {

            binding.bottomNativeAd.root.visibility = View.GONE
            binding.subscribe.root.visibility = View.VISIBLE
            binding.ivClose.visibility = View.VISIBLE

            changeTvTips(true)

            RokuAnalytics.logPageShowEvent("roku_pro_guide")
        }
    }

    /**
     * Keeps exactly one of the two plan buttons selected. The tip comes from the cached strings,
     * which are empty until upDataText has run.
     */
    private fun changeTvTips(isLifetime: Boolean) {
        binding.subscribe.tvLifetime.isSelected = isLifetime
        binding.subscribe.tvMonthly.isSelected = !isLifetime
        // upDataText updates only the strings, not this view, so a tip shown before loading
        // finished stays empty until the next toggle.
        binding.subscribe.tvTips.text = if (isLifetime) mLifeTips else mMonthTips
    }

    private var mMonthTips = ""
    private var mLifeTips = ""
    /**
     * Builds the two price tips from the loaded products. Each entry of mProductDetailsMap is
     * matched by key to mProductTypeMap: type 3 fills the lifetime tip with the formatted price,
     * type 1 fills the monthly tip with the per-day price, and any other or missing type is
     * ignored.
     */
    private fun upDataText() {
        try {
            // If several products share a type, the last one iterated wins.
            viewModel.mProductDetailsMap.forEach { (s, detail) ->
                val skuInfo = viewModel.mProductTypeMap[s]
                val type = skuInfo?.type
                when {
                    type != null && type == 3 -> {
                        val priceBean = PriceUtils.createPriceBean(detail, 3)
                        try {
                            // Each format call has its own catch, so one malformed product leaves
                            // the other tip intact; the outer catch covers failures in the
                            // iteration itself.
                            mLifeTips = String.format(
                                getString(R.string.create_time_tips),
                                priceBean.formattedPrice,

                                )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    type != null && type == 1 -> {
                        val priceBean = PriceUtils.createPriceBean(detail, 1)
                        try {
                            mMonthTips = String.format(getString(R.string.create_time_tips_3),
                                    priceBean.getMonthlyPerDayPriceStringFormat())
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Leaves the guide for the main flow. It records the new start page in applicationViewModel's
     * scope and then finishes this activity.
     */
    fun goHome() {
        applicationViewModel.viewModelScope.launch { saveNewStartPage(this@IntroductoryPageActivity) }
        // startActivities builds a back stack with device discovery on top of the main screen, so
        // Back from discovery returns to main.
        startActivities(
            arrayOf(
                Intent(
                    this@IntroductoryPageActivity,
                    RokuTvMainActivity::class.java
                ).apply { putExtra("new_start_page",true) },
                Intent(
                    this@IntroductoryPageActivity,
                    DeviceDiscoveryActivity::class.java
                ).apply { putExtra("new_first_app",true) }
            )
        )
        finish()
    }

    /**
     * Buys whichever plan tvLifetime's selection points to.
     */
    private fun clickBilling() {
        val isSuccess = if (binding.subscribe.tvLifetime.isSelected) {
            viewModel.launchBillingGuideLifetime(this@IntroductoryPageActivity)
        } else {
            viewModel.launchBillingGuideMonth(this@IntroductoryPageActivity)
        }
        // A false result from the billing launch sends the user home. On true, the activity stays
        // open and waits for confirmPurchaseStatus.
        if (!isSuccess) {
            goHome()
        }
    }

    /**
     * Only a confirmed purchase acts: it opens ProUpgradeActivity and then goes home. A false
     * value leaves the user on the subscription page.
     */
    private fun successPurchase(isSubscribe: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (isSubscribe) {
                ProUpgradeActivity.startActivity(
                    this@IntroductoryPageActivity,
                    "new_user_purchase"
                )
                goHome()
            }
        }
    }

    private fun viewObserve() {
        viewModel.apply {
            // Only an explicit false refreshes the tips; null and true are ignored.
            loadingStatus.observe(this@IntroductoryPageActivity) { loading ->
                if (loading == false) {
                    upDataText()
                }
            }
            // A null status is treated as false.
            confirmPurchaseStatus.observe(this@IntroductoryPageActivity) { success ->
                successPurchase(success == true)
            }

        }
    }

    /**
     * After the base reload, re-runs the ad placement for the page currently shown.
     */
    override fun reloadAd() {
        super.reloadAd()
        // Page 0 repeats changePage's placement, but passes an extra true to loadNativeAD and
        // hides the container when the flag is off.
        if (pageIndex == 0) {
            val isRemoteConfigOpen = RemoteConfigHolder.getInstance().remoteConfig.getBoolean("roku_guide_native");
            AppLog.i("key = roku_guide_native , value = " + isRemoteConfigOpen);
            if (isRemoteConfigOpen) {
                val nativeAd = applicationViewModel.getStartPageNativeAd("roku_guide1_native")
                if (nativeAd != null) {
                    currentNativeAd = nativeAd
                    val containerView = binding.bottomNativeAd.layoutAd.root
                    showAdView("roku_guide1_native", containerView, true)
                    reloadNativeAd()
                } else {
                    val containerView = binding.bottomNativeAd.layoutAd.root
                    loadNativeAD("roku_guide1_native", containerView, true,true)
                }
            } else {
                binding.bottomNativeAd.layoutAd.root.visibility = View.GONE
            }
        }
        // pageIndex is still 2 only while the full-screen ad page is showing, because changePage
        // moves it to 3 otherwise.
        if (pageIndex == 2) {
            val isRemoteConfigOpen = RemoteConfigHolder.getInstance().remoteConfig.getBoolean("roku_guide_full_native");
            AppLog.i("key = roku_guide_full_native , value = " + isRemoteConfigOpen);
            if (isRemoteConfigOpen) {
                currentNativeAd = AdManager.getNativeAd("roku_guide_full_native")
                if (currentNativeAd != null) {
                    showFullAdView("roku_guide_full_native", binding.fullNativeAd)
                    reloadNativeAd()
                } else {
                    // The launch is in lifecycleScope, so it is cancelled if the activity is
                    // destroyed during the delay. After three seconds only the currentNativeAd
                    // field is checked, so the ad appears only if something else has assigned it
                    // in the meantime.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(3000)
                        if (currentNativeAd != null) {
                            withContext(Dispatchers.Main) {
                                showFullAdView("roku_guide_full_native", binding.fullNativeAd)
                                reloadNativeAd()
                            }
                        }
                    }
                }

            }
        }
        // Page 3 mirrors the page 0 branch, using the guide3 slot.
        if (pageIndex == 3) {
            val isRemoteConfigOpen = RemoteConfigHolder.getInstance().remoteConfig.getBoolean("roku_guide_native");
            AppLog.i("key = roku_guide_native , value = " + isRemoteConfigOpen);
            if (isRemoteConfigOpen) {
                val nativeAd = applicationViewModel.getStartPageNativeAd("roku_guide3_native")
                if (nativeAd != null) {
                    currentNativeAd = nativeAd
                    val containerView = binding.bottomNativeAd.layoutAd.root
                    showAdView("roku_guide3_native", containerView, true)
                    reloadNativeAd()
                } else {
                    val containerView = binding.bottomNativeAd.layoutAd.root
                    loadNativeAD("roku_guide3_native", containerView, true,true)
                }
            } else {
                binding.bottomNativeAd.layoutAd.root.visibility = View.GONE
            }
        }
    }

    /**
     * The binding is cleared after super.onDestroy, so later reads through binding throw.
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    /** The click and observer bodies above, for the Java handlers IntroClickHandler and IntroBooleanHandler. */
    companion object {
        /**
         * Each of the first three has the same effect as the next, close and Continue listeners:
         * pre-increment, then render. The view argument is ignored.
         */
        @JvmStatic fun onFirstButtonClick(activity: IntroductoryPageActivity, view: View?) = activity.changePage(++activity.pageIndex)
        @JvmStatic fun onSecondButtonClick(activity: IntroductoryPageActivity, view: View?) = activity.changePage(++activity.pageIndex)
        @JvmStatic fun onThirdButtonClick(activity: IntroductoryPageActivity, view: View?) = activity.changePage(++activity.pageIndex)
        /**
         * Select the monthly or the lifetime plan, as the tvMonthly and tvLifetime listeners do.
         */
        @JvmStatic fun onFourthButtonClick(activity: IntroductoryPageActivity, view: View?) = activity.changeTvTips(false)
        @JvmStatic fun onFifthButtonClick(activity: IntroductoryPageActivity, view: View?) = activity.changeTvTips(true)
        /**
         * Same as the close icon: leave the guide for the main flow.
         */
        @JvmStatic fun onSixthButtonClick(activity: IntroductoryPageActivity, view: View?) = activity.goHome()
        // Typed Any so that Java, which returns their result from Function1.invoke, gets Unit.
        @JvmStatic fun onIapLoadingChanged(activity: IntroductoryPageActivity, loading: Boolean?): Any {
            // Same rule as the loadingStatus observer: only an explicit false refreshes the price
            // tips.
            if (loading == false) activity.upDataText()
            return Unit
        }
        /**
         * Returns successPurchase's Unit typed as Any, with null counted as false.
         */
        @JvmStatic fun onFlagChanged(activity: IntroductoryPageActivity, success: Boolean?): Any = activity.successPurchase(success == true)
    }
}
