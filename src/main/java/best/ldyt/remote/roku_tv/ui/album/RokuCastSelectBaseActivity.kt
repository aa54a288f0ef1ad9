/*
 * Base activity for the Roku cast select screens. It reads the start index, time, first-cast flag
 * and type from its intent, checks the device connection and local IP before passing media to
 * RokuCastManager.castMedia, and reacts to cast-manager LiveData through open hooks that
 * subclasses override. startCast records the clicked item in firstCastMediaData, and the
 * lastMediaState observer clears it when the reported path matches, which logs an interstitial
 * once. castEnd logs close metrics, resets CastState, sends HOME and finishes, and finish then
 * publishes the selected time to PlaybackQueue, or null after castEnd.
 */
package best.ldyt.remote.roku_tv.ui.album

import app.callback.AnalyticsHolder
import analytics.RemoteConfigManager
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import best.analytics.remote.roku_tv.R
import best.analytics.remote.roku_tv.RokuAnalytics
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.bean.MediaItem
import best.ldyt.remote.roku_tv.bean.MediaType
import ui.dialog.OptionsDialog
import ui.dialog.TimedMessageDialog
import ecp.DpadKey as EcpKey
import app.discovery4.AppLog
import app.roku.MediaItem2 as CastMediaInfo
import app.roku.PlayerStateInfo
import best.ldyt.remote.roku_tv.bean.RokuEcpErr
import cast.CastInfo
import app.remote.CastState
import app.remote.PlaybackQueue
import app.remote.RokuCastManager

abstract class RokuCastSelectBaseActivity : RemoteActivity() {

    /**
     * Hook fed by autoPlayState with a non-null flag; the default does nothing.
     */
    open fun changeRokuChannelFunc(show: Boolean) {
    }

    /**
     * Only clicks record the item, so only a clicked cast can trigger firstCastSuccess; overriding
     * subclasses should call super to keep that.
     */
    open fun startCast(mediaData: MediaItem?, isClick: Boolean) {
        if (isClick) firstCastMediaData = mediaData
    }

    open fun changeCastModel(isReceiver: Boolean) {

    }

    open fun reCast() {

    }

    /**
     * Fed by PlaybackQueue.currentIndex, so checkData, eventCastClose and selectViewAllTime follow
     * the item that is now casting.
     */
    open fun upDataImageAutoCast(index: Int) {
        selectIndex = index
    }

    open fun upDataCastInfo(info: PlayerStateInfo) {

    }

    /**
     * VIDEO and AUDIO have their own log ids, and every other type uses the image id.
     */
    open fun firstCastSuccess(type: MediaType) {

        val logId = when (type) {
            MediaType.VIDEO -> "roku_android_interstitial_cast_video_success"
            MediaType.AUDIO -> "roku_android_interstitial_cast_audio_success"
            else -> "roku_android_interstitial_cast_image_success"
        }
        loadInterstitialAd(logId) {}
    }

    /**
     * When no device is connected this does nothing. When the local IP check fails it shows the IP
     * error instead of casting. castVideo and castAudio differ only in the MediaType passed to
     * ipError.
     */
    fun castImage(imageInfo: CastMediaInfo) {
        if (this.isConnectDevice("")) {
            if (checkLocalIP().not()) {
                ipError(MediaType.IMAGE)
                return
            }
            RokuCastManager.castMedia(imageInfo)
        }
    }

    fun castVideo(videoInfo: CastMediaInfo) {
        if (this.isConnectDevice("")) {
            if (checkLocalIP().not()) {
                ipError(MediaType.VIDEO)
                return
            }
            RokuCastManager.castMedia(videoInfo)
        }
    }

    fun castAudio(audioInfo: CastMediaInfo) {
        if (this.isConnectDevice("")) {
            if (checkLocalIP().not()) {
                ipError(MediaType.AUDIO)
                return
            }
            RokuCastManager.castMedia(audioInfo)
        }
    }

    override fun isShowErrDialog(): Boolean = true


    /**
     * selectIndex indexes into this list, and checkData guards each read.
     */
    val mediaData = mutableListOf<MediaItem>()

