/*
 * Runnable that dismisses the given dialog if it is still showing. Any value of which takes the
 * same path, and exceptions are printed, not thrown.
 */
package ui.dialog

import androidx.appcompat.app.AlertDialog

class DismissDialogTask(
    val dialog: AlertDialog,
    val which: Int
) : Runnable {
    override fun run() {
        when (which) {
            0 -> try {
                if (dialog.isShowing) dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            else -> try {
                if (dialog.isShowing) dialog.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
