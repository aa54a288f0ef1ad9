/*
 * Shows a dialog that offers two choices: watch an ad, or open the subscription screen. The close,
 * subscribe and watch-ads views each get a RewardedGuideClickListener. The companion's
 * onSubscribeClick and onWatchAdsClick throttle clicks and then run subscribeAction or
 * watchAdsAction. loadAd sets clickBtnLoadAd, locks the buttons through changeAdLoading(true) and
 * picks an ad kind from AdConfig2.adType. Every ad callback returns to the main thread and calls
 * changeAdLoading(false), which unlocks the buttons, dismisses the dialog and passes
 * clickBtnLoadAd to the GuideCallback. That callback must be set through setActionDismiss before
 * the dialog closes, or the result is dropped.
 */
package best.ldyt.remote.roku_tv.ui.dialog

import ui.dialog.RewardedGuideClickListener
import app.callback.AnalyticsHolder
import app.callback.RemoteConfigHolder
import config.AdConfig2
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import best.ldyt.controller.R
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.bean.RewardedConfigBtn
import best.ldyt.remote.roku_tv.subscribe.SubscribePremiumActivity
import callback.GuideCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import ads.helpers.RewardEarnedListener
import app.discovery4.AppLog
import app.discovery4.PriceUtils
import app.discovery4.MediaUtils

class RokuRewardedGuideDialog : DialogFragment() {

    /**
     * Receives clickBtnLoadAd from dismiss() and from changeAdLoading(false). While it is null,
     * neither path reports anything.
     */
    private var actionDismiss: GuideCallback? = null
    /**
     * Set to true by loadAd and never reset in this class, so the reported value says whether an
     * ad load was started during this dialog's life.
     */
    @JvmField
    var clickBtnLoadAd = false

