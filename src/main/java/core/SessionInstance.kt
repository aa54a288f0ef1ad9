package core

import ads.session.SessionEventSource
import dependencies.DependencyProvider

/** One ad session: its component, the source of its events and the dependencies it draws on. */
class SessionInstance(
    val component: Any?,
    val eventSource: SessionEventSource,
    val dependencies: DependencyProvider
)
