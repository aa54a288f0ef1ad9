/*
 * Copies the stored first-start time into the fragment's view model.
 */
package billing

import best.ldyt.remote.roku_tv.subscribe.SubscribeDefFragment

suspend fun setFirstTimeCoroutine(fragment: SubscribeDefFragment) {
    fragment.viewModel.localFirstTime = fragment.applicationViewModel.getLocalLong("first_start_time")
}
