/*
 * Lets ViewModelProvider build RokuAlbumViewModel with the given PlaybackQueue; requesting any
 * other class throws IllegalArgumentException.
 */
package best.ldyt.remote.roku_tv.ui.album

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import remote.RokuManager as PlaybackQueue

// ViewModel Factory
class ViewModelFactory(
    private val repository: PlaybackQueue
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype such as ViewModel itself.
        if (modelClass.isAssignableFrom(RokuAlbumViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RokuAlbumViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