    // An empty app id means the Roku channel has not been set up yet
    private fun checkRokuChannelDialog(method: () -> Unit) {
        if (RokuCastManager.findAppId().isEmpty()) {
            val bundle = Bundle()
            androidx.viewpager.widget.a_2.logEvent("[roku_android_change_addchannel_addsucc] ", bundle)
            AnalyticsHolder.analytics.logEvent("roku_android_change_addchannel_addsucc", bundle)
            // The first callback only logs the off choice. The second gets whether the user chose
            // to add: on add it saves the app id from a string resource and shows a toast. The
            // pending method is not run in either case.
            OptionsDialog(this, {
                val offBundle = Bundle()
                androidx.viewpager.widget.a_2.logEvent("[roku_android_click_change_add_off] ", offBundle)
                AnalyticsHolder.analytics.logEvent("roku_android_click_change_add_off", offBundle)
            }, { added ->
                if (added) {
                    val addBundle = Bundle()
                    androidx.viewpager.widget.a_2.logEvent("[roku_android_click_change_add_add] ", addBundle)
                    AnalyticsHolder.analytics.logEvent("roku_android_click_change_add_add", addBundle)
                    RokuCastManager.saveAppId(getString(2131820943))
                    showToast(getString(2131820940))
                } else {
                    val noNeedBundle = Bundle()
                    androidx.viewpager.widget.a_2.logEvent("[roku_android_click_change_add_noneed] ", noNeedBundle)
                    AnalyticsHolder.analytics.logEvent("roku_android_click_change_add_noneed", noNeedBundle)
                }
            }).show()
        } else {
            // With an app id already saved, the action runs at once with no dialog.
            method.invoke()
        }
    }

    var selectIndex = 0

    /**
     * The log call is chosen by the type name, and a name outside VIDEO, IMAGE and AUDIO logs
     * nothing.
     */
    private fun eventCast(type: MediaType, isFistCast: Boolean, msg: String = "", id: String = "", bId: String = "") {
        if (type.name == "VIDEO") {
            RokuAnalytics.logStartCastVideo(isFistCast, false)
        } else if (type.name == "IMAGE") {
            RokuAnalytics.logStartCastPhoto(isFistCast, false)
        } else if (type.name == "AUDIO") {
            RokuAnalytics.logStartCastAudio(isFistCast, false)
        }
    }

    /**
     * Logs a non-first cast start, then shows the device IP error text in a TimedMessageDialog.
     */
    private fun ipError(type: MediaType) {
        val msg = getString(R.string.device_ip_error)
        eventCast(type, isFistCast = false, msg = msg)
        TimedMessageDialog(this, msg).show()
    }

    var selectTime = ""
    var isCloseCast = false
    /**
     * Called from finish. It posts null when castEnd set isCloseCast and selectTime otherwise.
     * Nothing is posted when checkData fails, for example with selectIndex 3 and three items.
     */
    private fun saveCastInfo() {
        if (checkData()) {
            val time = if (isCloseCast) {
                null
            } else {
                selectTime
            }
            PlaybackQueue.selectedLiveData.postValue(time)
        }
    }

    var firstCast = true

    private fun getInitData() {
        // Negative extras are clamped, so -2 becomes 0 while 4 stays 4, and a missing intent gives
        // 0. The upper bound is left to checkData.
        selectIndex = intent?.getIntExtra(KEY_INDEX, 0)?.let { if (it > 0) it else 0 } ?: 0
        selectTime = intent?.getStringExtra(KEY_TIME) ?: ""
        firstCast = intent?.getBooleanExtra(KEY_FIRST_CAST, true) ?: true
        // A missing extra defaults to TYPE_IMAGE.
        selectType = intent?.getIntExtra(KEY_TYPE, TYPE_IMAGE) ?: TYPE_IMAGE
    }

    /**
     * With three items, indices 0 to 2 pass and 3 or an empty list fail.
     */
    fun checkData() = mediaData.isNotEmpty() && (selectIndex in mediaData.indices)

    fun clickCastBtn() {
        // The count is incremented before the modulo check, so a config value of 3 shows the
        // interstitial on clicks 3, 6 and 9, and a value of 0 or less never does.
        clickCastCount++
        val count = RemoteConfigManager.getConfig().remoteConfig.getLong("Roku_android_switch_cast_interstitial_ad")
        AppLog.i("key = Roku_android_switch_cast_interstitial_ad , value = $count")
        if (count > 0L && clickCastCount > 0 && clickCastCount % count == 0L) {
            loadInterstitialAd("roku_android_interstitial_switch_cast") {}
        }
    }

    /**
     * The counter is never reset, so the modulo cadence runs across the activity's lifetime.
     */
    var clickCastCount = 0L

