/*
 * Holds the TV's channel list and the user's favorites and publishes a flat display list through
 * rokuAppList using postValue. A display list has an optional "Favorite Channels" header with the
 * favorites, then an "All Channels" header and the channels in descending weight. updateList and
 * updateFavoriteList fill the two backing lists, and search filters them by name. loadData asks
 * the cast manager for channels, while loadDefData posts a fixed fallback list, and launchAppId
 * sends a launch command through the configured client.
 */
package best.ldyt.remote.roku_tv.ui.fragment.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import best.ldyt.remote.roku_tv.room.bean.UserCollect
import com.bumptech.glide.c_2
import config.AdConfig2
import app.remote.RokuCastManager
import app.roku.RokuAppInfo

class ChannelViewModel: ViewModel() {

    private val _rokuAppList = MutableLiveData<List<RokuAppInfo>>()
    val rokuAppList: LiveData<List<RokuAppInfo>>
        get() = _rokuAppList

    /**
     * Rebuilt from the collects by updateFavoriteList.
     */
    private val favoriteList: MutableList<RokuAppInfo> = arrayListOf()
    /**
     * The TV's channels; cleared by loadData and loadDefData and refilled by updateList.
     */
    private val appChannelList: MutableList<RokuAppInfo> = arrayListOf()

    val logger = c_2.logger()

    /**
     * Builds the prefix put before the channels: a Favorite Channels header plus the favorites
     * when there are any, then always the All Channels header. Two favorites give four entries,
     * and none gives just the one header.
     */
    private fun addOtherData(favoriteList: List<RokuAppInfo>?): List<RokuAppInfo> {
        val result: MutableList<RokuAppInfo> = arrayListOf()
        if (!favoriteList.isNullOrEmpty()) {
            result.add(
                RokuAppInfo("", "Favorite Channels", "", "", ""),
            )
            result.addAll(favoriteList)
        }
        result.add(
            RokuAppInfo("", "All Channels", "", "", ""),
        )
        return result
    }

    /**
     * Copies each favorite's weight onto the channel with the same appId, then sorts highest
     * weight first. For example, weights [0, 7, 3] become [7, 3, 0]. The sort is stable, so
     * channels of equal weight keep their relative order.
     */
    private fun appChannelListOrder() {
        favoriteList.forEach { f ->
            appChannelList.forEach { rokuAppInfo ->
                if (f.appId == rokuAppInfo.appId) {
                    rokuAppInfo.weight = f.weight
                }
            }
        }
        appChannelList.sortByDescending {
            it.weight
        }
    }

    private fun reloadData() {
        // With no channels it falls back to the default list; otherwise it posts the prefix
        // followed by the ordered channels.
        if (appChannelList.isEmpty()) {
            loadDefData()
        } else {
            appChannelListOrder()
            val list = mutableListOf<RokuAppInfo>()
            list.addAll(appChannelList)
            list.addAll(0, addOtherData(favoriteList))
            _rokuAppList.postValue(list)
        }
    }

    fun launchAppId(appId: String) {
        val castManager = RokuCastManager.instance
        val client = AdConfig2.ecpClient
        // Nothing is sent without a configured client; the command targets the client's base URL
        // plus /launch/ and the app id.
        if (client != null) {
            client.sendCommand("${client.baseUrl}/launch/$appId", "ROKU_COMMAND", castManager)
        }
    }

    fun loadDefData() {
        // Clearing the channels makes any later reloadData fall back here too; it posts one header
        // and three fixed app entries.
        appChannelList.clear()
        val roku_apps = mutableListOf<RokuAppInfo>()
        roku_apps.add(RokuAppInfo("", "All Channels", "", "", ""))
        roku_apps.add(RokuAppInfo(2131558455, "", "Netflix", "appl", -1L, "", ""))
        roku_apps.add(RokuAppInfo(2131558456, "", "Youtube", "appl", -1L, "", ""))
        roku_apps.add(RokuAppInfo(2131558453, "", "Apple TV", "appl", -1L, "", ""))
        _rokuAppList.postValue(roku_apps)
    }

    fun loadData() {
        // Posts nothing itself; the list changes only when updateList is later called with the
        // results.
        appChannelList.clear()
        RokuCastManager.instance.queryChannels()
    }

    fun search(key: String) {
        // A blank key reloads everything. Otherwise both lists are filtered by case-insensitive
        // substring, so "net" matches "Netflix". The All Channels header is posted even when no
        // channel matches, and the favorites header only when some favorite does.
        if (key.isBlank()) {
            reloadData()
        } else {
            val list: MutableList<RokuAppInfo> = mutableListOf()
            val favoriteSearchList: MutableList<RokuAppInfo> = mutableListOf()
            val appChannelSearchList: MutableList<RokuAppInfo> = mutableListOf()

            appChannelList.forEach {
                if (it.name.contains(key, ignoreCase = true)) {
                    appChannelSearchList.add(it)
                }
            }
            favoriteList.forEach {
                if (it.name.contains(key, ignoreCase = true)) {
                    favoriteSearchList.add(it)
                }
            }
            if (favoriteSearchList.isNotEmpty()) {
                list.add(
                    RokuAppInfo("", "Favorite Channels", "", "", ""),
                )
                list.addAll(favoriteSearchList)
            }
            list.add(
                RokuAppInfo("", "All Channels", "", "", ""),
            )
            if (appChannelSearchList.isNotEmpty()) {
                list.addAll(appChannelSearchList)
            }
            _rokuAppList.postValue(list)
        }
    }

    fun updateFavoriteList(appList: List<UserCollect>, host: String, searchKey: String) {
        // Every channel's weight is reset first, so channels no longer collected drop to 0. Each
        // collect then becomes a favorite entry with this host, and its id is copied as weight to
        // the channel with the same appId. The list is reposted, filtered when searchKey is
        // non-empty.
        favoriteList.clear()
        appChannelList.forEach {
            it.weight = 0
        }
        appList.forEach {
            val deviceInfo = RokuAppInfo(
                it.collectId,
                it.collectName,
                "appl",
                "",
                host,
                it.id,
            )
            favoriteList.add(deviceInfo)
            appChannelList.forEach { rokuAppInfo ->
                if (it.collectId == rokuAppInfo.appId) {
                    rokuAppInfo.weight = it.id
                }
            }
        }
        if (searchKey.isNotEmpty()) {
            search(searchKey)
        } else {
            reloadData()
        }
    }

    fun updateList(appList: List<RokuAppInfo>) {
        // Replaces the channels with the fetched list, applies favorite weights and ordering, and
        // posts the prefix plus channels without applying any search.
        appChannelList.clear()
        appChannelList.addAll(appList)
        appChannelListOrder()
        val list = mutableListOf<RokuAppInfo>()
        list.addAll(appChannelList)
        list.addAll(0, addOtherData(favoriteList))
        _rokuAppList.postValue(list)
    }
}
