/*
 * Each call builds a new object, chosen by kind. Kind 0 pairs the source's context with a fresh
 * reference from the factory. Any other kind builds a SessionImpl from the source's context,
 * platform and session state plus the factory's config store.
 */
package ads.session

/**
 * Builds either a context reference or a session, depending on the kind.
 */
class SessionContextProvider(
    val source: Source,
    val factory: ReferenceFactory,
    val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        TYPE_CONTEXT -> {
            // Both branches cast source to SourceImpl, so any other Source implementation fails
            // here with a ClassCastException.
            val appContext = (source as SourceImpl).context

            var contextRef = factory.createReference()
            ContextReference(
                appContext = appContext,
                contextRef = contextRef
            )
        }
        else -> {
            val src = source as SourceImpl
            val appContext = src.context
            val platform = src.android
            val configStore = factory.configStore
            val sessionState = src.sessionState
            SessionImpl(
                appContext = appContext,
                platform = platform,
                configStore = configStore,
                sessionState = sessionState
            )
        }
    }

    private companion object {
        private const val TYPE_CONTEXT = 0
    }
}
