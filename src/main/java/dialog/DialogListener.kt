package dialog

/**
 * Hears a bottom sheet's outcome: the button pressed (its key) and the sheet's dismissal. The
 * sheets report a button as onConfirm and close/dismiss as onEvent.
 */
interface DialogListener {
    fun onButtonClick(key: String)

    fun onDismiss(type: String?)

    fun onConfirm(key: String) {
        onButtonClick(key)
    }

    fun onEvent(type: String) {
        if (type == "dismiss") onDismiss(type)
    }
}
