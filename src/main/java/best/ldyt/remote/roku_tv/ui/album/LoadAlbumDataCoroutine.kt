/*
 * Loads image, video or audio items for the given media type and posts them to the repository's
 * statusLiveData.
 */
package best.ldyt.remote.roku_tv.ui.album

import android.content.Context
import best.ldyt.remote.roku_tv.bean.MediaType

internal fun RokuAlbumViewModel.loadAlbumData(mediaType: MediaType, context: Context) {
    val arrayList = ArrayList<best.ldyt.remote.roku_tv.bean.MediaItem>()
    // Any other type name matches no branch, so an empty list is still posted.
    if (mediaType.name == "IMAGE") {
        logger.d("select album image")
        try {
            arrayList.addAll(imageData(context))
        } catch (e2: java.lang.Exception) {
            e2.printStackTrace()
        }
    } else if (mediaType.name == "VIDEO") {
        logger.d("select album video")
        try {
            arrayList.addAll(videoData(context))
        } catch (e3: java.lang.Exception) {
            e3.printStackTrace()
        }
    } else if (mediaType.name == "AUDIO") {
        logger.d("select album audio")
        try {
            arrayList.addAll(audioData(context))
        } catch (e4: java.lang.Exception) {
            e4.printStackTrace()
        }
    }
    dataRepository.statusLiveData.postValue(arrayList)
}
