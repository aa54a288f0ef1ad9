/*
 * Loads the guide native ad only for the old start page, and only when both remote config flags
 * are true.
 */
package best.analytics.remote.roku_tv

import config.AdConfig2

suspend fun StartPageGuideAdTask(viewModel: ApplicationViewModel) {
    if (viewModel.getLocalBoolean("new_start_page")) {
        return
    }
    if (AdConfig2.getBoolean("Roku_android_enable_guide") && AdConfig2.getBoolean("roku_guide_native")) {
        viewModel.loadStartPageNativeAd("roku_guide3_native")
    }
}
