/*
 * Runs the repository's loadAll; unlike the by-id task, exceptions reach the caller.
 */
package best.analytics.remote.roku_tv

suspend fun CollectRepositoryTask(viewModel: ApplicationViewModel) {
    viewModel.collectRepository.loadAll()
}
