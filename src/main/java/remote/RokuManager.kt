package remote

import androidx.lifecycle.MutableLiveData
import app.remote.PlaybackQueue
import best.ldyt.remote.roku_tv.bean.MediaItem

/**
 * The album screens' repository: the loaded media list and the cast playlist with its index, kept
 * in PlaybackQueue's shared LiveData.
 */
object RokuManager {
    val instance: RokuManager get() = this

    @Suppress("UNCHECKED_CAST")
    val statusLiveData: MutableLiveData<List<MediaItem>>
        get() = PlaybackQueue.statusLiveData as MutableLiveData<List<MediaItem>>

    fun setIndex(index: Int) {
        PlaybackQueue.currentIndex.postValue(index)
    }

    fun updatePlaylist(list: List<MediaItem>) {
        PlaybackQueue.playlist.postValue(list)
    }

    fun getNextItem(): MediaItem = PlaybackQueue.getNextItem()

    fun getPreviousItem(): MediaItem = PlaybackQueue.getPreviousItem()
}
