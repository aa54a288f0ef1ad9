/*
 * Opens RokuCastSelectBaseActivity with constant 1, the given mode and the boxed time string,
 * passing true last.
 */
package best.ldyt.remote.roku_tv.ui.album

import kotlin.jvm.internal.Ref

internal fun RokuAlbumActivity.castWithModeOne(mode: Int, time: Ref.ObjectRef<String>) {
    RokuCastSelectBaseActivity.start(
        this,
        1,
        mode,
        time.element, true
    )
}
