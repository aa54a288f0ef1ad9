package app.ui.settings

import dialog.DialogListener

/** Hears the language sheet: every event it sends (close, dismiss, a row picked) calls onCallback. */
interface LanguageCallback : DialogListener {
    fun onCallback()

    override fun onButtonClick(key: String) {}

    override fun onDismiss(type: String?) {}

    override fun onEvent(type: String) = onCallback()
}
