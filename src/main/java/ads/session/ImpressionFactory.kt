/*
 * Builds an AdSession for one impression. It asks four shared providers for the session's state,
 * event reporter, tracker and view container, passing each the same dependency, and casts each
 * result to the type AdSession takes.
 */
package ads.session

import android.view.ViewGroup

internal class ImpressionFactory(private val factory: ImpressionComponent) :
    Function2<ImpressionDependency, ViewGroup?, AdSession> {
    override fun invoke(impressionDependency: ImpressionDependency, parent: ViewGroup?): AdSession {
        // Each cast throws ClassCastException if a provider returns some other type, so the call
        // fails before any session is made.
        val impressionState = ImpressionStateProvider.instance.invoke(impressionDependency) as ImpressionState

        val adSession = AdSession(
            impressionDependency,
            impressionState,
            EventReporterProvider.instance.invoke(impressionDependency) as ImpressionEventReporter,
            ImpressionTrackerProvider.instance.invoke(impressionDependency) as ImpressionTracker,
            AdViewFactory.instance.invoke(impressionDependency, parent) as AdViewContainer,
        )

        return adSession
    }
}
