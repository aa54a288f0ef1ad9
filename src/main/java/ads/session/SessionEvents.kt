package ads.session

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

// Ad session types that ExecutorProvider and ListenerNotifier name but that are not in the tree.

/** Creates the single-thread scheduler for delayed session work. */
internal val schedulerInitializer: () -> ScheduledExecutorService = { Executors.newSingleThreadScheduledExecutor() }

/** Creates the single-thread executor for background session work. */
internal val backgroundExecutorInitializer: () -> ScheduledExecutorService = { Executors.newSingleThreadScheduledExecutor() }

/** One session event: the id of its session and its type. */
interface EventPayload {
    fun sessionId(): String

    fun eventType(): String
}

/** Told about session events, with or without detail. */
interface AdEventListener {
    fun notifyEvent(sessionId: String, eventType: String)

    fun notifyEventDetail(sessionId: String, eventType: String, value: Long, detail: String?)
}
