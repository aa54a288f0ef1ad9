/*
 * Closes the text-entry bottom sheet when the keyboard's search action fires. It hides the soft
 * keyboard for the edit text's window, then dismisses the dialog.
 */
package best.ldyt.remote.roku_tv.ui.fragment.controller

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

class ControllerEditorListener(
    private val fragment: ControllerFragment,
    private val editText: EditText,
    private val dialog: BottomSheetDialog
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val imm: InputMethodManager =
                (fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(editText.applicationWindowToken, 0)
            }

            dialog.dismiss()
        }
        // Returning false leaves every editor action unconsumed, including search, so default
        // handling still runs after the dialog closes.
        return false
    }
}
