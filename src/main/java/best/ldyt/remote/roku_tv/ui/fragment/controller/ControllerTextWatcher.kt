/*
 * Turns edits in the keyboard text field into remote commands. Growth sends the appended tail
 * through the view model, and shrinkage sends a backspace key.
 */
package best.ldyt.remote.roku_tv.ui.fragment.controller

import android.text.Editable
import android.text.TextWatcher
import ecp.DpadKey

class ControllerTextWatcher(private val fragment: ControllerFragment) : TextWatcher {
    private var lengthBefore: Int = 0

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // The length is recorded before each edit so onTextChanged can compare. For example, "ab"
        // becoming "abc" sends "c".
        lengthBefore = s?.length ?: 0
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val lengthAfter = s?.length ?: 0
        if (lengthAfter > lengthBefore) {
            fragment.controllerViewModel.inputStr(s?.subSequence(lengthBefore, s.length)?.toString())
        } else if (lengthBefore > lengthAfter) {
            // Any shrink, however many characters it removes, sends a single backspace.
            fragment.sendEcpCommand(DpadKey.BACKSPACE)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}
