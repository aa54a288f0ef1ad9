package listener

/**
 * Hears a tap on a list row: the row's item and its adapter position.
 */
fun interface ScreenListener {
    fun onItemClick(item: Any?, position: Int)
}
