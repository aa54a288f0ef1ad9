/*
 * Polls the player state until the scope ends or a query fails, and posts each result to
 * CastState.mediaStateLive.
 */
package app.remote

import app.roku.PlayerStateInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * 设备状态轮询任务
 * 持续轮询设备的播放状态，退出条件：
 *   1. scope 不再活跃
 *   2. PlayerState.error == true（调用 scope.cancel 并按设备断开处理）
 */
suspend fun runMediaStatePollJob(scope: CoroutineScope) {
    while (true) {
        if (!scope.isActive) break
        if (!RokuCastManager.isConnected()) {
            CastState.logger.d("MediaState not connect device")
            // While no device is connected, the loop waits 2 seconds and retries without querying
            // or posting anything.
            delay(2000)
            continue
        }
        val queryPlayerState = try {
            RokuCastManager.queryPlayerState()
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception from the query becomes an error state, so it takes the same disconnect
            // path below.
            PlayerStateInfo(error = true)
        }
        if (queryPlayerState.error) {
            CastState.logger.d("MediaState PlayerStateInfo Err ")
            scope.cancel()
            CastState.onDeviceDisconnected()
            CastState.mediaStateLive.postValue(queryPlayerState)
            return
        }

        // The poll repeats every 200 ms while the state is play and every 1000 ms for any other
        // state.
        if (queryPlayerState.state == "play") {
            CastState.mediaStateLive.postValue(queryPlayerState)
            delay(200)
        } else {
            CastState.mediaStateLive.postValue(queryPlayerState)
            delay(1000)
        }
    }
}
