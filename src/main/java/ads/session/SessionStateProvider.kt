/*
 * Function object that returns a new SessionStateHolder on each call; the companion keeps a shared
 * provider.
 */
package ads.session

class SessionStateProvider : () -> SessionStateHolder {

    override fun invoke() = SessionStateHolder()

    companion object {
        val instance = SessionStateProvider()
    }
}
