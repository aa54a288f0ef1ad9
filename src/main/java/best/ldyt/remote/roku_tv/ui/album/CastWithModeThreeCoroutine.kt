/*
 * Starts RokuCastSelectBaseActivity with constant 3, reading mode and time out of their Ref boxes
 * at the moment of the call.
 */
package best.ldyt.remote.roku_tv.ui.album

import kotlin.jvm.internal.Ref

internal fun RokuAlbumActivity.castWithModeThree(
    mode: Ref.IntRef,
    time: Ref.ObjectRef<String>,
) {
    RokuCastSelectBaseActivity.start(
        this,
        3,
        mode.element,
        time.element, true
    )
}
