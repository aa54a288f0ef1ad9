/*
 * Forwards to the activity's jumpDeviceDiscoveryActivity and adds no logic of its own.
 */
package best.ldyt.remote.roku_tv.ui.album

internal fun RokuAlbumActivity.jumpDeviceDiscovery() {
    jumpDeviceDiscoveryActivity()
}
