package app.remote

import android.content.Context
import androidx.lifecycle.viewModelScope
import best.analytics.remote.roku_tv.RokuTvApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Stores the haptic feedback switch in the app's local table (see PlaybackQueue.saveHapticFeedback). */
object HapticFeedbackStore {
    @JvmStatic
    fun save(context: Context, isOpen: Boolean) {
        val viewModel = (context.applicationContext as RokuTvApplication).applicationViewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.saveLocalData("vibrate_touch", isOpen.toString()) }
    }
}
