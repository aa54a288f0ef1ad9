/*
 * Suspend wrapper that calls jumpCastPage directly on the caller's own dispatcher, with no context
 * switch.
 */
package best.ldyt.remote.roku_tv.ui.album

internal suspend fun RokuAlbumActivity.jumpCastPageCoroutine(backgroundType: Int) {
    jumpCastPage(backgroundType)
}
