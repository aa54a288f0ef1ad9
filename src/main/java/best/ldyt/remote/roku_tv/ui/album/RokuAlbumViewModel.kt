/*
 * Reads images, videos and audio from MediaStore into flat lists where each run of items sharing a
 * relative-date label follows a TITLE row, and publishes them through the statusLiveData of the
 * RokuManager imported as PlaybackQueue. loadMedia runs the matching query on the IO dispatcher
 * and sets the result on the main thread. The other methods cut a slice out of that published list
 * (one title group or a window of images), give it to the queue with updatePlaylist, and move the
 * queue's position with setIndex. _adShow carries a request to show an ad to observers of adShow.
 */
package best.ldyt.remote.roku_tv.ui.album

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import best.ldyt.remote.roku_tv.bean.MediaItem
import best.ldyt.remote.roku_tv.bean.MediaType
import app.discovery4.MediaUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import remote.RokuManager as PlaybackQueue
import kotlin.math.max
import kotlin.math.min

class RokuAlbumViewModel(internal val dataRepository: PlaybackQueue) : ViewModel() {
    /**
     * Set when loadMedia starts and cleared after its list has been posted.
     */
    var isLoadList = false
    /**
     * This is the same LiveData object as dataRepository.statusLiveData, so whatever loadMedia
     * posts appears here.
     */
    var mediaList: LiveData<List<MediaItem>> = dataRepository.statusLiveData
    val adShow: LiveData<Boolean>
        get() = _adShow
    private val _adShow = MutableLiveData<Boolean>()
    val logger = com.bumptech.glide.c_2.logger()
    /**
     * Each column is looked up with getColumnIndexOrThrow in imageData, so a column dropped from
     * here makes that lookup throw.
     */
    private val imageProjection = arrayOf(
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.WIDTH,
        MediaStore.Images.Media.HEIGHT,
        MediaStore.Images.Media.SIZE
    )

