/*
 * Turns a tap on a media row into a no-argument callback that switches casting to that row's item.
 * The kind value picks which activity subclass the shared activity is cast to: 0 for audio, 1 for
 * image, and any other value for video. Every branch runs the same steps. It does nothing if the
 * row is already selected or no device is connected. Otherwise it presses the cast button, records
 * the index, swaps the shown item and starts casting it.
 */
package best.ldyt.remote.roku_tv.ui.album

import best.ldyt.remote.roku_tv.bean.MediaItem

class CastSelectAction(
    private val activity: RokuCastSelectBaseActivity,
    private val index: Int,
    private val payload: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // kind must match the activity's real type, or the cast below throws ClassCastException.
        // For example, kind 1 with an audio activity fails.
        when (kind) {
            0 -> {
                val audioActivity = activity as RokuCastAudioSelectActivity
                if (audioActivity.selectIndex != index && audioActivity.isConnectDevice("")) {
                    audioActivity.clickCastBtn()
                    // The index is stored before casting starts, so a second tap on the same row
                    // fails the check above and is ignored.
                    audioActivity.selectIndex = index
                    val item = payload as MediaItem
                    audioActivity.changeItem(item)
                    audioActivity.startCast(item, false)
                }
            }
            1 -> {
                val imageActivity = activity as RokuCastImageSelectActivity
                if (imageActivity.selectIndex != index && imageActivity.isConnectDevice("")) {
                    imageActivity.clickCastBtn()
                    imageActivity.selectIndex = index
                    val item = payload as MediaItem
                    imageActivity.changeItem(item)
                    imageActivity.startCast(item, false)
                }
            }
            else -> {
                val videoActivity = activity as RokuCastVideoSelectActivity
                if (videoActivity.selectIndex != index && videoActivity.isConnectDevice("")) {
                    videoActivity.clickCastBtn()
                    videoActivity.selectIndex = index
                    val item = payload as MediaItem
                    videoActivity.changeItem(item)
                    videoActivity.startCast(item, false)
                }
            }
        }
    }
}
