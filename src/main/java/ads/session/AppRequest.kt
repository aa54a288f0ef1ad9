/*
 * Request record with a fixed id and location; the bid, banner, unit and tracking flags change
 * later, and both flags start false.
 */
package ads.session

data class AppRequest(val id: Int, val location: String, var bidResponse: String?, var bannerData: BannerData? = null, var adUnit: CustomParams? = null, var isTrackedCache: Boolean = false, var isTrackedShow: Boolean = false)
