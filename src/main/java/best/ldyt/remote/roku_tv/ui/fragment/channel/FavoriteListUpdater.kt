/*
 * Passes a favorites list to the fragment's view model, together with the local device address and
 * the current search text.
 */
package best.ldyt.remote.roku_tv.ui.fragment.channel

import best.ldyt.remote.roku_tv.room.bean.UserCollect as ChannelEntity

/**
 * 更新收藏
 */
internal suspend fun ChannelFragment.favoriteListUpdater(
    favoriteList: List<ChannelEntity>?
) {
    // If there is no local device info, nothing is updated. Otherwise the list is forced non-null,
    // so a null list throws here.
    val localDeviceInfo = getLocalDeviceInfo() ?: return
    viewModel.updateFavoriteList(
        favoriteList!!,
        localDeviceInfo.address,
        binding.etSearch.text?.toString() ?: ""
    )
}
