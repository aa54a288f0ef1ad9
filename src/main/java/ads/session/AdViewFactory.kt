/*
 * Builds an AdViewImpl by pulling the route request, properties, config, options, web view and
 * metadata from an ImpressionDependency and adding an optional parent ViewGroup.
 */
package ads.session

import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

class AdViewFactory(arity: Int) : Function2<ImpressionDependency, ViewGroup?, AdViewImpl>, Lambda<AdViewImpl>(arity) {
    override operator fun invoke(p1: ImpressionDependency, p2: ViewGroup?) =
        AdViewImpl(p1.routeRequest, p1.adProperties, p1.configHolder, p2, p1.adOptions, p1.webAdView, p1.adMetadata)

    companion object {
        val INSTANCE = AdViewFactory(2)
    }
}
