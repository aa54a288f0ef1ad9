/*
 * Decides whether to show the custom rating dialog today and, if so, shows it on the main thread
 * and records that it was shown. The checks run in order: first the activity's check for the date,
 * then a local flag keyed by the date. If either check fails, onResult gets false and nothing is
 * shown.
 */
package ads.helpers

import androidx.lifecycle.lifecycleScope
import best.ldyt.remote.roku_tv.base.RemoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun ReviewPromptCheck(
        activity: RemoteActivity,
        onResult: (Boolean) -> Unit,
        showAd: Boolean,
        forceShow: Boolean
) {
    // The date is formatted as year-month-day, so the dated key changes at local midnight.
    val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
    val newCheckCustomReview = activity.newCheckCustomReview(currentDate)
    if (!newCheckCustomReview) {
        onResult.invoke(false)
        return
    }
    // The dialog is shown at most once per day
    val dialogShowKey = "custom_score_dialog_show" + currentDate
    if (activity.applicationViewModel.getLocalData(dialogShowKey).isNotEmpty()) {
        onResult.invoke(false)
        return
    }
    withContext(Dispatchers.Main) {
        RateAltertTask(activity, null, onResult, showAd, forceShow).invokeSuspend(Unit)
    }
    // The undated flag is written in a separate coroutine, while the dated flag written next is
    // the one the check above reads on later calls.
    activity.lifecycleScope.launch { SaveCustomScoreDialogShown(activity) }
    activity.applicationViewModel.saveLocalData(dialogShowKey, "true")
}