    open fun clickCastModel() {
        // Switching mode is ignored unless autoPlay is true.
        if (RokuCastManager.autoPlay.value != true) return
        // Turning mirror off needs no channel, but turning it on goes through
        // checkRokuChannelDialog and only recasts when an app id exists.
        if (RokuCastManager.mirrorEnabled.value == true) {
            RokuCastManager.mirrorEnabled.value = false
            val bundle = Bundle()
            androidx.viewpager.widget.a_2.logEvent("[roku_android_click_change_receiver] ", bundle)
            AnalyticsHolder.analytics.logEvent("roku_android_click_change_receiver", bundle)
            reCast()
        } else {
            val bundle = Bundle()
            androidx.viewpager.widget.a_2.logEvent("[roku_android_click_change_system] ", bundle)
            AnalyticsHolder.analytics.logEvent("roku_android_click_change_system", bundle)
            checkRokuChannelDialog {
                RokuCastManager.mirrorEnabled.value = true
                reCast()
            }
        }
    }

    /**
     * eventCastClose reads CastState before it is reset. isCloseCast is set before finish so
     * saveCastInfo posts null, and connectionEvent is posted only after finish.
     */
    fun castEnd() {
        eventCastClose()
        isCloseCast = true
        CastState.onDeviceDisconnected()
        sendEcpCommand(EcpKey.HOME, false)
        finish()
        CastState.connectionEvent.postValue(true)
    }

    /**
     * Overriding finish makes every exit publish the selection, not only castEnd.
     */
    override fun finish() {
        super.finish()
        saveCastInfo()
    }

