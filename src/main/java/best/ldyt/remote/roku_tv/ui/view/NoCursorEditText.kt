/*
 * A text input that hides its cursor from construction on. Without a given style, it falls back to
 * the normal edit-text style attribute.
 */
package best.ldyt.remote.roku_tv.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Text field that never shows the blinking cursor.
 */
class NoCursorEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {
    init {
        isCursorVisible = false
    }
}
