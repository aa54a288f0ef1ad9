/*
 * Starts RokuCastSelectBaseActivity with constant 2 and the current contents of the mode and time
 * Ref boxes.
 */
package best.ldyt.remote.roku_tv.ui.album

import kotlin.jvm.internal.Ref

internal fun RokuAlbumActivity.castWithModeTwo(mode: Ref.IntRef, time: Ref.ObjectRef<String>) {
    RokuCastSelectBaseActivity.start(
        this,
        2,
        mode.element,
        time.element, true
    )
}
