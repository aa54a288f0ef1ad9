/*
 * Collects one app into the repository by its id; any exception is printed and swallowed.
 */
package best.analytics.remote.roku_tv

import app.roku.RokuAppInfo

suspend fun CollectRepositoryByIdTask(viewModel: ApplicationViewModel,appId :RokuAppInfo) {
    try {
        viewModel.collectRepository.collectById(appId.appId)
    } catch (e: Exception) {
     e.printStackTrace()
    }
}