    private val videoProjection = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DATE_ADDED,
        MediaStore.Video.Media.WIDTH,
        MediaStore.Video.Media.HEIGHT,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.MIME_TYPE,
        MediaStore.Video.Media.DURATION
    )

    private val audioProjection = arrayOf(
        MediaStore.Audio.Media._ID,
        MediaStore.Audio.Media.DATA,
        MediaStore.Audio.Media.TITLE,
        MediaStore.Audio.Media.ARTIST,
        MediaStore.Audio.Media.ALBUM,
        MediaStore.Audio.Media.ALBUM_ID,
        MediaStore.Audio.Media.DURATION,
        MediaStore.Audio.Media.DATE_ADDED
    )

    /**
     * Returns music rows newest first, with a TITLE row before each date group, or an empty list
     * when the query gives no cursor.
     */
    internal fun audioData(context: Context): MutableList<MediaItem> {
        val mediaList = mutableListOf<MediaItem>()
        val contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        val selection = "${MediaStore.Audio.Media.IS_MUSIC} != 0"
        val sortOrder = "${MediaStore.Audio.Media.DATE_ADDED} DESC"
        val cursor = context.applicationContext.contentResolver.query(
            contentUri,
            audioProjection,
            selection,
            null,
            sortOrder
        )
        cursor?.use {
            var lastDate = ""
            while (cursor.moveToNext()) {
                val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                val albumId =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID))
                val data =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA))
                val title =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE))
                val artist =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST))
                val album =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM))
                val duration =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION))
                // DATE_ADDED is stored in seconds, and multiplying by 1000 gives the milliseconds
                // that formatRelativeDate and MediaItem receive.
                val date =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED)) * 1000
                val format = MediaUtils.formatRelativeDate(context, date)
                // A title row starts every new date group
                if (lastDate != format) {
                    mediaList.add(
                        MediaItem(
                            data,
                            format,
                            date,
                            MediaType.TITLE
                        )
                    )
                    lastDate = format
                }
                // A path ending in song.mp3 gives the suffix ".mp3". A path whose only dot is at
                // index 0, or that has no dot, gives "".
                val index = data.lastIndexOf(".")
                val suffix = if (index > 0) {
                    data.substring(index)
                } else ""
                // The album id becomes the last path segment, so album 42 ends in /albumart/42.
                // The result is stored as a string in album.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://media/external/audio/albumart"),
                    albumId
                )
                val item = MediaItem(
                    data,
                    title,
                    date,
                    type = MediaType.AUDIO,
                    duration = duration,
                    suffix = suffix,
                    album = contentUri.toString(),
                    artist = artist
                )
                mediaList.add(item)
            }
        }
        return mediaList
    }

    /**
     * Returns images newest first, grouped under TITLE rows, and leaves out any image below
     * IMAGE_DEF_MIN_SIZE bytes.
     */
    internal fun imageData(context: Context): MutableList<MediaItem> {
        val mediaList = mutableListOf<MediaItem>()
        val collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"
        val cursor = context.applicationContext.contentResolver.query(
            collection,
            imageProjection,
            null,
            null,
            sortOrder
        )
        cursor?.use {
            var lastFormat: String? = ""
            while (cursor.moveToNext()) {
                val data =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                val name =
                    cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME))
                val date =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)) * 1000
                val width =
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH))
                val height =
                    cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT))
                val size =
                    cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE))

                val format = MediaUtils.formatRelativeDate(context, date)
                // Skip tiny images such as thumbnails
                if (size < IMAGE_DEF_MIN_SIZE) {
                    continue
                }
                val index = data.lastIndexOf(".")
                val suffix = if (index > 0) {
                    data.substring(index)
                } else ""

                if (lastFormat != format) {
                    // Image title rows also carry the resolution and size of the first image in
                    // their group.
                    mediaList.add(
                        MediaItem(data, format, date, MediaType.TITLE).apply {
                            resolution = Pair(width, height)
                            this.size = size
                        }
                    )
                    lastFormat = format
                }

                mediaList.add(MediaItem(data, name, date, MediaType.IMAGE).apply {
                    resolution = Pair(width, height)
                    this.size = size
                    this.suffix = suffix
                })
            }
        }
        return mediaList
    }

    private fun isFileExists(context: Context, uri: Uri): Boolean {
        return try {
            val descriptor = context.applicationContext.contentResolver.openFileDescriptor(uri, "r")
            if (descriptor != null) {
                descriptor.close()
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns videos newest first under TITLE rows, and each item also gets its MIME type,
     * duration and a content URI built from its _ID.
     */
    internal fun videoData(context: Context): MutableList<MediaItem> {
        val mediaList = mutableListOf<MediaItem>()
        val collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"
        val query = context.applicationContext.contentResolver.query(
            collection,
            videoProjection,
            null,
            null,
            sortOrder
        )
        query?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
            val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
            val dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED)
            val widthColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH)
            val heightColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.HEIGHT)
            val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
            val formatColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE)
            val durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

            var lastFormat: String? = ""
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val data = cursor.getString(dataColumn)
                val name = cursor.getString(nameColumn)
                val date = cursor.getLong(dateColumn) * 1000
                val width = cursor.getInt(widthColumn)
                val height = cursor.getInt(heightColumn)
                val size = cursor.getLong(sizeColumn)
                // This is the MIME type, for example video/mp4. It is stored as videoFormat, while
                // grouping uses groupName.
                val format = cursor.getString(formatColumn)
                val duration = cursor.getLong(durationColumn)
                val suffix = if (data.lastIndexOf(".").let { it > 0 }) {
                    data.substring(data.lastIndexOf("."))
                } else ""
                val groupName = MediaUtils.formatRelativeDate(context, date)
                // Appends the row id to the video collection URI, so id 42 ends in /42.
                val contentUri = ContentUris.withAppendedId(collection, id)
                if (lastFormat != groupName) {
                    mediaList.add(MediaItem(data, groupName, date, MediaType.TITLE))
                    lastFormat = groupName
                }
                mediaList.add(MediaItem(data, name, date, MediaType.VIDEO).apply {
                    this.id = id
                    resolution = Pair(width, height)
                    this.videoSize = Pair(width, height)
                    this.size = size
                    videoFormat = format
                    this.duration = duration
                    this.suffix = suffix
                    this.contentUri = contentUri.toString()
                })
            }
        }
        return mediaList
    }

    /**
     * Sets the queue's index first and then replaces its playlist with newList.
     */
    fun addAudioAndVideoAutoData(i: Int, newList: MutableList<MediaItem>) {
        dataRepository.setIndex(i)
        dataRepository.updatePlaylist(newList)
    }

    /**
     * Keeps only the image items of the published list and cuts out up to IMAGE_COUNT on each side
     * of i. With 1000 images and i = 100, start is 0 and end is 400. With i = 900, start is 600
     * and end is 1000. The queue's playlist is replaced even when nothing is published, in which
     * case it receives an empty list.
     */
    fun getImageRangList(i: Int): MutableList<MediaItem> {
        val list = mutableListOf<MediaItem>()
        try {
            dataRepository.statusLiveData.value?.let { mediaList ->
                val newList = ArrayList<MediaItem>()
                for (item in mediaList) {
                    if (item.isImage) {
                        newList.add(item)
                    }
                }
                // Keep a window of images around the given position
                val start = max(0, i - IMAGE_COUNT)
                val end = min(newList.size, i + IMAGE_COUNT)
                // If i is so large that start passes end, subList throws. The catch below swallows
                // that, and an empty list goes to the queue.
                list.addAll(newList.subList(start, end))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dataRepository.updatePlaylist(list)
        return list
    }

    fun loadMedia(context: Context, type: MediaType) {
        isLoadList = true
        viewModelScope.launch(Dispatchers.IO) {
            // Any other MediaType, such as TITLE, loads an empty list.
            val list = when (type) {
                MediaType.IMAGE -> imageData(context)
                MediaType.VIDEO -> videoData(context)
                MediaType.AUDIO -> audioData(context)
                else -> mutableListOf()
            }
            // LiveData.value may only be set on the main thread, so the IO work hands over here
            // before publishing.
            withContext(Dispatchers.Main) { dataRepository.statusLiveData.value = list }
            isLoadList = false
        }
    }

    /**
     * Asks the queue for its previous item. nextCast below asks it for the next one.
     */
    fun previousCast(): MediaItem {
        return dataRepository.getPreviousItem()
    }

    fun nextCast(): MediaItem {
        return dataRepository.getNextItem()
    }

    /**
     * Collects the items between the first TITLE row whose name equals titleTime and the following
     * TITLE row. If nothing is published or no title matches, the list is empty. Only the first
     * matching group is read, because the loop stops at the next title.
     */
    fun getRangList(titleTime: String): MutableList<MediaItem> {
        val result = mutableListOf<MediaItem>()
        var isFlag = false
        val value = dataRepository.statusLiveData.value ?: return result
        // Collect the items between the matching title row and the next title row
        for (item in value) {
            if (item.isTitle && item.name == titleTime) {
                isFlag = true
                continue
            }
            if (isFlag) {
                if (item.isTitle) break
                result.add(item)
            }
        }
        return result
    }

    fun newIndex(index: Int) {
        dataRepository.setIndex(index)
    }

    /**
     * Finds the item at index in the published list and returns its position in newList, also
     * setting that position as the queue's index. For example, with published [title, A, B], index
     * 2 and newList [A, B], it returns 1. An item not found in newList gives 0. An index out of
     * range, or no published list, returns 0 and leaves the queue's index unchanged.
     */
    fun getNewIndex(index: Int, newList: MutableList<MediaItem>): Int {
        var newIndex = 0
        dataRepository.statusLiveData.value?.let { mediaList ->
            val select = if (mediaList.size > index && index >= 0) {
                mediaList[index]
            } else {
                null
            }
            select?.let {
                // indexOf matches by equals, so a copy of the item counts as found only if
                // MediaItem's equality treats it as equal.
                var askPosition = newList.indexOf(it)
                if (askPosition < 0) {
                    askPosition = 0
                }
                newIndex = askPosition
                dataRepository.setIndex(askPosition)
            }
        }
        return newIndex
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun showAd() {
        _adShow.value = true
    }

    companion object {
        /**
         * 5 * 1024 = 5120 bytes. An image of 4000 bytes is skipped.
         */
        const val IMAGE_DEF_MIN_SIZE = 5 * 1024
        /**
         * Half the width of the image window in getImageRangList, so the window holds at most 600
         * images.
         */
        const val IMAGE_COUNT = 300
    }
}
