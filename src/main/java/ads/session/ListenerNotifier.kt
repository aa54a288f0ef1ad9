/*
 * Function object that delivers one event payload to a listener, and invoke just calls dispatch.
 * Kind 0 calls notifyEvent with the session id and event type. Any other kind calls
 * notifyEventDetail with the same values plus 0L and null.
 */
package ads.session

class ListenerNotifier(
    val event: EventPayload,
    val kind: Int
) : (AdEventListener) -> Unit {

    override fun invoke(listener: AdEventListener) {
        dispatch(listener)
    }

    fun dispatch(listener: AdEventListener) {
        when (kind) {
            TYPE_EVENT -> listener.notifyEvent(
                event.sessionId(),
                event.eventType()
            )
            else -> listener.notifyEventDetail(
                event.sessionId(),
                event.eventType(),
                0L,
                null
            )
        }
    }

    private companion object {
        private const val TYPE_EVENT = 0
    }
}
