/*
 * Chooses whether to show the cast guide or load the native ad, based on a stored local flag.
 * Either UI action runs on the main dispatcher.
 */
package belnolor

import android.view.View
import best.ldyt.remote.roku_tv.ui.fragment.cast.CastFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CastGuideFlow(
    private val fragment: CastFragment,
    private val adBtnCast: View,
    private val vLocationLogo: View,
) {

    // The guide is shown once; afterwards the native ad is loaded instead
    suspend fun run() {
        if (fragment.applicationViewModel.getLocalData("cast_guide").isEmpty()) {
            // The flag is saved before the dialog is shown, so a dialog that throws is not tried
            // again. Any non-empty stored value leads to the ad branch.
            fragment.applicationViewModel.saveLocalData("cast_guide", "true")

            withContext(Dispatchers.Main) {
                CastGuideDialogShower(fragment, adBtnCast, vLocationLogo).show()
            }
        } else {
            withContext(Dispatchers.Main) {
                CastAdLoader(fragment).load()
            }
        }
    }

}
