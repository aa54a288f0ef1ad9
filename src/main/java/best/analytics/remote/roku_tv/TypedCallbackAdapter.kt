/*
 * Implements two interfaces at once and switches on type in every method. With type 0, first and
 * second are a List of cue lists and a List of Long times, or a view model and an ad slot string.
 * With any other type they are an array and a LongArray, or an activity and a Boolean callback.
 */
package best.analytics.remote.roku_tv

import app.callback.ActionThunk
import app.remote.AdManager
import app.ads2.NativeAdCallback
import androidx.lifecycle.viewModelScope
import best.ldyt.remote.roku_tv.base.RemoteActivity
import best.ldyt.remote.roku_tv.ui.dialog.FullScreenNativeAdDialog
import com.google.android.gms.ads.nativead.NativeAd
import java.util.Collections
import kotlinx.coroutines.launch

/**
 * Shared implementation of subtitle and native-ad callbacks; [type] selects
 * which variant the two constructor values belong to.
 */
class TypedCallbackAdapter(
    private val first: Any?,
    private val second: Any?,
    private val type: Int,
) : h6.h_2, NativeAdCallback {

    override fun getCues(timeUs: Long): List<h6.b> {
        return when (type) {
            0 ->{
                val texts = first as List<List<h6.b>>
                val times = second as List<Long>
                // Floor search finds the last time at or below timeUs. For example, times [0,
                // 1000, 2000] with timeUs 1500 give index 1, and timeUs -5 gives -1.
                val idx = com.google.android.exoplayer2.util.Util.binarySearchFloor(times, timeUs, true, false)
                if (idx == -1) Collections.emptyList<h6.b>() else texts[idx]
            }
            else ->{
                val texts = first as Array<h6.b>
                val times = second as LongArray
                val idx = com.google.android.exoplayer2.util.Util.binarySearchFloor(times, timeUs, true, false)
                // An entry equal to Cue.EMPTY gives an empty list, so a blank slot shows nothing.
                if (idx != -1 && texts[idx] != com.google.android.exoplayer2.text.Cue.EMPTY) {
                    Collections.singletonList(texts[idx])
                } else Collections.emptyList<h6.b>()
            }
        }

    }

    /**
     * Both branches reject a negative index or one at or past the size with checkArgument, so a
     * bad index throws.
     */
    override fun getEventTime(index: Int): Long {
        return when (type) {
            0 -> {
                com.google.android.exoplayer2.util.Assertions.checkArgument(index >= 0)
                val times = second as List<Long>
                com.google.android.exoplayer2.util.Assertions.checkArgument(index < times.size)
                times[index]
            }
            else ->{
                com.google.android.exoplayer2.util.Assertions.checkArgument(index >= 0)
                val times = second as LongArray
                com.google.android.exoplayer2.util.Assertions.checkArgument(index < times.size)
                times[index]
            }
        }

    }

    override fun getEventTimeCount(): Int {
        return when (type) {
            0 ->{
                val times = second as List<*>
                times.size
            }
            else ->{
                val times = second as LongArray
                times.size
            }
        }

    }

    /**
     * Returns the first index whose time is strictly greater than timeUs, or -1 when there is
     * none.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        return when (type) {
            0 ->{
                val times = second as List<Long>
                val index = Collections.binarySearch(times, timeUs)
                // When the search misses, inv turns its negative result into the insertion point.
                // When it hits, the loop steps past later equal times. For example, [0, 1000,
                // 1000, 2000] with 1000 gives 3.
                val i = if (index < 0) index.inv() else {
                    var j = index + 1
                    val size = times.size
                    while (j < size && times[j].compareTo(timeUs) == 0) {
                        j++
                    }
                    j
                }
                // An insertion point equal to the size means every time is at or below timeUs. For
                // example, 2500 against the list above gives -1.
                if (i < times.size) i else -1
            }
            else ->{
                val times = second as LongArray
                // The ceil search with inclusive false gives the first time above timeUs, or the
                // array size when none is above it; that size is mapped to -1.
                val index = com.google.android.exoplayer2.util.Util.binarySearchCeil(times, timeUs, false, false)
                if (index < times.size) index else -1
            }
        }

    }

    /**
     * Type 0 caches the ad under its slot so the start page can use it later. The other type shows
     * it at once in a full-screen dialog.
     */
    override fun onNativeAdLoaded(adView: NativeAd) {
        when (type) {
            0 -> {
                (first as ApplicationViewModel).cacheStartPageNativeAd(second as String,adView)
            }
            else ->{
                val activity = first as RemoteActivity
                // The activity is marked as showing full-screen content before the dialog appears.
                activity.setAdShowedFullScreenContent(true)
                val callback = second as ((Boolean) -> Unit)
                val adDialog = FullScreenNativeAdDialog(activity, adView, { ActionThunk(callback, activity, 2).invoke() })
                adDialog.show(activity.supportFragmentManager, "")
            }
        }

    }

    override fun onNativeAdFailed() {
        when (type) {
            0 -> {
                // A failed start-page load is retried only while the request limit check for this
                // slot passes, which caps the chain of retries. The retry launches in the view
                // model's scope, so it ends with the view model.
                if (AdManager.isUnderRequestLimit(5, second as String)) {
                    (first as ApplicationViewModel).viewModelScope.launch {
                        StartPageAdLoadTask(first, second)
                    }
                }
            }
            else ->{
                val callback = second as ((Boolean) -> Unit)
                // For a full-screen ad, failure is reported straight to the caller as false.
                callback.invoke(false)
            }
        }

    }
}