    private fun eventCastClose() {
        if (checkData()) {
            val data = mediaData[selectIndex]
            if (data.isImage) {
                // autoImageCount supplies the count for all three media types.
                val count = CastState.autoImageCount
                val duration = CastState.getElapsedSeconds()
                val bundle = Bundle()
                bundle.putLong("photo_count", count)
                bundle.putLong("cast_duration", duration)
                RokuAnalytics.logEvent(bundle, "end_cast_photo")
            } else if (data.isVideo) {
                val count = CastState.autoImageCount
                val duration = CastState.getElapsedSeconds()
                val bundle = Bundle()
                bundle.putLong("video_count", count)
                bundle.putLong("cast_duration", duration)
                RokuAnalytics.logEvent(bundle, "end_cast_video")
            } else if (data.isAudio) {
                val count = CastState.autoImageCount
                val duration = CastState.getElapsedSeconds()
                val bundle = Bundle()
                bundle.putLong("audio_count", count)
                bundle.putLong("cast_duration", duration)
                RokuAnalytics.logEvent(bundle, "end_cast_audio")
            }
        }
        // These are reset even when checkData fails, so the next session's count and duration
        // start from zero.
        CastState.mediaStateStartTime = 0L
        CastState.autoImageCount = 0L
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getInitData()
        // Starts the screen with a not-playing state.
        CastState.mediaStateLive.postValue(PlayerStateInfo(false))
        // Without a channel app id, mirror mode is forced off.
        if (RokuCastManager.findAppId().isEmpty()) {
            RokuCastManager.mirrorEnabled.value = false
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Re-reads the extras when this instance receives a new intent.
        getInitData()
    }


    /**
     * Observers are bound to this activity's lifecycle. Each call adds another set, so it should
     * run once.
     */
    fun observeView() {
        RokuCastManager.castActiveState.observe(this) {
            if (it) {
                // Media state polling runs only while the cast is active.
                CastState.startMediaState()
            } else {
                CastState.stopMediaState()
            }
        }
        CastState.mediaStateLiveAlias.observe(this) {
            upDataCastInfo(it)
        }
        PlaybackQueue.currentIndex.observe(this) {
            upDataImageAutoCast(it)
        }
        RokuCastManager.errorState.observe(this) {
            baseErr(it)
        }
        RokuCastManager.autoPlayState.observe(this) {
            changeRokuChannelFunc(it == true)
        }
        RokuCastManager.mirrorEnabledState.observe(this) {
            // Mirror changes reach changeCastModel only while autoPlay is on.
            if (RokuCastManager.autoPlay.value == true) {
                changeCastModel(it == true)
            }
        }
        // The first cast counts as successful once the reported path matches the selected item
        RokuCastManager.lastMediaState.observe(this) {
            it?.let { info ->

                val type = when {
                    info.type == "video" -> MediaType.VIDEO
                    info.type == "image" -> MediaType.IMAGE
                    info.type == "audio" -> MediaType.AUDIO
                    else -> MediaType.IMAGE
                }

                // Either the path or the contentUri may match. Clearing the field before calling
                // firstCastSuccess makes success fire at most once for each clicked item.
                if (firstCastMediaData?.path == info.path) {
                    firstCastMediaData = null
                    firstCastSuccess(type)
                } else if (firstCastMediaData?.contentUri == info.path) {
                    firstCastMediaData = null
                    firstCastSuccess(type)
                }

            }
        }
    }

    /**
     * Returns the selected item's duration, or 0 when there is no valid selection.
     */
    val selectViewAllTime
        get() = if (checkData()) {
            val data = mediaData[selectIndex]
            data.duration
        } else {
            0L
        }

    companion object {
        /**
         * These are the intent extra keys read by getInitData.
         */
        private const val KEY_FIRST_CAST = "first_cast"
        private const val KEY_TYPE = "type"
        private const val KEY_TIME = "time"
        private const val KEY_INDEX = "index"

        /**
         * Type codes: 1 for image, 2 for video and 3 for audio.
         */
        private const val TYPE_IMAGE = 1
        private const val TYPE_AUDIO = 3
        private const val TYPE_VIDEO = 2

        /** Opens the image, video or audio select screen; see AlbumLauncher. */
        fun start(launcher: androidx.fragment.app.FragmentActivity, type: Int, index: Int, time: String, firstCast: Boolean) =
            AlbumLauncher.start(launcher, type, index, time, firstCast)

        /** The add-channel dialog's "off" choice: logged only. */
        @JvmStatic
        fun forwardRokuChannelOff(): Any {
            val offBundle = Bundle()
            androidx.viewpager.widget.a_2.logEvent("[roku_android_click_change_add_off] ", offBundle)
            AnalyticsHolder.analytics.logEvent("roku_android_click_change_add_off", offBundle)
            return Unit
        }

        /** castActiveState: media state polling runs while casting. */
        @JvmStatic
        fun forwardCastStatus(active: Boolean): Any {
            if (active) {
                CastState.startMediaState()
            } else {
                CastState.stopMediaState()
            }
            return Unit
        }

        /** Interstitial callbacks whose result is not used. */
        @JvmStatic
        fun ignoreFirstCastSuccess(shown: Boolean): Any = Unit

        @JvmStatic
        fun ignoreClickCastBtn(shown: Boolean): Any = Unit

        /**
         * Does the same start/stop as forwardCastStatus.
         */
        @JvmStatic
        fun forwardRokuChannelAdd(a: RokuCastSelectBaseActivity, active: Boolean): Any {
            if (active) CastState.startMediaState() else CastState.stopMediaState()
            return Unit
        }
        @JvmStatic
        fun forwardCastInfo(a: RokuCastSelectBaseActivity, info: PlayerStateInfo): Any = a.upDataCastInfo(info)
        @JvmStatic
        fun forwardImageAutoCast(a: RokuCastSelectBaseActivity, index: Int): Any = a.upDataImageAutoCast(index)
        @JvmStatic
        fun forwardBaseError(a: RokuCastSelectBaseActivity, err: RokuEcpErr): Any = a.baseErr(err)
        @JvmStatic
        fun forwardRokuChannelChange(a: RokuCastSelectBaseActivity, show: Boolean?): Any = a.changeRokuChannelFunc(show == true)
        @JvmStatic
        fun forwardCastModelChange(a: RokuCastSelectBaseActivity, enabled: Boolean?): Any {
            if (RokuCastManager.autoPlay.value == true) a.changeCastModel(enabled == true)
            return Unit
        }
        @JvmStatic
        fun forwardFirstCastResult(a: RokuCastSelectBaseActivity, info: CastInfo?): Any {
            info?.let {
                val type = when (it.type) {
                    "video" -> MediaType.VIDEO
                    "image" -> MediaType.IMAGE
                    "audio" -> MediaType.AUDIO
                    else -> MediaType.IMAGE
                }
                // Combines the two checks from the lastMediaState observer into one condition.
                if (a.firstCastMediaData?.path == it.path || a.firstCastMediaData?.contentUri == it.path) {
                    a.firstCastMediaData = null
                    a.firstCastSuccess(type)
                }
            }
            return Unit
        }
    }

    /**
     * Set by startCast on a click, and cleared once a reported cast matches it.
     */
    var firstCastMediaData: MediaItem? = null
    var selectType = TYPE_IMAGE

}
