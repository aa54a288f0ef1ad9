/*
 * Shows a subscription purchase screen with three plan cards, each filled in from billing product
 * details held by SubscribeViewModel. onCreate inflates the binding and sets the view model before
 * anything reads them, then starts the countdown timer, registers observers, launches the page
 * coroutine and hides the navigation bar. The loadingStatus value drives the cards: true puts
 * every card behind its loading view, and any other value fills the cards and reveals only those
 * that matched a configured plan. Restore and purchase-confirmation results both go to
 * successPurchase, which hands the outcome to premiumResultCoroutine.
 */
package best.ldyt.remote.roku_tv.subscribe

import billing.PremiumCountDownTimer
import billing.premiumPageCoroutine
import billing.premiumResultCoroutine

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.discovery4.PriceUtils

import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.controller.databinding.ActivityRokuSubscribePremiumBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.setNavigationClickListener

class SubscribePremiumActivity : RemoteActivity() {

    /**
     * Throws a NullPointerException if read before onCreate assigns _binding.
     */
    val binding: ActivityRokuSubscribePremiumBinding get() = _binding!!
    lateinit var viewModel: SubscribeViewModel
    /**
     * Kept so onDestroy can cancel it; it stays null until startCountDown runs.
     */
    private var countDownTimer: CountDownTimer? = null

    private var _binding: ActivityRokuSubscribePremiumBinding? = null

    override fun screenName(): String {
        return "PREMIUM_PURCHASE"
    }

    override fun screenClass(): String {
        return "SubscribePremiumActivity"
    }

    /**
     * On API 30 and later this hides both status and navigation bars and lets a swipe show them
     * briefly; older versions use the immersive-sticky flags instead.
     */
    private fun hideSystemNavigationBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.apply {
                hide(WindowInsets.Type.navigationBars())
                hide(WindowInsets.Type.statusBars())
                systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    private fun hideBottomNavigationBar() {
        // Hide only bottom navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the window has no insets controller, this returns without hiding anything.
            val controller = window.insetsController ?: return
            controller.hide(WindowInsets.Type.navigationBars())
        } else {
            // The assignment replaces every other systemUiVisibility flag with this single flag.
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // @formatter:off
        _binding = ActivityRokuSubscribePremiumBinding.inflate(layoutInflater)

        // @formatter:on

        viewModel = ViewModelProvider(this)[SubscribeViewModel::class.java]

        setContentView(binding.root)

        // Pads the root by the system bar insets so content is not drawn under the bars; returning
        // the insets unconsumed lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // @formatter:off
        viewInit()
        startCountDown()
        viewObserve()
        loadData()
        hideBottomNavigationBar()

        // @formatter:on

    }


    // @formatter:off
    override fun onDestroy() {
        super.onDestroy()
        // Stops further ticks from a timer that holds a reference to this activity.
        countDownTimer?.cancel()
    }

    // @formatter:on


    private fun viewInit() {


        binding.ivClose.setNavigationClickListener {
            finish()
        }

        // Each button starts the billing flow for its own plan, with this activity as host.
        binding.btnCl1.setNavigationClickListener {
            // @formatter:off
            viewModel.launchBillingPlan1(activity = this@SubscribePremiumActivity)
            // @formatter:on
        }
        binding.btnCl2.setNavigationClickListener {
            viewModel.launchBillingPlan2(activity = this@SubscribePremiumActivity)
        }
        binding.btnCl3.setNavigationClickListener {
            viewModel.launchBillingPlan3(activity = this@SubscribePremiumActivity)
        }
    }


    private fun loadData() {

        // @formatter:off
        lifecycleScope.launch {
            // Running in lifecycleScope ties the page coroutine to this activity, so it is
            // cancelled on destroy.
            premiumPageCoroutine(this@SubscribePremiumActivity)
        }
        // @formatter:on


    }

    private fun startCountDown() {
        // @formatter:off
        countDownTimer = PremiumCountDownTimer(activity = this@SubscribePremiumActivity).apply {
            this.start()
        }
        // @formatter:on
    }

    private fun viewObserve() {
        // @formatter:off
        viewModel.loadingStatus.observe(this) { bool ->

            when (bool) {
                // Only true shows the loading views; false and null both fall to the else branch
                // and fill in prices.
                true -> {
                    loadingStart()
                }

                else -> {
                    updateInfo()
                }
            }
        }

        // A null result becomes false, so success and failure alike reach premiumResultCoroutine.
        viewModel.restoreStatus.observe(this) { bool ->

            successPurchase(flag = bool == true)
        }

        viewModel.confirmPurchaseStatus.observe(this) { bool ->

            successPurchase(flag = bool == true)
        }
        // @formatter:on
    }

    // @formatter:off
    fun successPurchase(flag: Boolean) {
        // Runs on the main dispatcher and is cancelled with the activity's lifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            premiumResultCoroutine(flag, this@SubscribePremiumActivity)
        }
    }

