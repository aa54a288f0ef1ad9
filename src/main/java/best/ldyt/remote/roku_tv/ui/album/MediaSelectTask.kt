package best.ldyt.remote.roku_tv.ui.album

import best.ldyt.remote.roku_tv.bean.MediaItem

/** A picked row of a cast screen's list (l0_2 with a = 1, 2, 3 for audio, image, video): selects and casts it. */
class MediaSelectTask(
    private val activity: RokuCastSelectBaseActivity,
    private val position: Int,
    private val item: Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        activity.selectIndex = position
        activity.startCast(item as MediaItem?, true)
    }
}
