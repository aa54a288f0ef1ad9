/*
 * Stores an undated flag, through the activity's application view model, saying the custom score
 * dialog has been shown.
 */
package ads.helpers

import best.ldyt.remote.roku_tv.base.RemoteActivity

internal suspend fun SaveCustomScoreDialogShown(activity: RemoteActivity) {
    activity.applicationViewModel.saveLocalData("custom_score_dialog_show", "true")
}
