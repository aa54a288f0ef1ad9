/*
 * Turns Roku app actions into named analytics events and routes them to Firebase, Singular,
 * GameAnalytics and the Facebook events logger, writing each one to AppLog first. Each public log
 * method builds an android Bundle, chooses an event name from its arguments, and passes the pair
 * to one of the senders near the end of the object. sendFirebaseEvent is the common sink, and it
 * drops any event whose name is empty. The Singular and GameAnalytics senders turn the Bundle into
 * JSON and copy only String, Long, Boolean and Int values. The object keeps no state of its own:
 * the device version is read from RokuCastManager's current device info, and the Firebase and
 * Facebook loggers come from their holder objects.
 */
package best.analytics.remote.roku_tv

import android.os.Bundle
import app.callback.AnalyticsHolder
import app.discovery4.AppLog
import app.remote.RokuCastManager
import analytics.EventsLoggerHolder
import com.android.billingclient.api.Purchase
import com.facebook.appevents.AppEventsConstants
import com.gameanalytics.sdk.GameAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.singular.sdk.Singular
import logging.Logger2
import org.json.JSONObject
import java.math.BigDecimal
import java.util.Currency
import kotlin.math.abs

/**
 * Sends Roku app events to Firebase, GameAnalytics, Singular and Facebook.
 */
object RokuAnalytics {

    /**
     * Sends the event with an empty Bundle through the given object's Firebase sender.
     * logAdStageEvents passes this object for every key it resolves, including empty keys, which
     * sendFirebaseEvent logs but does not forward.
     */
    fun sendEmptyFirebaseEvent(analytics: RokuAnalytics, eventName: String) {
        analytics.sendFirebaseEvent(Bundle(), eventName)
    }

    // ──────────────────────────────────────────────────────────────────────────
    // ROKU SPECIFIC EVENTS
    // ──────────────────────────────────────────────────────────────────────────

    /** Search Device Count */
    fun logSearchDeviceCount(deviceName: String) {
        // The same bundle goes to both Firebase and GameAnalytics. For GameAnalytics it becomes a
        // JSON payload such as {"name":"Living Room"} attached to the design event.
        val eventName = "roku_search_device_count"
        val bundle = Bundle()
        bundle.putString("name", deviceName)
        sendFirebaseEvent(bundle, eventName)
        logGameAnalyticsDesignEvent(bundle, eventName)
    }

    /** Disconnect */
    fun logRokuDisconnect(isAbnormal: Boolean) {
        val eventName = "roku_disconnect"
        val bundle = Bundle()
        // true gives "abnormal" and false gives "Manual". The device version is "" when no Roku
        // device info is available.
        bundle.putString("source", if (isAbnormal) "abnormal" else "Manual")
        bundle.putString("device_version", getDeviceVersion())
        sendFirebaseEvent(bundle, eventName)
    }

    /** Start Cast Photo */
    fun logStartCastPhoto(isSuccess: Boolean, isReceiver: Boolean) {
        // The outcome is carried in the event name rather than in a parameter, so success and
        // failure become two separate Firebase events. "source" records whether the receiver path
        // or the system path was used.
        val eventName = if (isSuccess) "start_cast_photo_success" else "start_cast_photo_failed"
        val bundle = Bundle()
        bundle.putString("device_version", getDeviceVersion())
        bundle.putString("source", if (isReceiver) "receiver" else "system")
        sendFirebaseEvent(bundle, eventName)
    }

    /** Start Cast Audio */
    fun logStartCastAudio(isSuccess: Boolean, isReceiver: Boolean) {
        // Same shape as logStartCastPhoto, using the audio event names.
        val eventName = if (isSuccess) "start_cast_audio_success" else "start_cast_audio_failed"
        val bundle = Bundle()
        bundle.putString("device_version", getDeviceVersion())
        bundle.putString("source", if (isReceiver) "receiver" else "system")
        sendFirebaseEvent(bundle, eventName)
    }

    /** Start Cast Video */
    fun logStartCastVideo(isSuccess: Boolean, isReceiver: Boolean) {
        // Same shape as logStartCastPhoto, using the video event names.
        val eventName = if (isSuccess) "start_cast_video_success" else "start_cast_video_failed"
        val bundle = Bundle()
        bundle.putString("device_version", getDeviceVersion())
        bundle.putString("source", if (isReceiver) "receiver" else "system")
        sendFirebaseEvent(bundle, eventName)
    }

