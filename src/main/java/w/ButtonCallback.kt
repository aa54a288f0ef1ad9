package w

/**
 * Told when the whole app comes to the foreground (ON_START of the process) and when it goes to
 * the background (ON_STOP); see RokuAppLifecycleObserver.
 */
interface ButtonCallback {
    fun onMoveToForeground()

    fun onMoveToBackground()
}
