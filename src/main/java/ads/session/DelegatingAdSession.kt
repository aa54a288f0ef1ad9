/*
 * Implements SessionApi by forwarding each overridden member to one delegate, created by
 * createSessionApi when the object is constructed. The extension members run inside
 * with(delegate), so the delegate's own extension is called on the original receiver. The
 * companion keeps one shared instance.
 */
package ads.session

class DelegatingAdSession : SessionApi {
    private val delegate: SessionApi = createSessionApi()

    override fun SessionEvent.adjustEvent(): SessionEvent = delegate.let { with(it) { this@adjustEvent.adjustEvent() } }

    override fun SessionEvent.trackEvent(): SessionEvent = delegate.let { with(it) { this@trackEvent.trackEvent() } }

    override fun report(type: String, location: String) = delegate.report(type, location)

    override fun SessionPayload.normalize(): SessionPayload = delegate.let { with(it) { this@normalize.normalize() } }

    override fun SessionEvent.enrich(): SessionEvent = delegate.let { with(it) { this@enrich.enrich() } }

    override fun ActivityEvent.filterEvent(): ActivityEvent = delegate.let { with(it) { this@filterEvent.filterEvent() } }

    override fun record(event: SessionEvent) = delegate.record(event)

    companion object {
        val instance = DelegatingAdSession()
    }
}