    /** Cast Video Switching Success/Failure */
    fun logCastVideoSwitch(format: String, codec: String, time: Long, success: Boolean) {
        val eventName = "cast_video_switch"
        val bundle = Bundle()
        bundle.putLong("cast_video_duration", time)
        bundle.putString("cast_video_format", format)
        // On failure the format is written a second time under failed_video_format, together with
        // the codec. On success the codec is not recorded at all.
        if (!success) {
            bundle.putString("failed_video_format", format)
            bundle.putString("failed_video_codec", codec)
        }
        sendFirebaseEvent(bundle, eventName)
    }

    /** Cast Audio Switching Success/Failure */
    fun logCastAudioSwitch(format: String, codec: String, time: Long, success: Boolean) {
        val eventName = "cast_audio_switch"
        val bundle = Bundle()
        bundle.putLong("cast_audio_duration", time)
        bundle.putString("cast_audio_format", format)
        // Mirrors logCastVideoSwitch for audio: the codec is sent only when success is false.
        if (!success) {
            bundle.putString("failed_audio_format", format)
            bundle.putString("failed_audio_codec", codec)
        }
        sendFirebaseEvent(bundle, eventName)
    }

    /** Screen Mirroring Failure */
    fun logScreenMirroringFailed() {
        val eventName = "roku_screen_mirroring_failed"
        val bundle = Bundle()
        // The device version is the only parameter, and it is "" when no device is known.
        bundle.putString("device_version", getDeviceVersion())
        sendFirebaseEvent(bundle, eventName)
    }

    /** Rate Interaction */
    fun logRokuRate(source: String, isClickRate: Boolean) {
        // The flag selects between the rate and cancel event names. The same bundle also goes to
        // GameAnalytics as a design event with the payload {"source": ...}.
        val eventName = if (isClickRate) "roku_custom_rate_us" else "roku_custom_rate_cancel"
        val bundle = Bundle()
        bundle.putString("source", source)
        sendFirebaseEvent(bundle, eventName)
        logGameAnalyticsDesignEvent(bundle, eventName)
    }

