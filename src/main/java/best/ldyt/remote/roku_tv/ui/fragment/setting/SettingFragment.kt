/*
 * Builds the settings screen, where each row opens a store page, a web page, a share sheet, a mail
 * composer or a dialog, or flips a switch. onCreateView inflates the binding and loads the banner
 * ad. onViewCreated then reads the switch state, attaches the click listeners and starts the
 * LiveData observers, in that order. The companion's static handlers receive the fragment and run
 * inside it with `with`, so they can reach its private members and binding. They should only be
 * called while the view exists, because each one reads the view through `binding`.
 */
package best.ldyt.remote.roku_tv.ui.fragment.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ui.settings.SettingCallback
import app.ui.settings.SettingClickListener
import app.callback.AnalyticsHolder
import best.ldyt.controller.R
import best.ldyt.controller.databinding.FragmentSettingBinding
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.base.RemoteFragment
import best.ldyt.remote.roku_tv.ui.dialog.LanguageBottomSheetDialog
import ui.dialog.RatingDialog
import ui.dialog.ToastDialog
import kotlinx.coroutines.launch
import app.remote.PlaybackQueue
import unnamed.launchAppOrMarket
import unnamed.setNavigationClickListener

class SettingFragment : RemoteFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; it is null outside that
     * window so the destroyed view is not kept alive.
     */
    private var _binding: FragmentSettingBinding? = null
    /**
     * Throws if read while `_binding` is null, so any code that reads it must run while the view
     * exists.
     */
    private val binding get() = _binding!!
    /**
     * Created in onCreateView and scoped to this fragment through ViewModelProvider(this).
     */
    private lateinit var settingViewModel: SettingViewModel

    /**
     * Opens the app's store page in the store app, with the intent pinned to that app's package;
     * if no activity can handle it, it opens the same page through a plain VIEW intent with a web
     * address.
     */
    private fun googlePlayAppReview() {
        try {
            val uri = Uri.parse("market://details?id=" + requireContext().packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.setPackage("com.android.vending")
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + requireContext().packageName)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Opens a mail composer with the address, subject and a body that includes Build.MANUFACTURER
     * already filled in.
     */
    private fun contactUs() {
        val emailIntent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type limits the chooser to apps that handle mail.
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("cs@remote-app.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Roku Remote Feedback")
        val emailBody = "Please enter your problem here：\nApp Version：2.2.4\nDevice Model：" + Build.MANUFACTURER
        emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody)
        // Any failure to start the composer, such as no mail app being installed, is caught and
        // shown to the user as a toast.
        try {
            startActivity(emailIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastDialog(requireContext(), getString(R.string.setting_send_email_error)).show()
        }
    }

    private fun initView() {
        // A null value counts as off, because only an exact true selects the switch.
        binding.ivSwitch.isSelected = PlaybackQueue.pendingItemsView.value == true
    }

    private fun observeView() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and `binding` is never read after it becomes null.
        PlaybackQueue.pendingItemsView.observe(viewLifecycleOwner, Observer(SettingCallback(this, 0)::invoke))
        applicationViewModel.isUserPro().observe(viewLifecycleOwner, Observer(SettingCallback(this, 1)::invoke))
    }

    private fun onSwitchStateChanged(isOpen: Boolean) {
        // Saving runs in a coroutine on lifecycleScope, while the switch below updates at once
        // without waiting for the save to finish.
        lifecycleScope.launch {
            // Persist the haptic feedback setting
            PlaybackQueue.saveHapticFeedback(requireContext(), isOpen)
        }
        binding.ivSwitch.isSelected = isOpen
    }

    private fun onProStateChanged(isPro: Boolean) {
        // The banner shows only when subscriptionSwitch is on and the user is not pro; for
        // example, with the switch on and isPro false it is VISIBLE, and in every other case it is
        // GONE.
        if (!applicationViewModel.subscriptionSwitch) {
            binding.clSubscribeBanner.visibility = View.GONE
        } else {
            binding.clSubscribeBanner.visibility = if (isPro) View.GONE else View.VISIBLE
        }

    }

    private fun shareApp() {
        val bundle = Bundle()
        // The same bundle is logged twice, once through `a_2` and once to Firebase Analytics.
        androidx.viewpager.widget.a_2.logEvent("[click_share] ", bundle)
        AnalyticsHolder.firebaseAnalytics.logEvent("click_share", bundle)

        // Failures to start the share sheet are only printed, and the user sees nothing.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + requireContext().packageName)
            intent.type = "text/plain"
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    private fun viewFunction() {
        // Each row gets a SettingClickListener with the fragment and its own index, from 0 for the
        // switch up to 13 for the language row.
        binding.ivSwitch.setOnClickListener(SettingClickListener(this, 0))
        binding.flShare.setNavigationClickListener(SettingClickListener(this, 1)::onClick)
        binding.flContact.setNavigationClickListener(SettingClickListener(this, 2)::onClick)
        binding.flPolicy.setNavigationClickListener(SettingClickListener(this, 3)::onClick)
        binding.flTerm.setNavigationClickListener(SettingClickListener(this, 4)::onClick)
        binding.flProManager.setNavigationClickListener(SettingClickListener(this, 5)::onClick)
        binding.flFaq.setNavigationClickListener(SettingClickListener(this, 6)::onClick)

        binding.clSubscribeBanner.setNavigationClickListener(SettingClickListener(this, 7)::onClick)

        binding.flLG.setNavigationClickListener(SettingClickListener(this, 8)::onClick)
        binding.flFire.setNavigationClickListener(SettingClickListener(this, 9)::onClick)
        binding.flPS.setNavigationClickListener(SettingClickListener(this, 10)::onClick)
        binding.flUniversal.setNavigationClickListener(SettingClickListener(this, 11)::onClick)

        binding.flRateUs.setNavigationClickListener(SettingClickListener(this, 12)::onClick)


        // The language and rate-us rows are hidden, but they keep their listeners, so they work
        // again if they are made visible.
        binding.flLanguage.isVisible = false
        binding.flRateUs.isVisible = false

        binding.flLanguage.setNavigationClickListener(SettingClickListener(this, 13)::onClick)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The binding must be inflated before `binding` is read; the banner is loaded into the ad
        // container inside the layout.
        settingViewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        _binding = FragmentSettingBinding.inflate(inflater, container, false)

        val binding1 = binding.root
        val binding2 = binding.layoutAd.root
        // The placement key must match the one that onResume checks with canRequestAds.
        loadBanner("roku_android_banner_settings", binding2)
        return binding1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super so the view is gone before the binding is released.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        try {
            // Checked on every resume: when ads may no longer be requested, the banner is
            // destroyed, its reference is cleared and its container is hidden. Exceptions are only
            // printed.
            if (!applicationViewModel.canRequestAds("roku_android_banner_settings")) {
                adView?.destroy()
                adView = null
                binding.layoutAd.root.isVisible = false
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView sets the switch before the observers start; the observers also deliver the
        // current value when they become active.
        initView()
        viewFunction()
        observeView()
    }

    companion object {
        @JvmStatic
        fun onFirstItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            val switch = binding.ivSwitch
            // isChecked is the state the switch would take, and it is used only for the "open" or
            // "close" analytics value.
            val isChecked = !switch.isSelected
            val bundle = Bundle().apply {
                putString("haptic_feedback_switch", if (isChecked) "open" else "close")
            }
            androidx.viewpager.widget.a_2.logEvent("[click_haptic_feedback] ", bundle)
            AnalyticsHolder.firebaseAnalytics.logEvent("click_haptic_feedback", bundle)
            val hapticFeedback = PlaybackQueue.mutablePendingItemsView
            // Treating null as false means the first tap on an unset value posts true. postValue
            // delivers the change later on the main thread, and the switch is not updated directly
            // here.
            hapticFeedback.postValue(hapticFeedback.value != true)
        }

        @JvmStatic
        fun onSecondItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            shareApp()
        }

        @JvmStatic
        fun onThirdItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            contactUs()
        }

        @JvmStatic
        fun onFourthItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            val privacyPolicyAddress = "https://remote-app.example/privacypolicy.html"
            gotoWeb(privacyPolicyAddress)
        }

        @JvmStatic
        fun onFifthItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            val commerUrl = "https://remote-app.example/termsofuse.html"
            gotoWeb(commerUrl)
        }

        @JvmStatic
        fun onSixthItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            gotoWeb("https://play.google.com/store/account/subscriptions")
        }

        @JvmStatic
        fun onSeventhItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            // The FAQ click sends its event with source "settings" before the web page opens.
            RokuAnalytics.sendFirebaseEvent(Bundle().apply { putString("source", "settings") }, "roku_click_faq")
            gotoWeb("https://remote-app.example/PhoneRokuTVFAQ")
        }

        @JvmStatic
        fun onEighthItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            openSubscribe("settings")
        }

        @JvmStatic
        fun onNinthItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            RokuAnalytics.logFirebaseEventNamed("click_setting_lg")
            // Each other-apps row logs its own named event, then passes the activity, a package
            // name and an activity class name to launchAppOrMarket with an empty callback.
            launchAppOrMarket(
                    requireActivity(),
                    "ldyt.tvremote.lg.control",
                    "ldyt.tvremote.lg.control.ui.SplashPageActivity"
            ) {}
        }

        @JvmStatic
        fun onTenthItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            RokuAnalytics.logFirebaseEventNamed("click_setting_fire")
            launchAppOrMarket(
                    requireActivity(),
                    "com.ldyt.fire.remote",
                    "best.ldyt.remote.fire_tv.ui.activity.splash.FireTVSplashActivity"
            ) {}
        }

        @JvmStatic
        fun onEleventhItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            RokuAnalytics.logFirebaseEventNamed("click_setting_ps")
            launchAppOrMarket(
                    requireActivity(),
                    "com.ldyt.ps4.ps5.remoteplay",
                    "com.ldyt.ps4.ps5.remoteplay.ui.splash.SplashActivity"
            ) {}
        }

        @JvmStatic
        fun onTwelfthItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            RokuAnalytics.logFirebaseEventNamed("click_setting_universal")
            launchAppOrMarket(
                    requireActivity(),
                    "ldyt.tvremote.free.universal.control",
                    "ldyt.tvremote.free.universal.control.ui.splash.InitActivity"
            ) {}
        }

        @JvmStatic
        fun onThirteenthItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            RokuAnalytics.sendFirebaseEvent(Bundle().apply { putString("source", "setting") }, "roku_rate_altert")
            // SettingCallback is cast to the (Int) -> Any? type the dialog takes, so the chosen
            // rating comes back as an Int.
            RatingDialog(requireContext(), "setting", SettingCallback(this, 2) as (Int) -> Any?).showRatingDialog()
        }

        @JvmStatic
        fun onFourteenthItemClicked(fragment: SettingFragment, view: View) = with(fragment) {
            LanguageBottomSheetDialog(requireContext(), object : app.ui.settings.LanguageCallback{
                override fun onCallback() {
                    // Recreating the activity also rebuilds this fragment's view once the dialog
                    // reports back.
                    requireActivity().recreate()
                }

            }).show()
        }

        @JvmStatic
        fun onFirstToggleChanged(fragment: SettingFragment, isOpen: Boolean): Any = fragment.onSwitchStateChanged(isOpen)

        @JvmStatic
        fun onSecondToggleChanged(fragment: SettingFragment, isPro: Boolean): Any = fragment.onProStateChanged(isPro)

        /** The rating dialog's answer: five stars leads on to the store review. */
        @JvmStatic
        fun onOptionSelected(fragment: SettingFragment, rate: Int): Any = with(fragment) {
            // Only a rating above 4 goes on, so 5 shows the toast and opens the store, while 1 to
            // 4 do nothing; a failure is caught and only printed.
            if (rate > 4) {
                try {
                    showToast(getString(R.string.setting_review_go_to_market))
                    googlePlayAppReview()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            // Returns Unit explicitly so the `with` block yields it as the Any result.
            Unit
        }

        /** The other-apps rows pass these as launchAppOrMarket's callback; they do nothing. */
        @JvmStatic
        fun unitForLg(): Any = Unit

        @JvmStatic
        fun unitForFire(): Any = Unit

        @JvmStatic
        fun unitForPs(): Any = Unit

        @JvmStatic
        fun unitForUniversal(): Any = Unit
    }
}
