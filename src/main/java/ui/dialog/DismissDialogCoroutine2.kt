package ui.dialog

/**
 * Đóng dialog sau timeout.
 */
internal suspend fun dismissDialogCoroutine2(device: DeviceConfirmDialog) {
    // Dismisses only a dialog that is still showing, printing rather than throwing any exception.
    try {
        if (device.mDialog.isShowing) device.mDialog.dismiss()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
