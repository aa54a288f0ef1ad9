package ads.session

import android.view.ViewGroup

// Ad session types that AdViewFactory and SurfaceAdFactory name but that are not in the tree.

/** What one ad impression is built from: its request, properties, configuration, options, web view and metadata. */
class ImpressionDependency(
    val routeRequest: Any?,
    val adProperties: Any?,
    val configHolder: Any?,
    val adOptions: Any?,
    val webAdView: Any?,
    val adMetadata: Any?
)

/** The view of one ad impression, optionally placed in [parent]. */
class AdViewImpl(
    val routeRequest: Any?,
    val adProperties: Any?,
    val configHolder: Any?,
    val parent: ViewGroup?,
    val adOptions: Any?,
    val webAdView: Any?,
    val adMetadata: Any?
) : AdViewContainer
