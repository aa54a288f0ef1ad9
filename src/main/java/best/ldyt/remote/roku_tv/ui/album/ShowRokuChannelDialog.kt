package best.ldyt.remote.roku_tv.ui.album

/**
 * Logs the add-channel prompt and shows the options dialog; block runs when the user declines.
 */
internal fun ShowRokuChannelDialog(activity: RokuAlbumActivity, block: () -> Unit) {
    AddChannelAnalyticsUpdate(activity, block, null).invokeSuspend(Unit)
}
