/*
 * Holds shared state for two background jobs, the media-state poll and the automatic image cast,
 * and exposes their results through LiveData. Each job is launched on its own IO CoroutineScope. A
 * start method returns early while its job is still active, so at most one of each runs. Stop
 * methods cancel the job, and onDeviceDisconnected marks casting inactive and stops the image job.
 */
package app.remote

import androidx.lifecycle.MutableLiveData
import logging.Logger2
import app.roku.PlayerStateInfo
import best.ldyt.remote.roku_tv.lifecycle.SingleLiveEvent
import com.bumptech.glide.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 单例，持有媒体状态轮询与自动图片推送的状态和任务
 */
object CastState {

    val logger: Logger2 = c_2.logger()

    // ─── LiveData ───
    val mediaStateLive = MutableLiveData<PlayerStateInfo>()
    /**
     * Each alias points at the same LiveData instance as its source, so a value posted to either
     * one reaches observers of both.
     */
    val mediaStateLiveAlias: MutableLiveData<PlayerStateInfo> = mediaStateLive
    val autoImageLive = MutableLiveData<Boolean>()
    val autoImageLiveAlias: MutableLiveData<Boolean> = autoImageLive
    val connectionEvent = SingleLiveEvent<Any>()

    // ─── 内部状态 ───
    lateinit var getMediaStateJob: Job
    lateinit var autoImageCast: Job
    /**
     * Returns null until startAutoImage first assigns the lateinit job, instead of throwing on an
     * uninitialized property.
     */
    val autoImageCastJob: Job? get() = if (::autoImageCast.isInitialized) autoImageCast else null

    var mediaStateStartTime: Long = 0L
    var castStartTime: Long
        get() = mediaStateStartTime
        set(value) { mediaStateStartTime = value }

    fun onDeviceDisconnected() {
        RokuCastManager.castActive.postValue(false)
        stopAutoImage()
    }

    // ─── 自动图片推送调度器 ───
    // 每 5 秒从 PlaybackQueue 取下一张图片推送，播放队列为空或设备断开时自动停止。
    var autoImageCount: Long = 0L
    /**
     * Gives whole seconds since mediaStateStartTime, truncated; a 4,900 ms gap gives 4. While the
     * start time is still 0, the result is seconds since the epoch.
     */
    fun getElapsedSeconds(): Long = (System.currentTimeMillis() - mediaStateStartTime) / 1000

    fun startMediaState() {
        if (::getMediaStateJob.isInitialized && getMediaStateJob.isActive) return

        logger.d("MediaState getMediaStateStart start")
        getMediaStateJob = CoroutineScope(Dispatchers.IO).launch { runMediaStatePollJob(this) }.apply { start() }
    }

    fun stopMediaState() {
        logger.d("MediaState getMediaStateStop")
        if (!::getMediaStateJob.isInitialized) return
        if (getMediaStateJob.isActive) {
            getMediaStateJob.cancel()
        }
    }

    fun startAutoImage(localIp: String) {
        if (::autoImageCast.isInitialized && autoImageCast.isActive) return
        autoImageCast = CoroutineScope(Dispatchers.IO).launch { runAutoImageCastJob(this, localIp) }.apply { start() }
        autoImageLive.postValue(true)
    }

    fun stopAutoImage() {
        if (!::autoImageCast.isInitialized) return
        if (autoImageCast.isActive) {
            autoImageLive.postValue(false)
            autoImageCast.cancel()
        }
    }

    fun incrementAutoImageCount() {
        autoImageCount++
    }

    fun resetImageCount() {
        autoImageCount = 0L
    }
}
