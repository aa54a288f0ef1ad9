package ads.session

import android.content.Context

// Ad session types that AdSessionCreator and SessionContextProvider name but that are not in the tree.

/** Context an ad session factory works in: the component sessions are built for. */
class FactoryContext(val component: Any?)

/** Gives the video configuration of the ad. */
class VideoConfigProvider(val config: Any?)

/** The ad a session is built for; its callers read no member of it yet. */
interface AdContext

/** Source of a session's events, bound to the video configuration and the ad. */
class SessionEventSource(val config: Any?, val context: AdContext)

/** Where a session's context and state come from. */
interface Source

/** A source holding the app context, the platform and the session state. */
class SourceImpl(val context: Context, val android: Any?, val sessionState: SessionState) : Source

/** Makes context references and holds the configuration store sessions read. */
interface ReferenceFactory {
    val configStore: Any?

    fun createReference(): Any?
}

/** The app context together with a reference made for it. */
class ContextReference(val appContext: Context, val contextRef: Any?)

/** A session bound to the app context, platform, configuration store and session state. */
class SessionImpl(
    val appContext: Context,
    val platform: Any?,
    val configStore: Any?,
    val sessionState: SessionState
)
