package best.analytics.remote.roku_tv

import kotlinx.coroutines.CoroutineScope

/**
 * The view model's start-up task: keeps the exchange rates used for ad revenue fresh for as long
 * as the view model lives (refreshExchangeRates loops hourly until its scope is cancelled).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
internal fun InitViewModelTask(viewModel: ApplicationViewModel, completion: Any?): suspend CoroutineScope.() -> Unit = {
    refreshExchangeRates(viewModel)
}
