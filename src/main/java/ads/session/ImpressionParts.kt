package ads.session

// Ad session types that ImpressionFactory names but that are not in the tree.

/** Component impression factories belong to; its callers read no member of it yet. */
interface ImpressionComponent

/** Holds the view of an ad impression; AdViewImpl is the one kind of it. */
interface AdViewContainer

/** State of one ad impression, kept for its dependency. */
class ImpressionState(val dependency: ImpressionDependency)

/** Reports the events of one ad impression. */
class ImpressionEventReporter(val dependency: ImpressionDependency)

/** Tracks one ad impression. */
class ImpressionTracker(val dependency: ImpressionDependency)

/** Shared provider of the state of each impression. */
class ImpressionStateProvider : (ImpressionDependency) -> Any {
    override fun invoke(dependency: ImpressionDependency): Any = ImpressionState(dependency)

    companion object {
        val instance = ImpressionStateProvider()
    }
}

/** Shared provider of the event reporter of each impression. */
class EventReporterProvider : (ImpressionDependency) -> Any {
    override fun invoke(dependency: ImpressionDependency): Any = ImpressionEventReporter(dependency)

    companion object {
        val instance = EventReporterProvider()
    }
}

/** Shared provider of the tracker of each impression. */
class ImpressionTrackerProvider : (ImpressionDependency) -> Any {
    override fun invoke(dependency: ImpressionDependency): Any = ImpressionTracker(dependency)

    companion object {
        val instance = ImpressionTrackerProvider()
    }
}

/** The shared AdViewFactory, as ImpressionFactory names it. */
val AdViewFactory.Companion.instance: AdViewFactory
    get() = AdViewFactory.INSTANCE

/** One ad impression: its dependency, state, event reporter, tracker and view. */
class AdSession(
    val dependency: ImpressionDependency,
    val state: ImpressionState,
    val eventReporter: ImpressionEventReporter,
    val tracker: ImpressionTracker,
    val view: AdViewContainer
)