    /**
     * 从远程配置读取rewarded按钮文案配置
     */
    private val mRewardedBtnData: RewardedConfigBtn? by lazy {
        // Expects JSON in which select_style names one entry of style_config, whose content array
        // holds one item per language. The first style with that name, and within it the first
        // item whose language_code matches, wins. Any other outcome falls through to null at the
        // end. For example, select_style "A" with an "A" style holding an "EN" item gives that
        // item's texts when the locale code is empty.
        val config = RemoteConfigHolder.instance.remoteConfig
            .getString("Roku_click_feature_rewarded_ad_year_button")
        AppLog.i("key = Roku_click_feature_rewarded_ad_year_button , value = $config")
        try {
            var languageCode = PriceUtils.localeCountryCode()
            if (languageCode.isEmpty()) {
                languageCode = "EN"
            }
            val configJson = JSONObject(config)
            val selectStyle = configJson.optString("select_style")
            if (!selectStyle.isNullOrEmpty()) {
                // getJSONArray and getJSONObject throw on missing or mistyped keys; the catch
                // below turns that into a null result.
                val styleConfig = configJson.getJSONArray("style_config")
                val styleCount = styleConfig.length()
                if (styleCount > 0) {
                    for (i in 0 until styleCount) {
                        val style = styleConfig.getJSONObject(i)
                        if (style.optString("name") == selectStyle) {
                            val content = style.getJSONArray("content")
                            val contentCount = content.length()
                            for (j in 0 until contentCount) {
                                val item = content.getJSONObject(j)
                                if (item.optString("language_code") == languageCode) {
                                    // The literal "$xx" placeholder becomes a String.format slot,
                                    // so "Get 1 year for $xx" becomes "Get 1 year for %s". The
                                    // third argument is true only when the button text carries
                                    // that slot.
                                    val btnText = item.optString("btn_text").replace("\$xx", "%s")
                                    val descText = item.optString("desc_text").replace("\$xx", "%s")
                                    return@lazy RewardedConfigBtn(btnText, descText, btnText.contains("%s"))
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        null
    }

    private var ivClose: ImageView? = null
    private var llDialog: View? = null
    private
    var flWatchAds: View? = null
    private var tvPricesInfo: TextView? = null
    private
    var flSubscribe: View? = null
    private var tvSubTitle: TextView? = null
    private
    var tvAdLottie: View? = null
    private
    var tvWatchAds: View? = null

    /**
     * Passing true locks both buttons, shows the loading view in place of the watch label, and
     * hides close. Passing false reverses all of that and also ends the dialog, so it is only
     * called once an ad load has finished.
     */
    fun changeAdLoading(loading: Boolean) {
                
        if (loading) {
            flWatchAds?.isEnabled = false
            tvAdLottie?.visibility = VISIBLE
            tvWatchAds?.visibility = GONE
            ivClose?.visibility = GONE
            flSubscribe?.isEnabled = false
        } else {
            flSubscribe?.isEnabled = true
            flWatchAds?.isEnabled = true
            tvAdLottie?.visibility = GONE
            tvWatchAds?.visibility = VISIBLE
            ivClose?.visibility = VISIBLE
            // This goes through dismissAllowingStateLoss, not the overridden dismiss(), so
            // actionDismiss is invoked here directly.
            dismissAllowingStateLoss()
            actionDismiss?.onResult(clickBtnLoadAd)
        }
    }

    private fun initView(view: View) {
        ivClose = view.findViewById(R.id.iv_close)
        llDialog = view.findViewById(R.id.ll_dialog)
        flWatchAds = view.findViewById(R.id.fl_watch_ads)
        tvPricesInfo = view.findViewById(R.id.tv_prices_info)
        flSubscribe = view.findViewById(R.id.fl_subscribe)
        tvSubTitle = view.findViewById(R.id.tv_sub_title)
        tvAdLottie = view.findViewById(R.id.tv_ad_lottie)
        tvWatchAds = view.findViewById(R.id.tv_watch_ads)

        // The second argument tells the listener which view it serves: 0 for subscribe, 1 for
        // watch ads, 2 for close.
        ivClose?.setOnClickListener(RewardedGuideClickListener(this, 2))
        flSubscribe?.setOnClickListener(RewardedGuideClickListener(this, 0))
        flWatchAds?.setOnClickListener(RewardedGuideClickListener(this, 1))
    }

    private fun loadData() {
    }


    /**
     * 播放奖励广告
     */
    private fun loadAd() {
        clickBtnLoadAd = true
        // This cast runs before changeAdLoading(true). If the host is not a RemoteActivity, the
        // exception reaches watchAdsAction's catch while the buttons are still unlocked.
        val activity = context as RemoteActivity
        changeAdLoading(true)
        // The ad kind is read from remote config only while AdConfig2.adType is empty, and then it
        // stays cached there. The value "rewarded" selects a rewarded ad, and "int_rewarded"
        // selects a rewarded interstitial. Any other value, including an empty one, falls through
        // to a plain interstitial.
        if(AdConfig2.adType.isEmpty()){
            AdConfig2.adType = AdConfig2.getConfig("Roku_click_feature_rewarded_ad")
        }
        val isAdmob =AdConfig2.adType == "rewarded"
        if(AdConfig2.adType.isEmpty()){
            AdConfig2.adType = AdConfig2.getConfig("Roku_click_feature_rewarded_ad")
        }
        val rewardedInterstitialEnable=AdConfig2.adType == "int_rewarded"
        if (isAdmob) {
            //播放admob rewardAD广告
            activity.loadRewardedAd { isSuccess ->
                lifecycleScope.launch(Dispatchers.Main) {
                    changeAdLoading(false)
                    if (!isSuccess && !activity.isFinishing) {
                        showFixToast(R.string.not_available_at_this_time)
                    }
                }
            }
        } else {
            if(rewardedInterstitialEnable) {
                //播放admob rewardedInterstitialEnable广告
                activity.loadRewardedInterstitialAdClose("roku_int_reward",
                    { isSuccess ->
                        lifecycleScope.launch(Dispatchers.Main) {
                            changeAdLoading(false)
                            if (!isSuccess && !activity.isFinishing) {
                                showFixToast(R.string.not_available_at_this_time)
                            }
                        }
                    },
                    // 处理广告奖励用户获得回调
                    RewardEarnedListener()
                )
            }else{
                /**
                 * 播放admob inter reward广告
                 */
                activity.loadInterstitialAdClose("roku_android_interstitial_reward") { isSuccess ->
                    lifecycleScope.launch(Dispatchers.Main) {
                        changeAdLoading(false)
                        if (!isSuccess && !activity.isFinishing) {
                            showFixToast(R.string.not_available_at_this_time)
                        }
                    }
                }
            }
        }
    }

    /**
     * Used when loadAd throws. It only shows the toast and leaves the button state as it was.
     */
    private fun showAdErrToast() {
        lifecycleScope.launch(Dispatchers.Main) {
            showFixToast(R.string.not_available_at_this_time)
        }
    }


    /**
     * Does nothing when the fragment has no context, such as after it is detached.
     */
    fun showFixToast(msgId: Int) {
        val context = context
        if (context != null)
            try {
                Toast.makeText(context, msgId, Toast.LENGTH_SHORT)
                    .show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * Reports after closing. This path is taken by subscribeAction; the ad path closes through
     * changeAdLoading instead.
     */
    override fun dismiss() {
        super.dismiss()
        actionDismiss?.onResult(clickBtnLoadAd)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setStyle(STYLE_NO_TITLE, R.style.MollDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        
        // Only the ACTION_UP of Back is examined, and key-down events are never consumed. Back is
        // swallowed unless the close button is visible and watch ads is not disabled. So during an
        // ad load, or before close appears, Back does nothing.
        dialog.setOnKeyListener { _, keyCode, keyEvent ->
            var isConsumed = false
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                
                if (keyEvent.action == KeyEvent.ACTION_UP) {
                    if (ivClose?.visibility == VISIBLE && flWatchAds?.isEnabled != false) {
                        isConsumed = false
                    } else {
                        isConsumed = true
                    }
                }
            }
            isConsumed
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        
        val view = inflater.inflate(R.layout.dialog_roku_rewarded_guide, container, false)
        initView(view)
        return view
    }



    override fun onDestroyView() {
        super.onDestroyView()
        
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 再延时2s，显示关闭按钮
        llDialog?.postDelayed({
            showCloseButtonDelayed()
        }, 2000L)
    }

    fun setActionDismiss(action: GuideCallback) {
        actionDismiss = action
    }

    private fun showCloseButtonDelayed() {
        
        // While an ad is loading, close stays hidden; changeAdLoading(false) shows it later.
        if (tvAdLottie?.visibility != VISIBLE) {
            
            ivClose?.visibility = VISIBLE
        }

    }

    private fun watchAdsAction() {
        val bundle = Bundle()
        // The bundle is empty, so only the event name is logged and sent.
        AppLog.i("[roku_rewarded_page_watch_ads] $bundle")
        AnalyticsHolder.analytics.logEvent("roku_rewarded_page_watch_ads", bundle)
        try{
            loadAd()
        }catch (e:Exception) {
            e.printStackTrace()
            showAdErrToast()
        }
    }

    private fun subscribeAction() {
        
        val bundle = Bundle()
        AppLog.i("[roku_rewarded_page_get_premium] $bundle")
        AnalyticsHolder.analytics.logEvent("roku_rewarded_page_get_premium", bundle)
        // Opens the subscription screen and then dismisses, which reports clickBtnLoadAd as false
        // unless an ad load was started earlier.
        val intent = Intent(requireContext(), SubscribePremiumActivity::class.java)
        startActivity(intent)
        dismiss()
    }

    companion object {
        /** An ad load finished: unlock the buttons, and say so when nothing could be shown. */
        @JvmStatic
        fun onAdLoaded(dialog: RokuRewardedGuideDialog, activity: RemoteActivity, isSuccess: Boolean): Any =
            dialog.lifecycleScope.launch(Dispatchers.Main) {
                dialog.changeAdLoading(false)
                if (!isSuccess && !activity.isFinishing) {
                    dialog.showFixToast(R.string.not_available_at_this_time)
                }
            }

        @JvmStatic
        fun onSubscribeClick(dialog: RokuRewardedGuideDialog, view: View) {
            // MediaUtils.lastScanTime is shared by both click handlers, so a subscribe click
            // blocks watch ads and the reverse. For example, a watch-ads click at 10000 ms causes
            // a subscribe click at 10600 ms (600 ms, not over 1000) to be ignored. A watch-ads
            // click at 10600 ms (over 500) would still run.
            val nowTime = SystemClock.elapsedRealtime()
            if (nowTime - MediaUtils.lastScanTime > 1000) {
                MediaUtils.lastScanTime = nowTime
                dialog.subscribeAction()
            }
        }

        @JvmStatic
        fun onWatchAdsClick(dialog: RokuRewardedGuideDialog, view: View) {
            val nowTime = SystemClock.elapsedRealtime()
            if (nowTime - MediaUtils.lastScanTime > 500) {
                MediaUtils.lastScanTime = nowTime
                dialog.watchAdsAction()
            }
        }

        /** The rewarded button texts from remote config; null as for mRewardedBtnData. */
        @JvmStatic
        fun loadRewardedBtnConfig(): RewardedConfigBtn? = RokuRewardedGuideDialog().mRewardedBtnData
    }
}
