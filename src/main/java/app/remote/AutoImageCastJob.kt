/*
 * Runs the automatic image slideshow. After a first 5-second wait it casts the next PlaybackQueue
 * item every 5 seconds and counts each cast. It stops itself by cancelling scope when the device
 * disconnects or the playlist is empty.
 */
package app.remote

import app.roku.ImageInfo
import com.bumptech.glide.d
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 自动图片推送循环任务
 * 每 5 秒从播放队列获取下一张图片并推送到设备
 *
 * 停止条件：
 *   1. scope 不再活跃
 *   2. 设备未连接
 *   3. 播放队列为空
 */
suspend fun runAutoImageCastJob(scope: CoroutineScope, localIp: String) {
    if (!scope.isActive) {
        return
    }

    // 检查设备连接
    if (!RokuCastManager.isConnected()) {
        CastState.logger.w("autoImageStart not connect device")
        CastState.autoImageLive.postValue(false)
        scope.cancel()
        return
    }

    // 检查播放列表状态
    if (PlaybackQueue.playlist.value?.isEmpty() == true) {
        //播放队列为空
        CastState.autoImageLive.postValue(false)
        scope.cancel()
        return
    }


    // The first image is cast only after this delay, so a call to startAutoImage is followed by
    // the first push 5 seconds later.
    delay(5000L)
    while (true) {
        // A null item is skipped and the loop keeps going. Only an empty playlist ends it, and a
        // null playlist value does not count as empty.
        val item = PlaybackQueue.getNextItem()
        if (item != null) {
            CastState.incrementAutoImageCount()
            RokuCastManager.castMedia(ImageInfo(item.name, item.path, "$localIp:${d.a}"))
        }
        if (!scope.isActive) {
            return
        }
        // 再次检查设备连接
        if (!RokuCastManager.isConnected()) {
            CastState.logger.w("autoImageStart not connect device")
            CastState.autoImageLive.postValue(false)
            scope.cancel()
            return
        }
        // 再次检查播放列表状态
        if (PlaybackQueue.playlist.value?.isEmpty() == true) {
            //播放队列为空
            CastState.autoImageLive.postValue(false)
            scope.cancel()
            return
        }
        delay(5000L)
    }
}
