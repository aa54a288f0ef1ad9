/*
 * Shows a MessageDialog on this activity with the error2 string resource as its text.
 */
package best.ldyt.remote.roku_tv.ui.album

import best.analytics.remote.roku_tv.R
import ui.dialog.MessageDialog

internal fun RokuAlbumActivity.showErrorToast() {
    MessageDialog(this, this.getString(R.string.error2)).show()
}
