package ads.chartboost

/** A Chartboost ad placed at [location] that can be shown. */
interface ChartboostAd {
    val location: String

    fun show()
}
