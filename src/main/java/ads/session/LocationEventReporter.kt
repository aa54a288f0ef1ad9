/*
 * Turns success and failure messages into status events tagged with the ad type, location and
 * sink, then sends them through the delegate's dispatchEvent. All other VideoLifecycleListener
 * calls go straight to that same delegate by Kotlin delegation.
 */
package ads.session

internal class LocationEventReporter(
    private val adType: String,
    private val location: String,
    private val sink: tracking.EventSink,
    private val delegate: VideoLifecycleListener
) : ResultReporter, VideoLifecycleListener by delegate {

    override fun reportSuccess(message: String) {
        val event = SuccessEvent(EventStatus.SUCCESS, message, adType, location, sink)
        delegate.dispatchEvent(event)
    }

    override fun reportFailure(message: String) {
        val event = FailureEvent(EventStatus.FAILURE, message, adType, location, sink)
        delegate.dispatchEvent(event)
    }
}
