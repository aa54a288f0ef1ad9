package ui.dialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Đếm ngược: nếu selected thì chờ hết timeout, ngược lại update text mỗi 1s (main); sau đó đóng dialog (main).
 */
internal suspend fun countdownCoroutine(device: DeviceConfirmDialog) {
    if (device.selected) {
        delay(device.timeoutMs)
    } else {
        // Integer seconds, counted down through 0. For example, 5500 ms shows 5,4,3,2,1,0 and
        // closes after about six seconds.
        var remaining = device.timeoutMs / 1000
        while (remaining > -1) {
            // The caller runs on IO, so each text update hops to Main.
            withContext(Dispatchers.Main) { CountdownTextCoroutine(device, remaining.toLong(), null).invokeSuspend(Unit) }
            delay(1000)
            remaining--
        }
    }
    withContext(Dispatchers.Main) { dismissDialogCoroutine2(device) }
}
