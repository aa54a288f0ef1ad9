/*
 * Holds playback state for the whole process in static LiveData: the playlist, the current index,
 * and a pending-items flag, a status value and a selected string. getCurrentItem reads the item at
 * the index. getNextItem and getPreviousItem step the index with wrap-around, post the new index
 * and return the item at it. postValue applies later on the main thread, so a read of currentIndex
 * right after a step may still see the old value.
 */
package app.remote;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import best.ldyt.remote.roku_tv.bean.MediaItem;

import java.util.List;

public final class PlaybackQueue {
    public static final PlaybackQueue INSTANCE = new PlaybackQueue();
    public static final MutableLiveData<Boolean> pendingItems = new MutableLiveData<>();
    /**
     * Both aliases are the same LiveData object as pendingItems, so a value set through any one of
     * them is seen through all three.
     */
    public static final MutableLiveData<Boolean> pendingItemsView = pendingItems;
    public static final MutableLiveData<Boolean> mutablePendingItemsView = pendingItems;
    public static final MutableLiveData statusLiveData = new MutableLiveData();
    public static final MutableLiveData<List<MediaItem>> playlist = new MutableLiveData<>();
    /**
     * Starts at 0, so the first item is current as soon as a playlist is set.
     */
    public static final MutableLiveData<Integer> currentIndex = new MutableLiveData<>(0);
    public static final MutableLiveData<String> selectedLiveData = new MutableLiveData<>();

    public static MediaItem getCurrentItem() {
        // A null index counts as 0, and a null playlist counts as size 0, so with no playlist this
        // always returns null.
        Integer value = (Integer)currentIndex.getValue();
        int position;
        if(value != null) {
            position = value.intValue();
        } else {
            position = 0;
        }

        MediaItem item = null;
        MutableLiveData items = playlist;
        List list = (List)items.getValue();
        if(position >= (list != null?list.size():0)) {
            return null;
        } else {
            list = (List)items.getValue();
            return list != null?(MediaItem)list.get(position):item;
        }
    }

    public static MediaItem getNextItem() {
        MutableLiveData index = currentIndex;
        Integer value = (Integer)index.getValue();
        int position;
        if(value != null) {
            position = value.intValue();
        } else {
            position = 0;
        }

        MediaItem item = null;
        MutableLiveData items = playlist;
        List list = (List)items.getValue();
        int size;
        if(list != null) {
            size = list.size();
        } else {
            size = 0;
        }

        // An empty or null list, or an index already past the end, returns null and leaves the
        // index unchanged.
        if(size != 0 && position < size) {
            // Wraps around to the first item after the last one
            int next = position + 1;
            // Example with size 3: index 1 moves to 2, while index 2 gives 3, which exceeds 2, so
            // it wraps to 0.
            if(next > size - 1) {
                position = 0;
            } else {
                position = next;
            }

            // The posted value lands later, so two quick calls can both step from the same old
            // index and return the same item.
            index.postValue(Integer.valueOf(position));
            list = (List)items.getValue();
            return list != null?(MediaItem)list.get(position):item;
        } else {
            return null;
        }
    }

    public static MediaItem getPreviousItem() {
        MutableLiveData index = currentIndex;
        Integer value = (Integer)index.getValue();
        int position;
        if(value != null) {
            position = value.intValue();
        } else {
            position = 0;
        }

        MediaItem item = null;
        MutableLiveData items = playlist;
        List list = (List)items.getValue();
        int size;
        if(list != null) {
            size = list.size();
        } else {
            size = 0;
        }

        if(size != 0 && position < size) {
            // Wraps around to the last item before the first one
            position = position - 1 < 0?size - 1:position - 1;
            index.postValue(Integer.valueOf(position));
            list = (List)items.getValue();
            return list != null?(MediaItem)list.get(position):item;
        } else {
            return null;
        }
    }

    /** Saves the haptic feedback switch under "vibrate_touch", which initLocalStates reads at start. */
    public static void saveHapticFeedback(Context context, boolean isOpen) {
        HapticFeedbackStore.save(context, isOpen);
    }
}
