/*
 * Queries purchases with true and then false, and logs both results under the labels inApp and
 * subs.
 */
package best.analytics.remote.roku_tv

import app.discovery4.AppLog

internal suspend fun initPurchase(
    viewModel: ApplicationViewModel
) {
    // 查询购买状态
    val inApp = viewModel.queryPurchasesSuspend(true)
    val subs = viewModel.queryPurchasesSuspend(false)
    AppLog.info("initPurchase inApp=$inApp subs=$subs")
}
