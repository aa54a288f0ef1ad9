package l4

import java.text.SimpleDateFormat
import java.util.Locale

/** The per-thread date format of a date-named log file (l0_2 with a = 1): one file a day. */
class a_2(@JvmField val owner: Any, @JvmField val kind: Int) : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue() = SimpleDateFormat("yyyy-MM-dd", Locale.US)
}
