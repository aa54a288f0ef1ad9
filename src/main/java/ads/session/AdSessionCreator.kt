/*
 * Function object that wraps the provider's config and the ad context in a SessionEventSource,
 * then combines that source with the factory context's component and the dependency provider; the
 * companion holds a shared instance.
 */
package ads.session

import core.SessionInstance
import dependencies.DependencyProvider

/**
 * Creates the session instance from the factory context.
 */
class AdSessionCreator : (FactoryContext, VideoConfigProvider, DependencyProvider, AdContext) -> SessionInstance {

    override fun invoke(
        fc: FactoryContext,
        vcp: VideoConfigProvider,
        dp: DependencyProvider,
        c: AdContext
    ): SessionInstance {
        val sessionEventSource = SessionEventSource(vcp.config, c)
        return SessionInstance(fc.component, sessionEventSource, dp)
    }

    companion object {
        val instance = AdSessionCreator()
    }
}
