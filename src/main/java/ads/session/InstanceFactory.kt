/*
 * Creates a new SessionState on every invocation, as a no-argument function.
 */
package ads.session

object InstanceFactory : () -> SessionState {
    override fun invoke() = SessionState()
}
