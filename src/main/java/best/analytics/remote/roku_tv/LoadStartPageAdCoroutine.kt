package best.analytics.remote.roku_tv

import config.AdConfig2

/**
 * Asks the view model to load the guide native ad under the code roku_guide1_native, and only when
 * the local flag and both AdConfig2 switches permit it.
 */
internal suspend fun loadStartPageAd(viewModel: ApplicationViewModel) {
    // new_start_page 为 false 且两个开关都开启时才加载新手页原生广告
    if (!viewModel.getLocalBoolean("new_start_page") &&
        AdConfig2.isEnabled("Roku_android_enable_guide") &&
        AdConfig2.isEnabled("roku_guide_native")
    ) {
        val code = "roku_guide1_native"
        viewModel.loadStartPageNativeAd(
            code
        )
    }
}
