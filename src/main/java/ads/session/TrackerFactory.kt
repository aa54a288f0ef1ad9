/*
 * Holds a private lambda that creates a new ContextTracker for each Context it receives.
 */
package ads.session

import android.content.Context

private val trackerFactory: (Context) -> ContextTracker = { c -> ContextTracker(c) }
