package ads.session

// Ad session types that LocationEventReporter and CallbackNotifier name but that are not in the tree.

/** Outcome of a reported ad action. */
enum class EventStatus {
    SUCCESS,
    FAILURE,
}

/** A status report tagged with ad type and location, bound for [sink]. */
open class StatusEvent(
    val status: EventStatus,
    val message: String,
    val adType: String,
    val location: String,
    val sink: tracking.EventSink
)

/** A report of a successful ad action. */
class SuccessEvent(status: EventStatus, message: String, adType: String, location: String, sink: tracking.EventSink) :
    StatusEvent(status, message, adType, location, sink)

/** A report of a failed ad action. */
class FailureEvent(status: EventStatus, message: String, adType: String, location: String, sink: tracking.EventSink) :
    StatusEvent(status, message, adType, location, sink)

/** Reports the outcome of an ad action as a message. */
interface ResultReporter {
    fun reportSuccess(message: String)

    fun reportFailure(message: String)
}

/** Receives the status events of a video ad's lifecycle. */
interface VideoLifecycleListener {
    fun dispatchEvent(event: StatusEvent)
}

/** Controls the ads a callback notifier reports for; its callers read no member of it yet. */
interface AdController
