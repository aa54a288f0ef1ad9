/*
 * Sends each edit of a text field to the fragment's view model as a search query; of the three
 * callbacks, only onTextChanged does anything.
 */
package best.ldyt.remote.roku_tv.ui.fragment.channel

import android.text.Editable
import android.text.TextWatcher

class ChannelSearchWatcher(private val fragment: ChannelFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
    }

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // A null sequence becomes an empty query, so search always receives a string.
        fragment.viewModel.search(s?.toString() ?: "")
    }
}
