/*
 * Awaits gotoSelect for the index, then clears the activity's clicked flag.
 */
package best.ldyt.remote.roku_tv.ui.album

internal suspend fun gotoSelectAndReset(
    activity: RokuAlbumActivity,
    index: Int
) {
    activity.gotoSelect(index)
    activity.clicked = false
}
