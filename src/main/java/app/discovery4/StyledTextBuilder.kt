package app.discovery4

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * Styled text for the help screens (ServiceHandler's default type, apart from its other roles):
 * each append adds text with a colour span unless [color] is 0, and a bold or normal style span
 * unless [bold] is null. Spans cover only the text just appended.
 */
class StyledTextBuilder(@Suppress("UNUSED_PARAMETER") type: Int) {
    val target: Any = SpannableStringBuilder()

    fun append(text: String, color: Int = 0, bold: Boolean? = null) {
        val builder = target as SpannableStringBuilder
        if (text.isEmpty()) return
        val start = builder.length
        builder.append(text)
        if (color != 0) builder.setSpan(ForegroundColorSpan(color), start, builder.length, 33)
        if (bold != null) builder.setSpan(StyleSpan(if (bold) 1 else 0), start, builder.length, 33)
    }
}
