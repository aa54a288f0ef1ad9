/*
 * Shows a MessageDialog on this activity with the too_many_devices string resource as its text.
 */
package best.ldyt.remote.roku_tv.ui.album

import best.analytics.remote.roku_tv.R
import ui.dialog.MessageDialog

internal fun RokuAlbumActivity.showWarningToast() {
    MessageDialog(this, this.getString(R.string.too_many_devices)).show()
}