    // @formatter:on


    // @formatter:off
    private fun loadingStart() {

        // Every card swaps its title, description and price for a loading view, so nothing stale
        // shows while details load.
        binding.ivLoading3.visibility = View.VISIBLE
        binding.subPrice3.visibility = View.GONE
        binding.subDesc3.visibility = View.GONE
        binding.subTitle3.visibility = View.GONE

        binding.ivLoading2.visibility = View.VISIBLE
        binding.subPrice2.visibility = View.GONE
        binding.subDesc2.visibility = View.GONE
        binding.subTitle2.visibility = View.GONE

        binding.ivLoading1.visibility = View.VISIBLE
        binding.subPrice1.visibility = View.GONE
        binding.subDesc1.visibility = View.GONE
        binding.subTitle1.visibility = View.GONE
    }

    // @formatter:on


    // @formatter:off
    private fun loadingEnd(flag1: Boolean, flag2: Boolean, flag3: Boolean) {

        // A card whose flag is false keeps its loading view; for example, if only plans 2 and 3
        // matched, card 1 stays loading.
        if (flag3) {
            binding.ivLoading3.visibility = View.GONE
            binding.subPrice3.visibility = View.VISIBLE
            binding.subDesc3.visibility = View.VISIBLE
            binding.subTitle3.visibility = View.VISIBLE
        }

        if (flag2) {
            binding.ivLoading2.visibility = View.GONE
            binding.subPrice2.visibility = View.VISIBLE
            binding.subDesc2.visibility = View.VISIBLE
            binding.subTitle2.visibility = View.VISIBLE
        }

        if (flag1) {
            binding.ivLoading1.visibility = View.GONE
            binding.subPrice1.visibility = View.VISIBLE
            binding.subDesc1.visibility = View.VISIBLE
            binding.subTitle1.visibility = View.VISIBLE
        }
    }

    // @formatter:on


    // @formatter:off
    private fun updateInfo() {
        try {
            var flag1 = false
            var flag2 = false
            var flag3 = false
            // Each product key is looked up in mProductTypeMap and compared with the configured
            // plans in the order 3, 2, 1; a key with no entry gives null and fills no card.
            val googlePremiumConfig = viewModel.googlePremiumConfig

            // If two keys resolve to the same plan, the one iterated later overwrites that card's
            // text.
            viewModel.mProductDetailsMap.forEach { (key, value) ->
                val skuInfo = this.viewModel.mProductTypeMap.get(key)



                if (skuInfo == googlePremiumConfig.plan_3) {
                    val bean = PriceUtils.createPriceBean(value, googlePremiumConfig.plan_3.type)

                    binding.subPrice3.text = bean.formattedPrice
                    binding.subTitle3.text = this.viewModel.mProductTypeMap.get(key)?.title
                    // The "$xx" placeholder becomes the per-day price string; a null description
                    // sets the text to null.
                    binding.subDesc3.text = this.viewModel.mProductTypeMap.get(key)?.description?.replace("\$xx", bean.perDayPriceStringFormat)
                    flag3 = true
                } else if (skuInfo == googlePremiumConfig.plan_2) {
                    val bean = PriceUtils.createPriceBean(value, googlePremiumConfig.plan_2.type)

                    binding.subPrice2.text = bean.formattedPrice
                    binding.subTitle2.text = this.viewModel.mProductTypeMap.get(key)?.title
                    binding.subDesc2.text = this.viewModel.mProductTypeMap.get(key)?.description?.replace("\$xx", bean.perDayPriceStringFormat)
                    flag2 = true
                } else if (skuInfo == googlePremiumConfig.plan_1) {
                    // Plan 1 is always priced with type 3, not the configured plan type
                    val bean = PriceUtils.createPriceBean(value, 3)

                    binding.subPrice1.text = bean.formattedPrice
                    binding.subTitle1.text = this.viewModel.mProductTypeMap.get(key)?.title
                    // Plan 1's description is shown unchanged, with no "$xx" substitution.
                    binding.subDesc1.text = this.viewModel.mProductTypeMap.get(key)?.description

                    flag1 = true
                }
            }

            // Runs only after the whole map has been scanned, so each card is revealed once with
            // its final text.
            loadingEnd(flag1, flag2, flag3)
        } catch (e: Exception) {
            // An exception from a lookup or price formatting skips loadingEnd, so every card keeps
            // its loading view even if some text was already set.
            e.printStackTrace()
        }
    }

    // @formatter:on

    fun showToastMain(message: String) {
        val activity = this
        // Posting through the main dispatcher lets callers on any thread show the toast; it is
        // dropped if the lifecycle scope has already been cancelled.
        lifecycleScope.launch(Dispatchers.Main) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
    }

}