    /** Logs ad revenue events to Firebase and Singular. */
    fun logAdImpressionRevenue(value: Double?) {
        val bundle = Bundle()
        // A null value sends the event with an empty bundle, carrying neither value nor currency.
        // When a value is given, the currency is fixed to USD.
        if (value != null) {
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, value)
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        }
        val eventName = "ad_impression_revenue"
        sendFirebaseEvent(bundle, eventName)
        // Singular receives the same bundle, but its converter copies only String, Long, Boolean
        // and Int entries. Of these two entries, only the currency string is carried into the
        // Singular JSON.
        sendSingularEvent(bundle, eventName)
    }

    /** Pro guide activation */
    fun logProGuideActivated(proPlan: String?) {
        val bundle = Bundle()
        // proPlan may be null. Bundle.putString accepts a null value and stores the key with null.
        bundle.putString("pro_plan", proPlan)
        sendFirebaseEvent(bundle, "roku_pro_guide_activited")
    }

    /** Pro guide purchase */
    fun logProGuidePurchase(proPlan: String?) {
        val bundle = Bundle()
        bundle.putString("pro_plan", proPlan)
        sendFirebaseEvent(bundle, "roku_pro_guide_purchase")
    }

    /** Rewarded page activation or purchase */
    fun logRewardedPageEvent(sku: String, isActivation: Boolean) {
        // The flag selects one of two event names. Both names carry the same "pro_sku" parameter.
        val eventName = if (isActivation) {
            "roku_rewarded_page_activited"
        } else {
            "roku_rewarded_page_purchase"
        }
        val bundle = Bundle()
        bundle.putString("pro_sku", sku)
        sendFirebaseEvent(bundle, eventName)
    }

    /** Ad Load Interval (Request Duration) */
    fun logInterstitialRequestDuration(startTime: Long, endTime: Long) {
        // Because of abs, the order of the two timestamps does not matter. Example: start 1000 and
        // end 4500 give diff 3500, which is bucketed as "3_5". Exactly 3000 gives "1_3", 5001
        // gives "5_N", and 0 gives "1_3".
        val diff = abs(endTime - startTime)
        val durationTag = when {
            diff <= 3000L -> "1_3"
            diff <= 5000L -> "3_5"
            else -> "5_N"
        }
        val eventName = "roku_interstitial_request_duration"
        val bundle = Bundle()
        bundle.putString("request_duration", durationTag)
        sendFirebaseEvent(bundle, eventName)
    }

    // ──────────────────────────────────────────────────────────────────────────
    // CORE & UTILS
    // ──────────────────────────────────────────────────────────────────────────

    /** Maps an ad placement and stage (0 request .. 4 click) to the events to log. */
    fun logAdStageEvents(step: Int, adName: String) {
        // The outer when picks the placement and the inner when picks the stage (0 to 4). In most
        // interstitial placements, the trigger and impression stages return two names: a shared
        // total counter and a placement-specific one. For example, step 3 on
        // "roku_android_interstitial_tab" sends "roku_total_interstitial_impression" and
        // "roku_interstitial_tab_user_imp". An unknown placement, or a step outside 0..4, yields a
        // single empty name.
        val eventKeys: Array<String> = when (adName) {
            "roku_android_interstitial_mirroring" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger", "roku_mirro_interstitial_user_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_mirro_interstitial_user_impression")
                4 -> arrayOf("roku_mirro_interstitial_user_click")
                else -> arrayOf("")
            }
            "roku_int_open_app" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_int_openapp_trigger")
                3 -> arrayOf("roku_int_openapp_impression")
                4 -> arrayOf("roku_int_openapp_click")
                else -> arrayOf("")
            }
            "roku_int_exit_app" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_int_exit_trigger")
                3 -> arrayOf("roku_int_exit_impression")
                4 -> arrayOf("roku_int_exit_user_click")
                else -> arrayOf("")
            }
            "roku_int_reward" -> when (step) {
                // Every stage of this placement maps to an empty name, so calls for it only reach
                // the local AppLog line.
                0 -> arrayOf("")
                1 -> arrayOf("")
                2 -> arrayOf("")
                3 -> arrayOf("")
                4 -> arrayOf("")
                else -> arrayOf("")
            }
            "roku_android_interstitial_remote" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger", "roku_remote_interstitial_user_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_remote_interstitial_user_impression")
                4 -> arrayOf("roku_remote_interstitial_user_click")
                else -> arrayOf("")
            }
            "roku_android_interstitial_standard" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger", "roku_interstitial_click_device_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_interstitial_click_device_user_imp")
                4 -> arrayOf("roku_interstitial_click_device_user_click")
                else -> arrayOf("")
            }
            "roku_android_startapp" -> when (step) {
                // This placement's names are the only ones here without the roku_ prefix.
                0 -> arrayOf("remote_request")
                1 -> arrayOf("remote_request_success")
                2 -> arrayOf("remote_user_trigger")
                3 -> arrayOf("remote_user_impression")
                4 -> arrayOf("remote_user_click")
                else -> arrayOf("")
            }
            "roku_android_native_cast" -> when (step) {
                0 -> arrayOf("roku_cast_native_request")
                1 -> arrayOf("roku_cast_native_request_success")
                2 -> arrayOf("roku_cast_native_user_trigger")
                3 -> arrayOf("roku_cast_native_user_impression")
                4 -> arrayOf("roku_cast_native_user_click")
                else -> arrayOf("")
            }
            "roku_android_native_channel" -> when (step) {
                0 -> arrayOf("roku_channel_native_request")
                1 -> arrayOf("roku_channel_native_req_success")
                2 -> arrayOf("roku_channel_native_user_trigger")
                3 -> arrayOf("roku_channel_native_user_imp")
                4 -> arrayOf("roku_channel_native_user_click")
                else -> arrayOf("")
            }
            "roku_android_native_search_device" -> when (step) {
                0 -> arrayOf("roku_search_device_native_request")
                1 -> arrayOf("roku_searchdevice_native_request_success")
                2 -> arrayOf("roku_search_device_native_user_trigger")
                3 -> arrayOf("roku_searchdevice_native_user_impression")
                4 -> arrayOf("roku_search_device_native_user_click")
                else -> arrayOf("")
            }
            "roku_guide1_native" -> when (step) {
                0 -> arrayOf("roku_guide1_native_request")
                1 -> arrayOf("roku_guide1_native_request_suc")
                2 -> arrayOf("roku_guide1_native_trigger")
                3 -> arrayOf("roku_guide1_native_impression")
                4 -> arrayOf("roku_guide1_native_user_click")
                else -> arrayOf("")
            }
            "roku_guide3_native" -> when (step) {
                0 -> arrayOf("roku_guide3_native_request")
                1 -> arrayOf("roku_guide3_native_request_suc")
                2 -> arrayOf("roku_guide3_native_trigger")
                3 -> arrayOf("roku_guide3_native_impression")
                4 -> arrayOf("roku_guide3_native_user_click")
                else -> arrayOf("")
            }
            "roku_closepro_full_native" -> when (step) {
                // The full-native placements share the request and request-success names, so those
                // two stages are counted across all of them. Only the trigger, impression and
                // click stages are placement-specific.
                0 -> arrayOf("roku_total_full_native_request")
                1 -> arrayOf("roku_total_full_native_request_suc")
                2 -> arrayOf("roku_closepro_full_native_trigger")
                3 -> arrayOf("roku_closepro_full_native_impression")
                4 -> arrayOf("roku_closepro_full_native_user_click")
                else -> arrayOf("")
            }
            "roku_guide_full_native" -> when (step) {
                0 -> arrayOf("roku_total_full_native_request")
                1 -> arrayOf("roku_total_full_native_request_suc")
                2 -> arrayOf("roku_guide_full_native_trigger")
                3 -> arrayOf("roku_guide_full_native_impression")
                4 -> arrayOf("roku_guide_full_native_user_click")
                else -> arrayOf("")
            }
            "roku_gosearch_full_native" -> when (step) {
                0 -> arrayOf("roku_total_full_native_request")
                1 -> arrayOf("roku_total_full_native_request_suc")
                2 -> arrayOf("roku_gosearch_full_native_trigger")
                3 -> arrayOf("roku_gosearch_full_native_impression")
                4 -> arrayOf("roku_gosearch_full_native_user_click")
                else -> arrayOf("")
            }
            "roku_remote_full_native" -> when (step) {
                0 -> arrayOf("roku_total_full_native_request")
                1 -> arrayOf("roku_total_full_native_request_suc")
                2 -> arrayOf("roku_remote_full_native_trigger")
                3 -> arrayOf("roku_remote_full_native_impression")
                4 -> arrayOf("roku_remote_full_native_user_click")
                else -> arrayOf("")
            }
            "roku_tab_full_native" -> when (step) {
                0 -> arrayOf("roku_total_full_native_request")
                1 -> arrayOf("roku_total_full_native_request_suc")
                2 -> arrayOf("roku_tab_full_native_trigger")
                3 -> arrayOf("roku_tab_full_native_impression")
                4 -> arrayOf("roku_tab_full_native_user_click")
                else -> arrayOf("")
            }
            "roku_android_banner_cast_photo" -> when (step) {
                0 -> arrayOf("roku_cast_photo_banner_request")
                1 -> arrayOf("roku_cast_photo_banner_request_success")
                2 -> arrayOf("roku_cast_photo_banner_user_trigger")
                3 -> arrayOf("roku_cast_photo_banner_user_impression")
                4 -> arrayOf("roku_cast_photo_banner_user_click")
                else -> arrayOf("")
            }
            "roku_android_banner_cast_video" -> when (step) {
                0 -> arrayOf("roku_cast_video_banner_request")
                1 -> arrayOf("roku_cast_video_banner_request_success")
                2 -> arrayOf("roku_cast_video_banner_user_trigger")
                3 -> arrayOf("roku_cast_video_banner_user_impression")
                4 -> arrayOf("roku_cast_video_banner_user_click")
                else -> arrayOf("")
            }
            "roku_android_banner_cast_adudio" -> when (step) {
                0 -> arrayOf("roku_cast_audio_banner_request")
                1 -> arrayOf("roku_cast_audio_banner_request_success")
                2 -> arrayOf("roku_cast_audio_banner_user_trigger")
                3 -> arrayOf("roku_cast_audio_banner_user_impression")
                4 -> arrayOf("roku_cast_audio_banner_user_click")
                else -> arrayOf("")
            }
            "roku_android_banner_choose_file" -> when (step) {
                0 -> arrayOf("roku_choose_file_banner_request")
                1 -> arrayOf("roku_choose_file_banner_request_success")
                2 -> arrayOf("roku_choose_file_banner_user_trigger")
                3 -> arrayOf("roku_choose_file_banner_user_impression")
                4 -> arrayOf("roku_choose_file_banner_user_click")
                else -> arrayOf("")
            }
            "roku_android_reward" -> when (step) {
                // Only load success (1) and click (4) have names. Stages 0, 2 and 3 end as empty
                // names that are never sent.
                0 -> arrayOf("")
                1 -> arrayOf("roku_rewarded_ads_load_success")
                2 -> arrayOf("")
                3 -> arrayOf("")
                4 -> arrayOf("roku_rewarded_ads_user_click")
                else -> arrayOf("")
            }
            "roku_android_banner_remote_bottom" -> when (step) {
                0 -> arrayOf("roku_remote_banner_request")
                1 -> arrayOf("roku_remote_banner_request_success")
                2 -> arrayOf("roku_remote_banner_user_trigger")
                3 -> arrayOf("roku_remote_banner_user_impression")
                4 -> arrayOf("roku_remote_banner_user_click")
                else -> arrayOf("")
            }
            "roku_android_banner_settings" -> when (step) {
                0 -> arrayOf("roku_settings_banner_request")
                1 -> arrayOf("roku_settings_banner_request_success")
                2 -> arrayOf("roku_settings_banner_user_trigger")
                3 -> arrayOf("roku_settings_banner_user_impression")
                4 -> arrayOf("roku_settings_banner_user_click")
                else -> arrayOf("")
            }
            "roku_android_interstitial_reward" -> when (step) {
                // Unlike the other interstitial placements, the trigger stage here sends only the
                // shared total name. The placement-specific name appears only from the impression
                // stage on.
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_interstitial_rewarded_user_imp")
                4 -> arrayOf("roku_interstitial_rewarded_user_click")
                else -> arrayOf("")
            }
            "roku_android_interstitial_close_search" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger", "roku_inter_close_search_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_inter_close_search_user_imp")
                4 -> arrayOf("roku_inter_close_search_user_click")
                else -> arrayOf("")
            }
            "roku_android_interstitial_tab" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger", "roku_interstitial_tab_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_interstitial_tab_user_imp")
                4 -> arrayOf("roku_interstitial_tab_user_click")
                else -> arrayOf("")
            }
            "roku_android_interstitial_cast_audio" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger", "roku_interstitial_click_audio_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_interstitial_click_audio_user_imp")
                4 -> arrayOf("roku_inter_click_audio_user_click")
                else -> arrayOf("")
            }
            "roku_android_interstitial_cast_image" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger", "roku_interstitial_click_photo_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_interstitial_click_photo_user_imp")
                4 -> arrayOf("roku_inter_click_photo_user_click")
                else -> arrayOf("")
            }
            "roku_android_interstitial_cast_video" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger", "roku_interstitial_click_video_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_interstitial_click_video_user_imp")
                4 -> arrayOf("roku_inter_click_video_user_click")
                else -> arrayOf("")
            }
            "roku_android_interstitial_switch_cast" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger", "roku_interstitial_switch_cast_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_interstitial_switch_cast_user_imp")
                4 -> arrayOf("roku_interstitial_switch_cast_user_click")
                else -> arrayOf("")
            }
            "roku_android_interstitial_cast_image_success" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger", "roku_interstitial_cast_photo_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_interstitial_cast_photo_user_imp")
                4 -> arrayOf("roku_inter_cast_photo_user_click")
                else -> arrayOf("")
            }
            "roku_android_interstitial_cast_video_success" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger", "roku_interstitial_cast_video_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_interstitial_cast_video_user_imp")
                4 -> arrayOf("roku_inter_cast_video_user_click")
                else -> arrayOf("")
            }
            "roku_android_interstitial_cast_audio_success" -> when (step) {
                0 -> arrayOf("roku_total_interstitial_request")
                1 -> arrayOf("roku_total_interstitial_request_success")
                2 -> arrayOf("roku_total_interstitial_trigger", "roku_interstitial_cast_audio_trigger")
                3 -> arrayOf("roku_total_interstitial_impression", "roku_interstitial_cast_audio_user_imp")
                4 -> arrayOf("roku_inter_cast_audio_user_click")
                else -> arrayOf("")
            }
            else -> arrayOf("")
        }

        // Each resolved key becomes one parameterless Firebase event, sent in array order. Empty
        // keys are written to AppLog and then skipped by sendFirebaseEvent.
        for (key in eventKeys) {
            sendEmptyFirebaseEvent(this, key)
        }
    }

    /**
     * The revenue is written under both "price" and "value", and the currency is fixed at USD.
     * Singular receives only the event name with an empty bundle, not the revenue.
     */
    fun logProActivated(revenue: Double, proSource: String, proSku: String, isYearly: Boolean) {
        val bundle = Bundle()
        bundle.putString("pro_source", proSource)
        bundle.putString("pro_sku", proSku)
        bundle.putString("currency", "USD")
        bundle.putDouble("price", revenue)
        bundle.putDouble("value", revenue)

        sendFirebaseEvent(bundle, "roku_total_activited_pro")
        logSingularEventNamed(this, "roku_total_activited_pro")

        // Non-yearly plans also log a second Firebase and Singular pair, built from a fresh bundle
        // with identical entries. A monthly activation is therefore counted in both the total and
        // the not-year events, while a yearly one is counted only in the total.
        if (!isYearly) {
            val monthlyBundle = Bundle()
            monthlyBundle.putString("pro_source", proSource)
            monthlyBundle.putString("pro_sku", proSku)
            monthlyBundle.putString("currency", "USD")
            monthlyBundle.putDouble("price", revenue)
            monthlyBundle.putDouble("value", revenue)
            sendFirebaseEvent(monthlyBundle, "roku_total_not_year_activited_pro")
            logSingularEventNamed(this, "roku_total_not_year_activited_pro")
        }
    }

    /**
     * Reports a completed purchase to Singular as custom revenue, passing the Purchase object with
     * the currency and price. The same purchase is then reported to the Facebook logger.
     */
    fun logInAppPurchase(
        purchaseName: String,
        purchaseSku: String,
        isSubscription: Boolean,
        currency: String?,
        price: Double,
        purchase: Purchase
    ) {
        AppLog.logSingular("[in_app_purchase] [$purchaseName] [$purchaseSku] Purchase currency = {$currency} amount = {$price}")
        // An exception from Singular is printed and swallowed, so the Facebook reporting below
        // still runs.
        try {
            Singular.customRevenue("in_app_purchase", currency, price, purchase)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AppLog.logMeta("in_app_purchase [$purchaseName] [$purchaseSku] Purchase currency = {$currency} amount = {$price}")
        val params = Bundle()
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, purchaseName)
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, purchaseSku)
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
        // With the ?. call, nothing is sent when EventsLoggerHolder.logger is null, but the AppLog
        // line above is still written.
        EventsLoggerHolder.logger?.logEvent("in_app_purchase", price, params)

        // Only non-subscription purchases also go through logPurchase, which takes the amount as a
        // BigDecimal and a java.util.Currency built from the currency code. Subscriptions stop
        // after the generic in_app_purchase event.
        if (!isSubscription) {
            AppLog.logMeta("logPurchase [$purchaseName] [$purchaseSku] Purchase currency = {$currency} amount = {$price}")
            val purchaseBundle = Bundle()
            purchaseBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, purchaseName)
            purchaseBundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, purchaseSku)
            purchaseBundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
            EventsLoggerHolder.logger?.logPurchase(BigDecimal(price), Currency.getInstance(currency), purchaseBundle)
        }
    }


    // ──────────────────────────────────────────────────────────────────────────
    // HELPERS
    // ──────────────────────────────────────────────────────────────────────────

    fun getDeviceVersion(): String {
        // The state's value is read when the method is called. With model "X" and version "9.4"
        // the result is "X_9.4", and with no device info it is "".
        val deviceInfo = RokuCastManager.deviceInfoState.value
        return if (deviceInfo != null) {
            "${deviceInfo.modelName}_${deviceInfo.version}"
        } else ""
    }

    @JvmStatic
    fun sendFirebaseEvent(bundle: Bundle, eventName: String) {
        // The log line is written before the empty-name check, so empty names still appear in
        // AppLog but never reach the tracker.
        val log = "[$eventName] $bundle"
        AppLog.logFirebase(log)
        if (eventName.isEmpty()) return
        AnalyticsHolder.tracker.logEvent(eventName, bundle)
    }

    /**
     * Builds a Singular JSON payload from the bundle. Only String, Long, Boolean and Int values
     * are copied; any other type, such as a Double, is left out of the JSON.
     */
    fun sendSingularEvent(bundle: Bundle, eventName: String) {
        val log = "[$eventName] $bundle"
        AppLog.logSingular(log)
        val json = JSONObject()
        try {
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                when (value) {
                    is String -> json.put(key, value)
                    is Long -> json.put(key, value)
                    is Boolean -> json.put(key, value)
                    is Int -> json.put(key, value)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This runs whether or not the copy loop threw, so Singular gets the event every time. The
        // payload may then hold only the keys copied before the exception, or none at all.
        Singular.eventJSON(eventName, json)
    }

    /**
     * Sends the bundle as-is, with no type filtering, to the Facebook logger when one is set.
     * Otherwise only the AppLog line is written.
     */
    fun logFacebookEvent(bundle: Bundle, eventName: String) {
        val log = "[$eventName] $bundle"
        AppLog.logMeta(log)
        val fbLogger = EventsLoggerHolder.logger
        if (fbLogger != null) {
            fbLogger.logEvent(eventName, bundle)
        }
    }

    /**
     * This one-argument form passes this object, so both overloads end in sendSingularEvent with
     * an empty bundle.
     */
    fun logSingularEventNamed(eventName: String) = logSingularEventNamed(this, eventName)

    fun logSingularEventNamed(analytics: RokuAnalytics, eventName: String) {
        analytics.sendSingularEvent(Bundle(), eventName)
    }

    /**
     * logEvent, logFirebaseEventNamed and logPageShowEvent all end here or in sendFirebaseEvent,
     * so an empty name is dropped the same way for each of them.
     */
    fun logFirebaseEvent(eventName: String) {
        sendFirebaseEvent(Bundle(), eventName)
    }

    fun logEvent(eventName: String) = logFirebaseEvent(eventName)

    fun logFirebaseEventNamed(eventName: String) = logFirebaseEvent(eventName)

    /**
     * The bundle form of logEvent passes the caller's bundle to Firebase with its entries
     * unchanged.
     */
    fun logEvent(bundle: Bundle, eventName: String) = sendFirebaseEvent(bundle, eventName)

    /** A screen was shown: one Firebase event named after it. */
    fun logPageShowEvent(pageName: String) = logFirebaseEvent(pageName)

    /** The event name alone to Singular. */
    fun trackEvent(eventName: String) = logSingularEventNamed(this, eventName)

    /**
     * Turns the bundle into a JSON string and attaches it to the GameAnalytics design event. An
     * empty bundle, or a conversion that throws, leaves eventData empty, and then the name-only
     * call is used.
     */
    @JvmStatic
    fun logGameAnalyticsDesignEvent(bundle: Bundle, eventName: String) {
        Logger2.debug(AppLog.logger, "RokuGameAnalytics [$eventName] $bundle")
        // An empty string means "no payload". It stays empty for an empty bundle, or when the
        // conversion throws before toString runs.
        var eventData = ""
        if (!bundle.isEmpty) {
            try {
                val json = JSONObject()
                for (key in bundle.keySet()) {
                    val value = bundle.get(key)
                    when (value) {
                        is String -> json.put(key, value)
                        is Long -> json.put(key, value)
                        is Boolean -> json.put(key, value)
                        is Int -> json.put(key, value)
                    }
                }
                eventData = json.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Example: logRokuRate("settings", true) produces {"source":"settings"} and takes the
        // two-argument call. A non-empty bundle holding only a Double produces "{}", which is not
        // empty, so it also takes the two-argument call.
        if (eventData.isEmpty()) {
            GameAnalytics.addDesignEvent(eventName)
        } else {
            GameAnalytics.addDesignEvent(eventName, eventData)
        }
    }

    /**
     * Passes an empty bundle, so the event always takes the name-only GameAnalytics call.
     */
    fun logGameAnalyticsEvent(eventName: String) {
        logGameAnalyticsDesignEvent(Bundle(), eventName)
    }
}
