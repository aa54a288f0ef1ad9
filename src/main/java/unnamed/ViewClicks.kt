package unnamed

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Click listener for navigation views (buttons that open a page or step); see RokuTvHelper. */
fun View.setNavigationClickListener(softFocusCallback: (View) -> Unit) {
    RokuTvHelper.setNavigationClickListener(this, View.OnClickListener { softFocusCallback(it) })
}

/** Hides the soft keyboard open for this view's window. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}
